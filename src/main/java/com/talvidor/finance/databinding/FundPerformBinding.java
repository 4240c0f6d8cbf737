/*
 * Binds the fund_perform screen: a NestedScrollView root whose list view is filled from the
 * performList field of a PerformViewModel. During executeBindings that ObservableField is
 * registered as local field 0, so a set() on it reaches onFieldChange, sets bit 0x1 and leads to
 * another pass. Each pass hands the current list, or null, to FundPerformAdapter.bindItems. The
 * card, loading and error views are only exposed as public fields; nothing in this class changes
 * them.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.stocks.fundperform.FundPerformAdapter;
import com.talvidor.finance.stocks.fundperform.PerformViewModel;

public class FundPerformBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 5 are found by resource id, while slot 0 (the root) and slot 1 (the list) are
        // found by tag, which makes the six slots passed to mapBindings.
        sViewsWithIds.put(R.id.fund_perform_view, 2);
        sViewsWithIds.put(R.id.fund_bulletin_top_view, 3);
        sViewsWithIds.put(R.id.loading_progress_view, 4);
        sViewsWithIds.put(R.id.load_error_view, 5);
    }

    // views
    public final CardView cardView;
    public final ScrollDisabledRecyclerView recyclerView;
    public final LinearLayout performView;
    public final LinearLayout loadErrorView;
    public final LinearLayout loadingProgressView;
    private final NestedScrollView scrollView;
    private PerformViewModel viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied once so the whole pass works with one view model even if setViewModel runs
        // meanwhile.
        com.talvidor.finance.stocks.fundperform.PerformViewModel viewModel = this.viewModel;
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.FundPerform> viewModelPerformList = null;
        android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.FundPerform>> androidxDatabindingObservableFieldViewModelPerformList = null;

        // Mask 0x7 is all three bits: 0x1 list content changed, 0x2 new view model, 0x4
        // invalidateAll. Example: after setViewModel alone dirtyFlags is 0x2, and 0x2 & 0x7 is
        // non-zero, so the list is rebound.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.performList
                    androidxDatabindingObservableFieldViewModelPerformList = viewModel.performList;
                }
                // Runs even when the field is null: registering slot 0 again drops the listener on
                // the previous model's field, so a replaced model stops triggering passes.
                updateRegistration(0, androidxDatabindingObservableFieldViewModelPerformList);


                // With a null view model or a null field the list stays null, and bindItems is
                // still called with that null.
                if (androidxDatabindingObservableFieldViewModelPerformList != null) {
                    // read viewModel.performList.get()
                    viewModelPerformList = androidxDatabindingObservableFieldViewModelPerformList.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            FundPerformAdapter.bindItems(this.recyclerView, viewModelPerformList);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    public FundPerformBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, the local field id 0 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[3];
        this.recyclerView = (ScrollDisabledRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.performView = (LinearLayout) bindings[2];
        this.loadErrorView = (LinearLayout) bindings[5];
        this.loadingProgressView = (LinearLayout) bindings[4];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough, since the mask in executeBindings includes it and
                // the next pass re-reads the model and re-registers its field.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        case 24 :
            // Casts to PerformViewModel, so a value of another type throws ClassCastException.
            setViewModel((com.talvidor.finance.stocks.fundperform.PerformViewModel) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(com.talvidor.finance.stocks.fundperform.PerformViewModel viewModel) {
        // Stored before the bit is set, so the pass that sees bit 0x2 reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.stocks.fundperform.PerformViewModel getViewModel() {
        return viewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the performList field registered in executeBindings; any other
                // id is ignored and returns false.
                return onChangeViewModelPerformList((android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.FundPerform>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPerformList(android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.FundPerform>> ViewModelPerformList, int fieldId) {
        switch (fieldId) {
            // fieldId 0 stands for a change of the whole field, which is what a set() reports;
            // returning true makes the base class schedule a rebind, while other ids return false
            // and cause no pass.
            case 0:
                {
                    synchronized (this) {
                            dirtyFlags |= 0x1L;
                        return true;
                    }
                }
        }
        return false;
    }
    public static FundPerformBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundPerformBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundPerformBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fund_perform, root, attachToRoot, bindingComponent);
    }
    public static FundPerformBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundPerformBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fund_perform, null, false), bindingComponent);
    }
    public static FundPerformBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundPerformBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The constructor clears the root's tag, so only a freshly inflated view of this layout
        // passes.
        if (!"layout/fund_perform_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundPerformBinding(bindingComponent, view);
    }
}
