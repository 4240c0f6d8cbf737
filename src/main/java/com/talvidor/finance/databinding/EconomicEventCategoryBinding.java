/*
 * Binds one economic-calendar category card: the category name in a text view and its detail
 * entries in a recycler view, both read from an EconomicCalendarNew. setEventCalendar() sets bit
 * 0x2, a change event from the calendar's observable detail list sets 0x1, and invalidateAll()
 * sets 0x4, each under the object lock. executeBindings() takes and clears the mask. On any bit it
 * re-registers the list listener and sets up the recycler again, and it rewrites the name only for
 * 0x2 or 0x4. The static inflate and bind factories build instances after checking the root's tag.
 */
package com.talvidor.finance.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.information.economiccalendar.dayview.EventCategoryItemRecyclerViewAdapter;
import com.talvidor.finance.networkapi.beans.EconomicCalendarDetail;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;

public class EconomicEventCategoryBinding extends ViewDataBinding
 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final RecyclerView detailRecyclerView;

    private final CardView cardView;

    private final TextView nameText;

    private EconomicCalendarNew eventCalendar;

    /**
     * The bits are 0x1 for a changed detail list, 0x2 for a new calendar and 0x4 for a full
     * rebind; -1 marks everything dirty until the first pass.
     */
    private long dirtyFlags = -1L;

    public EconomicEventCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, slot 0, which holds the current detail list.
        super(bindingComponent, root, 1);
        // Indices follow the layout's tag order: 0 is the card, 1 the name and 2 the recycler;
        // each tag is cleared after its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.detailRecyclerView = (RecyclerView) bindings[2];
        this.detailRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both the 0x7 and 0x6 masks, so a full invalidation redraws the name and
            // the recycler.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 24 :
                setEventCalendar((EconomicCalendarNew) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setEventCalendar(EconomicCalendarNew EventCalendar) {
        this.eventCalendar = EventCalendar;
        synchronized (this) {
            // 0x2 also lies in both masks, so a new calendar refreshes both the name and the list.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public EconomicCalendarNew getEventCalendar() {
        return eventCalendar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the detail list; returning true lets the base class schedule the
                // rebind.
                return onChangeDetailList((ObservableArrayList<EconomicCalendarDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailList(ObservableArrayList<EconomicCalendarDetail> DetailList, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the list dirty; any other id returns false and no rebind is
            // requested.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing inside one lock keeps bits set by another thread during the view
            // updates for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String eventCalendarName = null;
        EconomicCalendarNew eventCalendar = this.eventCalendar;

        ObservableArrayList<EconomicCalendarDetail> detailList = null;

        // Example: a detail-list mutation sets only 0x1, and 0x1 & 0x7 is nonzero, so the list is
        // re-read and the recycler set up again; 0x1 & 0x6 is zero, so the name text is not
        // touched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (eventCalendar != null) {
                    // read eventCalendar.detailList
                    detailList = eventCalendar.detailList;
                }
            // This runs on every dirty pass, so a new calendar moves the listener from the old
            // list to its own; a null calendar leaves detailList null, which unregisters slot 0.
            updateRegistration(0, detailList);


            if ((dirtyFlags & 0x6L) != 0) {

                if(eventCalendar != null) {
                    // read eventCalendar.name
                    eventCalendarName = eventCalendar.name;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // A null calendar leaves eventCalendarName null, which is written as the text.
            TextViewBindingAdapter.setText(this.nameText, eventCalendarName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The recycler receives the current list, possibly null, on every dirty pass,
                // including passes caused only by list mutations.
                EventCategoryItemRecyclerViewAdapter.setupCalendarEventCategoryRecyclerView(this.detailRecyclerView, detailList);
        }
    }
    public static EconomicEventCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static EconomicEventCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (EconomicEventCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.economic_event_category, root, attachToRoot, bindingComponent);
    }
    public static EconomicEventCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EconomicEventCategoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then checks the root's
        // tag through bind().
        return bind(inflater.inflate(R.layout.economic_event_category, null, false), bindingComponent);
    }
    public static EconomicEventCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EconomicEventCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view, or one with no tag, throws
        // before construction.
        if (!"layout/economic_event_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EconomicEventCategoryBinding(bindingComponent, view);
    }
}
