/*
 * Binds one event item: a click listener goes on the inner event layout, and the event's time,
 * type and content go into three text views. Setting the listener marks bit 0x1, setting the event
 * marks bit 0x2 and invalidateAll marks 0x10. executeBindings applies the listener under mask 0x11
 * and the text under mask 0x12, so each variable refreshes only its own views. No observable field
 * is watched, so an edit inside an ImportantEvent that is already set appears only after
 * setImportantEvent or invalidateAll is called again. The year text and year layout are exposed by
 * id, but nothing here writes to them.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.ImportantEvent;
import com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener;
import com.talvidor.finance.stocks.importantevents.ImportantEventsModel;

public class ImportantEventYearItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        // These two views have ids but no bound values. They are found by resource id and placed
        // after the five tag-indexed slots, 0 to 4.
        sViewsWithIds.put(R.id.event_year_layout, 5);
        sViewsWithIds.put(R.id.event_year, 6);
    }
    // views
    public final LinearLayout eventLayout;
    public final TextView eventYearText;
    public final LinearLayout eventYearLayout;
    private final LinearLayout rootLayout;
    private final TextView eventTimeText;
    private final TextView eventTypeText;
    private final TextView eventContentText;
    // variables
    private ImportantEventsClickListener mEventModel;
    private ImportantEvent mImportantEvent;
    /**
     * Wrapper reused across rebinds and created on the first bind that has a non-null eventModel.
     */
    private OnClickListenerImpl mEventModelOnEventClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public ImportantEventYearItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which matches onFieldChange never handling a field.
        super(bindingComponent, root, 0);
        // Seven slots: indices 0 to 4 come from layout tags, and 5 and 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.eventLayout = (LinearLayout) bindings[1];
        this.eventLayout.setTag(null);
        // The two id-mapped views keep their tags. Only views located by tag have them cleared.
        this.eventYearText = (TextView) bindings[6];
        this.eventYearLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.eventTimeText = (TextView) bindings[2];
        this.eventTimeText.setTag(null);
        this.eventTypeText = (TextView) bindings[3];
        this.eventTypeText.setTag(null);
        this.eventContentText = (TextView) bindings[4];
        this.eventContentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is in both the 0x11 and 0x12 masks, so a full invalidate rebinds the
                // listener and all three texts.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // Ids 14 and 6 are accepted and reported as set, but nothing is stored for them.
                case 14 :
                    break;
                case 6 :
                    break;
                case 42 :
                    // Id 42 routes to the listener and id 24 routes to the event. Any id not
                    // listed returns false.
                    setEventModel((com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener) variable);
                    break;
                case 24 :
                    setImportantEvent((com.talvidor.finance.networkapi.beans.ImportantEvent) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Discards its argument, so getEventInfo returns null whatever was passed here.
     */
    public void setEventInfo(AppSession EventInfo) {
    }

    public AppSession getEventInfo() {
        return null;
    }

    /**
     * Also discards its argument. getListModel returns null.
     */
    public void setListModel(ImportantEventsModel ListModel) {
    }

    public ImportantEventsModel getListModel() {
        return null;
    }

    public void setEventModel(ImportantEventsClickListener EventModel) {
        this.mEventModel = EventModel;
        synchronized(this) {
            // Bit 0x1 lets the next pass re-wrap the listener without touching the texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public ImportantEventsClickListener getEventModel() {
        return mEventModel;
    }

    public void setImportantEvent(ImportantEvent ImportantEvent) {
        this.mImportantEvent = ImportantEvent;
        synchronized(this) {
            // Bit 0x2 lets the next pass refresh the three texts without touching the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public ImportantEvent getImportantEvent() {
        return mImportantEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a setter running during binding leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener eventModel = mEventModel;
        java.lang.String eventTypeImportantEvent = null;
        java.lang.String eventTime = null;
        java.lang.String eventContentImportantEvent = null;
        android.view.View.OnClickListener eventModelOnEventClickAndroidViewViewOnClickListener = null;
        java.lang.String eventTimeImportantEvent = null;
        com.talvidor.finance.networkapi.beans.ImportantEvent importantEvent = mImportantEvent;

        // 0x11 is the eventModel bit plus the invalidateAll bit.
        if ((dirtyFlags & 0x11L) != 0) {



                if (eventModel != null) {
                    // read eventModel::onClick
                    if (mEventModelOnEventClickAndroidViewViewOnClickListener == null) {
                        mEventModelOnEventClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // A null eventModel skips this block, so the listener stays null and the next
                    // step clears the layout's click handler.
                    eventModelOnEventClickAndroidViewViewOnClickListener = mEventModelOnEventClickAndroidViewViewOnClickListener.setValue(eventModel);
                }
                }
        // 0x12 is the event bit plus the invalidateAll bit.
        if ((dirtyFlags & 0x12L) != 0) {



                // With no event, all three strings stay null, and formatMonthDay below is still
                // called with a null time.
                if (importantEvent != null) {
                    // read importantEvent::eventContent
                    eventContentImportantEvent = importantEvent.eventContent;
                    // read importantEvent::eventType
                    eventTypeImportantEvent = importantEvent.eventType;
                    // read importantEvent::eventTime
                    eventTimeImportantEvent = importantEvent.eventTime;
                }


                // read com.talvidor.finance.utils.IsoDateTimeUtils.formatMonthDay(importantEvent.eventTime)
                eventTime = com.talvidor.finance.utils.IsoDateTimeUtils.formatMonthDay(eventTimeImportantEvent);
            }
        // The listener goes on the inner eventLayout, not on the root layout.
        if ((dirtyFlags & 0x11L) != 0) {
            this.eventLayout.setOnClickListener(eventModelOnEventClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // Example: after only setImportantEvent, the bits are 0x2. 0x2 & 0x12 is nonzero,
                // so the three texts update, while 0x2 & 0x11 is zero, so the listener is left as
                // it was.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.eventTimeText, eventTime);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.eventTypeText, eventTypeImportantEvent);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.eventContentText, eventContentImportantEvent);
        }
    }

    public static ImportantEventYearItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImportantEventYearItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the item layout through DataBindingUtil, which builds this binding for it.
        return (ImportantEventYearItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.important_event_recyclerview_year_item, root, attachToRoot, bindingComponent);
    }
    public static ImportantEventYearItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImportantEventYearItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the tag through bind.
        return bind(inflater.inflate(R.layout.important_event_recyclerview_year_item, null, false), bindingComponent);
    }
    public static ImportantEventYearItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImportantEventYearItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view that does not carry this layout's tag throws instead of binding the wrong views.
        if (!"layout/important_event_recyclerview_year_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImportantEventYearItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): eventModel
        flag 1 (0x2L): importantEvent
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener value;
        public OnClickListenerImpl setValue(com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener value) {
            this.value = value;
            // Null in, null out, so a missing eventModel leaves eventLayout with no click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view on to the stored eventModel.
            this.value.onClick(view);
        }
    }
}
