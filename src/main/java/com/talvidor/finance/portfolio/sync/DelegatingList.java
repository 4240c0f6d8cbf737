/*
 * Forwards every read operation to the list that subclasses return from getDelegate, and wraps
 * each write so that it notifies two overridable hooks. A write that changes the list calls
 * onElementChanged for each affected position, then calls onModified once. The add methods skip
 * any element that is already contained. clear and retainAll call only onModified.
 */
package com.talvidor.finance.portfolio.sync;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A {@code List<E>} that delegates all list operations to the list returned by
 * {@link #getDelegate()}.
 * <p/>
 * It also provides a few event methods that can be overridden.
 *
 * @param <E> the type of elements contained in this list
 */
public abstract class DelegatingList<E> implements List<E> {
    /**
     * Change codes passed as changeType to onElementChanged; which element arguments go with each
     * code is described at that hook.
     */
    private static final int ADD_EVENT = 1;
    private static final int REMOVE_EVENT = 2;
    private static final int SET_EVENT = 3;
    private static final int CLEAR_EVENT = 4;

    /**
     * Returns an empty string unless a subclass overrides it.
     */
    public String getTag() {
        return "";
    }

    /**
     * Empty by default. For adds, both element arguments are the added element. For remove(int),
     * both are the removed item. For remove(Object), they are the removed object and null. For
     * set, they are the new value and the value it replaced.
     */
    protected void onElementChanged(int index, int changeType, E element, E newOrRemovedElement) {
    }

    /**
     * Empty by default; it runs after any per-element events of the same call.
     */
    protected void onModified() {

    }

    @Override
    public int size() {
        return getDelegate().size();
    }

    @Override
    public boolean contains(Object object) {
        return getDelegate().contains(object);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> collection) {
        return getDelegate().containsAll(collection);
    }

    @Override
    public E get(int location) {
        return getDelegate().get(location);
    }

    @Override
    public int indexOf(Object object) {
        return getDelegate().indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return getDelegate().isEmpty();
    }

    @Override
    @NonNull
    public Iterator<E> iterator() {
        return getDelegate().iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return getDelegate().lastIndexOf(object);
    }

    @Override
    public ListIterator<E> listIterator() {
        return getDelegate().listIterator();
    }

    @Override
    @NonNull
    public ListIterator<E> listIterator(int location) {
        return getDelegate().listIterator(location);
    }

    @Override
    @NonNull
    public List<E> subList(int start, int end) {
        return getDelegate().subList(start, end);
    }

    @Override
    @NonNull
    public Object[] toArray() {
        return getDelegate().toArray();
    }

    @Override
    @NonNull
    public <T> T[] toArray(@NonNull T[] array) {
        return getDelegate().toArray(array);
    }

    /**
     * Returns nothing, so a caller cannot tell when an element was skipped because it is already
     * contained; the event reports the requested location.
     */
    @Override
    public void add(int location, E object) {
        if (!contains(object)) {
            getDelegate().add(location, object);
            onElementChanged(location, ADD_EVENT, object, object);
            onModified();
        }
    }

    @Override
    public boolean add(E object) {
        // Size is read before appending, so it equals the new element's index: a list of 3 puts
        // the element at index 3.
        int location = size();
        // The && short-circuits, so the delegate is never asked to add an object already present,
        // and the method returns false.
        boolean modified = !contains(object) && getDelegate().add(object);

        if (modified) {
            onElementChanged(location, ADD_EVENT, object, object);
            onModified();
        }

        return modified;
    }

    @Override
    public boolean addAll(int location, @NonNull Collection<? extends E> collection) {
        // The insert is skipped only when every element is already contained; otherwise the whole
        // collection is inserted as given.
        boolean modified = !containsAll(collection) && getDelegate().addAll(location, collection);

        if (modified) {
            for (int i = 0; i < collection.size(); ++i) {
                onElementChanged(location, ADD_EVENT, get(location + i), get(location + i));
            }

            onModified();
        }

        return modified;
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> collection) {
        boolean modified = !containsAll(collection) && getDelegate().addAll(collection);

        if (modified) {
            // Size is read after appending, so the new elements fill the last collection.size()
            // slots. With 5 elements after adding 2, events go to index 4 and then index 3.
            int size = size();
            for (int i = 0; i < collection.size(); ++i) {
                onElementChanged(size - i - 1, ADD_EVENT, get(size - i - 1), get(size - i - 1));
            }

            onModified();
        }

        return modified;
    }

    @Override
    public void clear() {
        // No per-element events are sent, and onModified fires even if the list was already empty.
        getDelegate().clear();
        onModified();
    }

    @Override
    public E remove(int location) {
        // Hooks run only when the removed item is non-null.
        E item = getDelegate().remove(location);
        if (item != null) {
            onElementChanged(location, REMOVE_EVENT, item, item);
            onModified();
        }

        return item;
    }

    @Override
    public boolean remove(Object object) {
        // The index is captured before removal because the object no longer has one afterwards.
        int index = indexOf(object);
        boolean modified = getDelegate().remove(object);

        if (modified) {
            // The cast is unchecked; the object removed is reported with null as the second
            // element.
            onElementChanged(index, REMOVE_EVENT, (E) object, null);
            onModified();
        }

        return modified;
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> collection) {
        // The result starts as true and uses the non-short-circuit &, so remove runs for every
        // element even after one returns false. The result is true only if every remove succeeded,
        // and also when the collection is empty.
        boolean modified = true;

        for (Object element : collection) {
            modified = modified & remove(element);
        }

        return modified;
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> collection) {
        // Only onModified fires; the discarded elements produce no per-element events.
        boolean modified = getDelegate().retainAll(collection);

        if (modified) {
            onModified();
        }

        return modified;
    }

    @Override
    public E set(int location, E object) {
        E removed = getDelegate().set(location, object);

        // This is an identity check, so hooks are skipped only when the same instance is set
        // again; an equal but distinct object still fires SET_EVENT.
        if (removed != object) {
            onElementChanged(location, SET_EVENT, object, removed);
            onModified();
        }

        return removed;
    }

    /**
     * Called on every operation, so it must always return a non-null list.
     */
    protected abstract List<E> getDelegate();
}
