/*
 * Binds one fund-manager row. The manager's name and resume go into two text views, a
 * ManagerLiveData supplies the resume's line limit and a list of ManageFundEffect items for a
 * nested RecyclerView, and a BonusClickHandler is forwarded to the header and arrow views. The
 * observable fields maxLines and list occupy slots 0 and 1, so changing either reruns only its own
 * part of executeBindings. Setters and field callbacks only set dirty bits and request a rebind;
 * executeBindings takes the bits under the lock and updates only the matching views.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.ManageFundEffect;
import com.talvidor.finance.networkapi.beans.ManagerBrief;
import com.talvidor.finance.stocks.brief.BonusClickHandler;
import com.talvidor.finance.stocks.brief.ManagerLiveData;

import java.util.ArrayList;

public class FundBriefManagerItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViews = null;
    public final RecyclerView recyclerView;
    public final TextView resumeView;
    private final LinearLayout contentLayout;
    private final TextView nameView;
    private final LinearLayout headerLayout;
    public final ImageView arrowView;
    /**
     * Reusable stub installed on the header and arrow views; it forwards clicks to the handler
     * held in clickListener.
     */
    private ManagerClickListener clickHandler;
    private BonusClickHandler clickListener;
    private ManagerBrief manager;
    private ManagerLiveData viewModel;
    /**
     * Bits: 0x1 maxLines value, 0x2 list value, 0x4 click listener, 0x8 manager, 0x10 view model,
     * 0x20 full refresh. All access is under synchronized(this). A local of the same name in
     * executeBindings holds the copied value.
     */
    private long dirtyFlags = -1L;

    public FundBriefManagerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // Six views, indices 0 to 5, all found through their binding tags because sViews is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViews);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.resumeView = (TextView) bindings[2];
        this.resumeView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[4];
        this.headerLayout.setTag(null);
        this.arrowView = (ImageView) bindings[5];
        this.arrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is part of every mask tested in executeBindings (0x24, 0x33, 0x31, 0x32,
            // 0x28), so it refreshes the whole row.
            dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Ids: 42 is the click listener, 24 the manager and 4 the view model. Unknown ids return
        // false.
        switch (variableId) {
            case 42:
                setClickListener((BonusClickHandler) variable);
                return true;
            case 24:
                setManager((ManagerBrief) variable);
                return true;
            case 4:
                setViewModel((ManagerLiveData) variable);
                return true;
        }
        return false;
    }

    public void setClickListener(BonusClickHandler clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public BonusClickHandler getClickListener() {
        return clickListener;
    }

    public void setManager(ManagerBrief manager) {
        this.manager = manager;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public ManagerBrief getManager() {
        return manager;
    }

    public void setViewModel(ManagerLiveData viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in masks 0x31 and 0x32, so a new view model re-reads and re-registers both
            // maxLines and list. It leaves the name, resume text and listeners alone.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public ManagerLiveData getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.maxLines and slot 1 is viewModel.list, as registered in
        // executeBindings. A true result lets the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onMaxLinesChanged((android.databinding.ObservableField<Integer>) object, fieldId);
            case 1:
                return onListChanged((android.databinding.ObservableField<ArrayList<ManageFundEffect>>) object, fieldId);
        }
        return false;
    }

    private boolean onMaxLinesChanged(android.databinding.ObservableField<Integer> viewModelMaxLines, int fieldId) {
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

    private boolean onListChanged(android.databinding.ObservableField<ArrayList<ManageFundEffect>> viewModelList, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer viewModelMaxLinesGet = null;
        BonusClickHandler clickListener = this.clickListener;
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.ManageFundEffect> viewModelListGet = null;
        java.lang.String managerResume = null;
        java.lang.String managerName = null;
        ManagerClickListener clickListenerAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelMaxLines = null;
        android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.ManageFundEffect>> viewModelList = null;
        ManagerBrief manager = this.manager;
        ManagerLiveData viewModel = this.viewModel;

        // 0x24 means a listener change or a full refresh. With a null clickListener, the local
        // listener stays null and the header and arrow lose their listeners below; the
        // clickHandler stub keeps its old handler.
        if ((dirtyFlags & 0x24L) != 0) {


            if (clickListener != null) {
                // read clickListener::onClick(android.view.View)
                if (clickHandler == null) {
                    clickHandler = new ManagerClickListener();
                    // withListener returns the stub itself, because clickListener is non-null
                    // here.
                    clickHandler = clickHandler.withListener(clickListener);
                } else {
                    clickHandler = clickHandler.withListener(clickListener);
                }
                clickListenerAndroidViewViewOnClickListener = clickHandler;

            }
        }

        if ((dirtyFlags & 0x33L) != 0) {


            // Example: a maxLines change sets 0x1. Mask 0x31 matches and 0x32 does not, so only
            // the resume's line limit is re-read.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.maxLines
                    viewModelMaxLines = viewModel.maxLines;
                } else {
                    viewModelMaxLines = null;
                }
                // Registers slot 0 on the current maxLines field, or on nothing when viewModel is
                // null, so a replaced view model no longer drives this row.
                updateRegistration(0, viewModelMaxLines);


                if (viewModelMaxLines != null) {
                    // read viewModel.maxLines.get()
                    viewModelMaxLinesGet = viewModelMaxLines.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.list;
                } else {
                    viewModelList = null;
                }
                updateRegistration(1, viewModelList);


                if (viewModelList != null) {
                    // read viewModel.list.get()
                    viewModelListGet = viewModelList.get();
                }
            }
        }
        // 0x28 means a manager change or a full refresh. A null manager leaves the name and resume
        // null, so both text views are set to null.
        if ((dirtyFlags & 0x28L) != 0) {

            if (manager != null) {
                // read manager.resume
                managerResume = manager.getResume();
                // read manager.name
                managerName = manager.getName();
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {

            // Also runs with a null list when the view model or its list field is null.
            com.talvidor.finance.stocks.brief.ManagerChildAdapter.setupManagerChildRecycler(this.recyclerView, viewModelListGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.resumeView, managerResume);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, managerName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null value skips setMaxLines and leaves whatever limit the resume view already
            // had; otherwise the Integer is unboxed.
            if (viewModelMaxLinesGet != null) {
                this.resumeView.setMaxLines(viewModelMaxLinesGet);
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The header and the arrow share the one stub, so a click on either reaches the same
            // handler.
            this.headerLayout.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.arrowView.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
        }
    }


    public static FundBriefManagerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBriefManagerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundBriefManagerItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fund_brief_manager_recyclerveiw_item, root, attachToRoot, bindingComponent);
    }

    public static FundBriefManagerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBriefManagerItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fund_brief_manager_recyclerveiw_item, null, false), bindingComponent);
    }

    public static FundBriefManagerItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBriefManagerItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException, naming the tag found, any view not tagged as this row
        // layout's root.
        if (!"layout/fund_brief_manager_recyclerveiw_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundBriefManagerItemBinding(bindingComponent, view);
    }
    /**
     * Forwarding listener. withListener stores the handler and returns null when it is null, so
     * passing its result to setOnClickListener clears the listener; onClick hands the clicked view
     * to the handler.
     */
    public static class ManagerClickListener implements View.OnClickListener{
        private BonusClickHandler listener;

        public ManagerClickListener withListener(final BonusClickHandler listener) {
            this.listener = listener;
            return this.listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.listener.onClick(view);
        }
    }
}
