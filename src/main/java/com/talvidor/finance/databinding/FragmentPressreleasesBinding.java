/*
 * Binds the press releases fragment layout to three variables: a bulletin list, an event click
 * handler and an event model. The bound values feed two recycler views and one click target. Each
 * setter stores its value, ORs in its own dirty bit (0x2 bulletins, 0x4 handler, 0x8 model) and
 * requests a rebind. The model's observable event list is watched as local field 0 and sets bit
 * 0x1 when it fires, while invalidateAll sets 0x10. executeBindings takes and clears the mask
 * under the object lock, reads only the values whose bits are set, then hands them to
 * StockBulletinAdapter, ImportantEventsAdapter and the click view.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.networkapi.beans.ImportantEvent;
import com.talvidor.finance.networkapi.beans.StockBulletinList;
import com.talvidor.finance.stocks.importantevents.ImportantEventsAdapter;
import com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener;
import com.talvidor.finance.stocks.pressreleases.PressReleasesLayout;
import com.talvidor.finance.stocks.pressreleases.StockBulletinAdapter;

public class FragmentPressreleasesBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that only need an id map to fixed slots 4 to 12; slots 0 to 3 are the root scroll
        // view and the three views that receive bound values.
        sViewsWithIds.put(R.id.pressreleases_layout, 4);
        sViewsWithIds.put(R.id.stock_bulletin_allview, 5);
        sViewsWithIds.put(R.id.stock_event_view, 6);
        sViewsWithIds.put(R.id.event_view, 7);
        sViewsWithIds.put(R.id.event_linearLayout, 8);
        sViewsWithIds.put(R.id.stock_bulletin_view, 9);
        sViewsWithIds.put(R.id.loading_progress_view, 10);
        sViewsWithIds.put(R.id.load_error_view, 11);
        sViewsWithIds.put(R.id.load_nodata_view, 12);
    }
    // views
    public final android.widget.LinearLayout eventClickView;
    public final LinearLayout eventLinearLayout;
    public final ScrollDisabledRecyclerView eventRecyclerView;
    public final android.widget.LinearLayout eventView;
    public final LinearLayout loadErrorView;
    public final LinearLayout loadNoDataView;
    public final LinearLayout loadingProgressView;
    public final PressReleasesLayout pressReleasesLayout;
    public final ScrollDisabledRecyclerView bulletinRecyclerView;
    public final android.widget.LinearLayout bulletinAllView;
    public final CardView bulletinView;
    public final CardView stockEventView;
    private final NestedScrollView scrollView;
    // variables
    private StockBulletinList mBulletinList;
    private com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener mEventHandler;
    private com.talvidor.finance.stocks.importantevents.ImportantEventsModel mEventViewModel;
    // listeners
    private EventClickListener mEventHandlerEventClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPressreleasesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding can register, matching the single
        // local field id 0 used for the event list.
        super(bindingComponent, root, 1);
        // Requests 13 slots, indices 0 through 12, covering the root, the three bound views and
        // the nine id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.eventClickView = (android.widget.LinearLayout) bindings[1];
        // Views that receive bound values lose their mapping tag once captured; the id-only views
        // keep theirs.
        this.eventClickView.setTag(null);
        this.eventLinearLayout = (LinearLayout) bindings[8];
        this.eventRecyclerView = (ScrollDisabledRecyclerView) bindings[2];
        this.eventRecyclerView.setTag(null);
        this.eventView = (android.widget.LinearLayout) bindings[7];
        this.loadErrorView = (LinearLayout) bindings[11];
        this.loadNoDataView = (LinearLayout) bindings[12];
        this.loadingProgressView = (LinearLayout) bindings[10];
        this.pressReleasesLayout = (PressReleasesLayout) bindings[4];
        this.bulletinRecyclerView = (ScrollDisabledRecyclerView) bindings[3];
        this.bulletinRecyclerView.setTag(null);
        this.bulletinAllView = (android.widget.LinearLayout) bindings[5];
        this.bulletinView = (CardView) bindings[9];
        this.stockEventView = (CardView) bindings[6];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask tested in executeBindings (0x12,
                // 0x14, 0x19) contains it, so all three outputs are rebuilt.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids are the generated ids of the layout variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 24, 7 and 6 route to the matching setter. Any other id leaves the binding
            // untouched and returns false.
            if (24 == variableId) {
                // The cast throws ClassCastException if the value passed for this id has a
                // different type.
                setBulletinList((StockBulletinList) variable);
            }
            else if (7 == variableId) {
                setEventHandler((com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener) variable);
            }
            else if (6 == variableId) {
                setEventViewModel((com.talvidor.finance.stocks.importantevents.ImportantEventsModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets only bit 0x2, so the next pass reruns just the bulletin branch (mask 0x12) and leaves
     * the event views alone.
     */
    public void setBulletinList(StockBulletinList BulletinList) {
        this.mBulletinList = BulletinList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public StockBulletinList getBulletinList() {
        return mBulletinList;
    }
    /**
     * Sets bit 0x4, which falls only in mask 0x14, so only the click listener on eventClickView is
     * rebuilt.
     */
    public void setEventHandler(com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener getEventHandler() {
        return mEventHandler;
    }
    /**
     * Sets bit 0x8, which falls in mask 0x19, so the next pass reads the new model's events,
     * registers that observable and rebuilds the event list view.
     */
    public void setEventViewModel(com.talvidor.finance.stocks.importantevents.ImportantEventsModel EventViewModel) {
        this.mEventViewModel = EventViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public com.talvidor.finance.stocks.importantevents.ImportantEventsModel getEventViewModel() {
        return mEventViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot registered by updateRegistration in executeBindings, so
        // any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onEventListChanged((android.databinding.ObservableField<java.util.ArrayList<ImportantEvent>>) object, fieldId);
        }
        return false;
    }
    private boolean onEventListChanged(android.databinding.ObservableField<java.util.ArrayList<ImportantEvent>> EventListObservable, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the observable marks the list dirty; any other field id returns
            // false and schedules nothing.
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
            // Snapshots and clears under the lock, so a setter that runs during this pass sets
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList bulletinList = null;
        java.util.ArrayList<ImportantEvent> eventViewModelEventList = null;
        // Variables are read into locals once, so every branch below sees the same values even if
        // a setter runs concurrently.
        com.talvidor.finance.stocks.importantevents.ImportantEventsModel eventViewModel = mEventViewModel;
        com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener eventHandler = mEventHandler;
        StockBulletinList bulletinListModel = mBulletinList;
        EventClickListener eventHandlerEventClickAndroidViewViewOnClickListener = null;

        // Mask 0x12 means the bulletin variable changed (0x2) or a full refresh (0x10). A null
        // model leaves bulletinList null, and that null is still passed to the adapter.
        if ((dirtyFlags & 0x12L) != 0) {



                if (bulletinListModel != null) {
                    // read bulletinList.bulletins
                    bulletinList = bulletinListModel.bulletins;
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // One wrapper instance is created lazily and reused; withHandler re-points it.
                // With a null handler the local stays null, so the click view gets a null listener
                // below.
                if (eventHandler != null) {
                    // read eventHandler::onClick
                    eventHandlerEventClickAndroidViewViewOnClickListener = (((mEventHandlerEventClickAndroidViewViewOnClickListener == null) ? (mEventHandlerEventClickAndroidViewViewOnClickListener = new EventClickListener()) : mEventHandlerEventClickAndroidViewViewOnClickListener).withHandler(eventHandler));
                }
        }
        android.databinding.ObservableField<java.util.ArrayList<ImportantEvent>> eventViewModelEventList1 = null;
        // Mask 0x19 covers a list change (0x1), a new model (0x8) or a full refresh (0x10). For
        // example, setEventViewModel sets 0x8, and 0x8 & 0x19 = 0x8, so the list is re-read.
        if ((dirtyFlags & 0x19L) != 0) {



                if (eventViewModel != null) {
                    // read eventViewModel.events
                    eventViewModelEventList1 = eventViewModel.events;
                }
                // Registers whatever observable is current, including null, as local field 0. This
                // replaces the previously watched list, so a replaced model's list no longer
                // triggers rebinds.
                updateRegistration(0, eventViewModelEventList1);


                if (eventViewModelEventList1 != null) {
                    // read eventViewModel.events.get()
                    eventViewModelEventList = eventViewModelEventList1.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Receives null when the model or its observable is null, or when the observable holds
            // no list.
            ImportantEventsAdapter.setupEventcyclerView(this.eventRecyclerView, eventViewModelEventList);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // A null listener removes click handling from the view.
            this.eventClickView.setOnClickListener(eventHandlerEventClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Called with a null list when no bulletin model is set.
            StockBulletinAdapter.setupRecyclerView(this.bulletinRecyclerView, bulletinList);
        }
    }
    public static FragmentPressreleasesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPressreleasesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentPressreleasesBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_pressreleases, root, attachToRoot, bindingComponent);
    }
    public static FragmentPressreleasesBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPressreleasesBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_pressreleases, null, false), bindingComponent);
    }
    public static FragmentPressreleasesBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPressreleasesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view that lacks this layout's root tag is rejected with a RuntimeException before any
        // cast is attempted.
        if (!"layout/fragment_pressreleases_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPressreleasesBinding(bindingComponent, view);
    }
    /**
     * Wraps an ImportantEventsClickListener as a View.OnClickListener by forwarding onClick with
     * the clicked view.
     */
    public static class EventClickListener implements android.view.View.OnClickListener{
        private ImportantEventsClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onClick(arg0);
        }
        public EventClickListener withHandler(ImportantEventsClickListener handler) {
            this.value = handler;
            // Returns null for a null handler, so the view receives no listener rather than one
            // that would call through a null target.
            return handler == null ? null : this;
        }
    }
}
