/*
 * Binds one search-result category block (a header, a title label, an arrow icon, a clickable
 * container and a nested list) to a SearchCategory and a ShowMoreClickListener. Setters and
 * observable callbacks store values, OR bits into dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads the section's fields and three
 * observables, and writes only the views whose mask overlaps the taken bits. The show-more flag,
 * the expanded flag and the item list each hold a registration slot (0, 1 and 2), so their changes
 * come back through onFieldChange.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;

/**
 * dirtyFlags starts at -1 (every bit set); the constructor's invalidateAll then narrows it to
 * 0x20, which every mask in executeBindings includes, so the first pass writes every view.
 */
public class SearchResultCategoryBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = null;
    public final TextView header;
    private final TextView label;
    private final ImageView arrow;
    private final LinearLayout contentLayout;
    public final LinearLayout container;
    public final ScrollDisabledRecyclerView list;
    // variables
    private SearchResultCategoryBinding.CategoryClickListener clickListener;
    /**
     * Set through setItem; while it is null, executeBindings gives the header and container a null
     * click listener.
     */
    private com.talvidor.finance.search.result.ShowMoreClickListener item;
    /**
     * The source of every other bound value; a null section yields a null title, a visible label
     * and null registrations for all three slots.
     */
    private com.talvidor.finance.search.result.SearchCategory section;
    // 0x1 section.showMoreVisible, 0x2 section.expanded, 0x4 section.items, 0x8 item, 0x10 section, 0x20 everything
    private long dirtyFlags = -1;

    /**
     * Masks combine the stored bits: 0x28 is item or everything, 0x31 flag, 0x33 flag or expanded,
     * 0x32 expanded, 0x30 section only, 0x34 items, each plus section and everything. Bits from
     * 0x40 upward are set only on the local copy while computing; of these only 0x40 is read
     * again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.talvidor.finance.search.result.ShowMoreClickListener item = this.item;
        int headerVisibility = 0;
        com.talvidor.finance.search.result.SearchCategory section = this.section;
        android.databinding.ObservableField<Boolean> sectionFlag = null;
        Boolean sectionFlagGet = null;
        int containerVisibility = 0;
        Boolean sectionExpandedGet = null;
        com.talvidor.finance.databinding.SearchResultCategoryBinding.CategoryClickListener itemAndroidViewViewOnClickListener = null;

        // The listener object is created once and reused across passes; a null item skips this
        // block, so the null initial value is what both views receive below.
        if ((dirtyFlags & 0x28L) != 0) {
            if (item != null) {
                itemAndroidViewViewOnClickListener = (clickListener == null) ? (clickListener = new CategoryClickListener()) : clickListener;

                itemAndroidViewViewOnClickListener = itemAndroidViewViewOnClickListener.setItem(item);
            }
        }
        int labelVisibility;
        android.databinding.ObservableArrayList<com.talvidor.finance.search.result.SearchResultItem> sectionItems;
        String sectionTitle;
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (section != null) {
                    sectionFlag = section.showMoreVisible;
                }
                // Ties slot 0 to whatever flag the current section holds (null if none), so a
                // later set on that flag arrives in onFieldChange as slot 0.
                updateRegistration(0, sectionFlag);
                if (sectionFlag != null) {
                    sectionFlagGet = sectionFlag.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    // A null section, a null flag or a flag holding null counts as false here.
                    if (Boolean.TRUE.equals(sectionFlagGet)) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // A null flag value leaves containerVisibility at 0, which is View.VISIBLE; only
                // an explicit false hides the container.
                if (sectionFlagGet != null) {
                    containerVisibility = sectionFlagGet.booleanValue() ? View.VISIBLE : View.GONE;
                }
            } else {
                sectionFlag = null;
            }
            // This also runs for a flag change alone, because 0x1 is in 0x33 and the arrow depends
            // on both flags.
            if ((dirtyFlags & 0x33L) != 0) {
                android.databinding.ObservableField<Boolean> sectionExpanded;
                if (section != null) {
                    sectionExpanded = section.expanded;
                } else {
                    sectionExpanded = null;
                }
                updateRegistration(1, sectionExpanded);
                if (sectionExpanded != null) {
                    sectionExpandedGet = sectionExpanded.get();
                } else {
                    sectionExpandedGet = null;
                }
                // 0x40 ends up set whenever expanded is not TRUE, including null; the block after
                // this one keys off it.
                if ((dirtyFlags & 0x33L) != 0) {
                    if (Boolean.TRUE.equals(sectionExpandedGet)) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (Boolean.TRUE.equals(sectionExpandedGet)) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Same rule as the container: TRUE shows the header, FALSE hides it, null leaves 0
                // (VISIBLE).
                if ((dirtyFlags & 0x32L) != 0 && sectionExpandedGet != null) {
                    headerVisibility = sectionExpandedGet.booleanValue() ? View.VISIBLE : View.GONE;
                }
            } else {
                sectionExpandedGet = null;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                boolean hideTitle;
                if (section != null) {
                    hideTitle = section.history;
                    sectionTitle = section.categoryName;
                } else {
                    sectionTitle = null;
                    hideTitle = false;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (hideTitle) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // history true hides the label; a null section counts as not history, so the label
                // stays visible with null text.
                labelVisibility = hideTitle ? View.GONE : View.VISIBLE;
            } else {
                sectionTitle = null;
                labelVisibility = 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (section != null) {
                    sectionItems = section.items;
                } else {
                    sectionItems = null;
                }
                // Slot 2 watches the list object itself, so adding or removing items sets 0x4 and
                // the list is handed to setupRecyclerView again.
                updateRegistration(2, sectionItems);
            } else {
                sectionItems = null;
            }
        } else {
            // With no section bit pending, the locals are zeroed, but no section view is written,
            // since each write below is gated by the same masks.
            sectionFlag = null;
            headerVisibility = 0;
            sectionFlagGet = null;
            containerVisibility = 0;
            labelVisibility = 0;
            sectionTitle = null;
            sectionItems = null;
        }
        Boolean sectionFlagNegated;
        // 0x40 is only set above when expanded is false, so the flag is re-read here to compute
        // the arrow. A null flag counts as false.
        if ((dirtyFlags & 0x40L) != 0) {
            if (section != null) {
                sectionFlag = section.showMoreVisible;
            }
            // Repeats the slot-0 registration done above when 0x31 was also pending; registering
            // the same flag again keeps the watch on it.
            updateRegistration(0, sectionFlag);
            if (sectionFlag != null) {
                sectionFlagGet = sectionFlag.get();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (Boolean.TRUE.equals(sectionFlagGet)) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            sectionFlagNegated = !Boolean.TRUE.equals(sectionFlagGet);
        } else {
            sectionFlagNegated = null;
        }
        int arrowVisibility;
        if ((dirtyFlags & 0x33L) != 0) {
            // the arrow is hidden while expanded, otherwise while the flag is off
            boolean hideArrow;
            // Beyond the rule stated above: a null expanded value shows the arrow. Example:
            // expanded=false and flag=true give sectionFlagNegated=false, so hideArrow is false
            // and the arrow is VISIBLE; with flag=null it would be GONE.
            if (sectionExpandedGet != null) {
                if (sectionExpandedGet) {
                    hideArrow = true;
                } else {
                    // sectionFlagNegated is non-null here: a false expanded value means the 0x33
                    // branch above set 0x40, and that path computed it.
                    hideArrow = sectionFlagNegated;
                }
            } else {
                hideArrow = false;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                if (hideArrow) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            arrowVisibility = hideArrow ? View.GONE : View.VISIBLE;
        } else {
            arrowVisibility = 0;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Header and container share one listener, so a tap on either reaches the same
            // ShowMoreClickListener.onClick.
            this.header.setOnClickListener(itemAndroidViewViewOnClickListener);
            this.container.setOnClickListener(itemAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.header.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, sectionTitle);
            this.label.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.arrow.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Receives null when the section is null.
            com.talvidor.finance.search.result.SearchResultAdapter.setupRecyclerView(this.list, sectionItems);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.container.setVisibility(containerVisibility);
        }
    }

    /**
     * 3 is the number of observable slots. mapBindings fills the array by each view's binding tag
     * index (six views), and every tag is cleared once its view has been taken.
     */
    public SearchResultCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewIds);
        this.header = (TextView) bindings[4];
        this.header.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.arrow = (ImageView) bindings[5];
        this.arrow.setTag(null);
        this.list = (ScrollDisabledRecyclerView) bindings[2];
        this.list.setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        // Records this binding on the root view so the data binding library can find it from that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the pending bits; since 0x20 is in every mask, the next pass
     * rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any nonzero value counts as pending, including the -1 the field holds before the constructor
     * finishes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 42 goes to setItem and 24 to setSection, returning true; any other id returns false and
     * stores nothing. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 42:
                setItem((com.talvidor.finance.search.result.ShowMoreClickListener) variable);
                break;
            case 24:
                setSection((com.talvidor.finance.search.result.SearchCategory) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Views are not touched here; they change only when executeBindings runs on the requested
     * rebind.
     */
    public void setItem(com.talvidor.finance.search.result.ShowMoreClickListener item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public com.talvidor.finance.search.result.ShowMoreClickListener getItem() {
        return item;
    }

    /**
     * 0x10 sits in every section mask, so a new section rereads all three observables and moves
     * their registrations to the new objects.
     */
    public void setSection(com.talvidor.finance.search.result.SearchCategory section) {
        this.section = section;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public com.talvidor.finance.search.result.SearchCategory getSection() {
        return section;
    }

    /**
     * Returning true tells the base class a rebind is needed; an unknown slot returns false and
     * changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFlagChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1:
                return onExpandedChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2:
                return onItemsChanged((android.databinding.ObservableArrayList<com.talvidor.finance.search.result.SearchResultItem>) object, fieldId);
        }
        return false;
    }

    /**
     * ObservableField reports a set as fieldId 0, which marks 0x1; any other id is ignored.
     */
    private boolean onFlagChanged(android.databinding.ObservableField<Boolean> Flag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x2, which reaches the header and the arrow through masks 0x32 and 0x33.
     */
    private boolean onExpandedChanged(android.databinding.ObservableField<Boolean> Expanded, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * List changes are reported with fieldId 0 and mark 0x4, which only reruns setupRecyclerView.
     */
    private boolean onItemsChanged(android.databinding.ObservableArrayList<com.talvidor.finance.search.result.SearchResultItem> Items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the default component from DataBindingUtil.
     */
    public static SearchResultCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SearchResultCategoryBinding>inflate(inflater, R.layout.search_result_category, root, attachToRoot, bindingComponent);
    }

    public static SearchResultCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then goes through bind, so the tag check below applies.
     */
    public static SearchResultCategoryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.search_result_category, null, false), bindingComponent);
    }

    public static SearchResultCategoryBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root's tag must equal the layout's tag string exactly; otherwise a RuntimeException
     * reports the tag it found.
     */
    public static SearchResultCategoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/search_result_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchResultCategoryBinding(bindingComponent, view);
    }

    /**
     * Adapts a ShowMoreClickListener to View.OnClickListener. onClick needs a non-null item;
     * executeBindings installs this object only after setItem has returned it for a non-null item.
     */
    public static class CategoryClickListener implements android.view.View.OnClickListener {
        private com.talvidor.finance.search.result.ShowMoreClickListener item;

        public com.talvidor.finance.databinding.SearchResultCategoryBinding.CategoryClickListener setItem(com.talvidor.finance.search.result.ShowMoreClickListener item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.item.onClick(view);
        }
    }
}
