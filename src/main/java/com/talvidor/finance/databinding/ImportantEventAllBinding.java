/*
 * Binds a list model and a click listener to a layout that holds two image buttons and a
 * RecyclerView. Each setter stores its variable, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes those bits and pushes only the affected values into the views. The
 * list model's events field is watched in observed slot 0, so a change inside it sets its own bit
 * through onFieldChange without the model being replaced. Instances come from the static inflate
 * and bind factories, which check the root view's layout tag before construction.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.ImportantEvent;
import com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener;
import com.talvidor.finance.stocks.importantevents.ImportantEventsModel;

public class ImportantEventAllBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds =
        null;
    public final ImageButton btnLeft;
    public final RecyclerView recyclerView;
    public final ImageButton btnRight;
    private final LinearLayout layoutRoot;
    // variables
    private ImportantEventsModel mListModel;
    private ImportantEventsClickListener mEventModel;
    /**
     * Listener wrapper that is reused across rebinds. It is created on the first bind that has a
     * non-null eventModel, and each later bind only swaps its target.
     */
    private OnClickListenerImpl mEventModelOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites the value with 0x8
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ImportantEventAllBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding can register, and slot 0 is the
        // only one used.
        super(bindingComponent, root, 1);
        // Fills 4 slots, indexed 0 to 3, from the tags in the layout. No id-only views are mapped
        // because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnLeft = (ImageButton) bindings[2];
        // Clears the tag that mapBindings used to locate this view.
        this.btnLeft.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.btnRight = (ImageButton) bindings[1];
        this.btnRight.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get their values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR, because 0x8 is contained in both masks used by
                // executeBindings (0xa and 0xd), so every binding runs anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means some value has not reached the views yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Unknown ids return false, which tells the caller this binding holds no such
            // variable.
            switch(variableId) {
                case 6 :
                    setListModel((com.talvidor.finance.stocks.importantevents.ImportantEventsModel) variable);
                    break;
                case 7 :
                    setEventModel((com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setEventModel(ImportantEventsClickListener EventModel) {
        this.mEventModel = EventModel;
        synchronized(this) {
            // Bit 0x2 selects the click-listener branch in executeBindings. The views change only
            // when the requested rebind runs, not in this call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public ImportantEventsClickListener getEventModel() {
        return mEventModel;
    }

    public void setListModel(ImportantEventsModel ListModel) {
        this.mListModel = ListModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings read listModel.events again and re-register
            // the observer on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public ImportantEventsModel getListModel() {
        return mListModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only ever registered with listModel.events in executeBindings, so the
                // cast matches what was registered.
                return onChangeListModelEvents((android.databinding.ObservableField<java.util.ArrayList<ImportantEvent>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListModelEvents(android.databinding.ObservableField<java.util.ArrayList<ImportantEvent>> ListModelEvents, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the list dirty. Any other id returns false and causes no
            // rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the same lock the setters use. A setter that
            // runs during binding therefore leaves its bit for the next pass instead of having it
            // wiped. Example: after setListModel then setEventModel, the bits are 0x6. 0x6 & 0xa
            // gives 0x2, which sets the listeners, and 0x6 & 0xd gives 0x4, which rebinds the
            // list.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.ImportantEvent> eventsGet = null;
        com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener eventModel = mEventModel;
        com.talvidor.finance.stocks.importantevents.ImportantEventsModel listModel = mListModel;
        android.view.View.OnClickListener eventModelOnClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.ImportantEvent>> listModelEvents = null;

        // 0xa is the eventModel bit (0x2) plus the invalidateAll bit (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            if (eventModel != null) {
                // read eventModel::onClick
                if (mEventModelOnClickAndroidViewViewOnClickListener == null) {
                    mEventModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null when given null. Here eventModel is non-null, so the
                // cached wrapper itself is returned.
                eventModelOnClickAndroidViewViewOnClickListener = mEventModelOnClickAndroidViewViewOnClickListener.setValue(eventModel);
            }
        }
        // 0xd is the events bit (0x1), the listModel bit (0x4) and the invalidateAll bit (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            if (listModel != null) {
                // read listModel.events
                listModelEvents = listModel.events;
            }
            // Moves slot 0 onto the current events field, or onto none when the model or field is
            // null. An old events object therefore stops triggering rebinds.
            updateRegistration(0, listModelEvents);

            if (listModelEvents != null) {
                // read listModel.events.get()
                eventsGet = listModelEvents.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Both buttons share one listener. Either click reaches eventModel.onClick with the
            // clicked view, so the receiver tells left from right by that view.
            this.btnLeft.setOnClickListener(eventModelOnClickAndroidViewViewOnClickListener);
            this.btnRight.setOnClickListener(eventModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // eventsGet stays null when listModel, its events field or the field's value is null,
            // and it is passed on as is.
            com.talvidor.finance.stocks.importantevents.ImportantEventsAdapter.setupEventcyclerView(recyclerView, eventsGet);
        }
    }

    public static ImportantEventAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImportantEventAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and build the binding, optionally attaching it
        // to root.
        return (ImportantEventAllBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.important_event_all, root, attachToRoot, bindingComponent);
    }
    public static ImportantEventAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImportantEventAllBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.important_event_all, null, false), bindingComponent);
    }
    public static ImportantEventAllBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImportantEventAllBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted. Any other view, or a view with
        // a null tag, throws.
        if (!"layout/important_event_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImportantEventAllBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listModel.events
        flag 1 (0x2L): eventModel
        flag 2 (0x4L): listModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the click forwarding. Each executeBindings that sees a non-null eventModel
         * replaces it.
         */
        private com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener value;
        public OnClickListenerImpl setValue(com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller install a null listener, which
            // clears the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
}
