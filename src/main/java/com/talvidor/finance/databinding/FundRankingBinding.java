/*
 * Binds the fund_ranking screen: a NestedScrollView root with a RecyclerView that
 * FundRankingAdapter.setupFundRanking fills from the rankings field of a FundRankingModel. During
 * executeBindings the rankings ObservableField is registered as local field 0, so each set() on it
 * arrives in onChangeViewModelRankings, sets bit 0x1 and leads to another pass with the new list.
 * setViewModel uses bit 0x2 and invalidateAll uses bit 0x4. The progress, error and no-data views
 * are exposed as public fields and are not touched by this class.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.stocks.fundranking.FundRankingAdapter;
import com.talvidor.finance.stocks.fundranking.FundRankingModel;

public class FundRankingBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 5 are found by resource id; slot 0 (the root) and slot 1 (the RecyclerView)
        // are found by tag, making six in all.
        sViewsWithIds.put(R.id.fund_ranking_view, 2);
        sViewsWithIds.put(R.id.loading_progress_view, 3);
        sViewsWithIds.put(R.id.load_error_view, 4);
        sViewsWithIds.put(R.id.load_nodata_view, 5);
    }

    // views
    public final RecyclerView recyclerView;
    public final LinearLayout rankingView;
    public final LinearLayout loadErrorView;
    public final LinearLayout loadNoDataView;
    public final LinearLayout loadingProgressView;
    private final NestedScrollView scrollView;
    private FundRankingModel viewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copied once so the pass uses a single model even if setViewModel runs on another thread.
        com.talvidor.finance.stocks.fundranking.FundRankingModel viewModel = this.viewModel;
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.FundRanking> viewModelRankings = null;
        android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.FundRanking>> androidxDatabindingObservableFieldViewModelRankings = null;

        // 0x7 covers 0x1 (rankings content), 0x2 (new model) and 0x4 (invalidateAll). Example: a
        // set() on rankings leaves dirtyFlags at 0x1, and 0x1 & 0x7 is 1, so the list is handed
        // over again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.rankings
                    androidxDatabindingObservableFieldViewModelRankings = viewModel.rankings;
                }
                // Runs even with a null field, which unregisters the previous model's field from
                // slot 0 so it no longer causes passes.
                updateRegistration(0, androidxDatabindingObservableFieldViewModelRankings);


                // With no model or no field the list stays null, and setupFundRanking still
                // receives that null.
                if (androidxDatabindingObservableFieldViewModelRankings != null) {
                    // read viewModel.rankings.get()
                    viewModelRankings = androidxDatabindingObservableFieldViewModelRankings.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            FundRankingAdapter.setupFundRanking(this.recyclerView, viewModelRankings);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    public FundRankingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observable slot, the id 0 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rankingView = (LinearLayout) bindings[2];
        this.loadErrorView = (LinearLayout) bindings[4];
        this.loadNoDataView = (LinearLayout) bindings[5];
        this.loadingProgressView = (LinearLayout) bindings[3];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask in executeBindings includes 0x4, so the next pass re-reads the model
                // and re-registers rankings.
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
            // Casts to FundRankingModel, so another type throws ClassCastException; a null model
            // is allowed and leads to a null list on the next pass.
            setViewModel((com.talvidor.finance.stocks.fundranking.FundRankingModel) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(com.talvidor.finance.stocks.fundranking.FundRankingModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.stocks.fundranking.FundRankingModel getViewModel() {
        return viewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the rankings field, is handled; other ids return false.
                return onChangeViewModelRankings((android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.FundRanking>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRankings(android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.FundRanking>> ViewModelRankings, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole field changed, as a set() reports; returning true makes
            // the base class schedule a rebind.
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
    public static FundRankingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundRankingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundRankingBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fund_ranking, root, attachToRoot, bindingComponent);
    }
    public static FundRankingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundRankingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fund_ranking, null, false), bindingComponent);
    }
    public static FundRankingBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundRankingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The constructor clears the root's tag, so a second bind on the same view throws.
        if (!"layout/fund_ranking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundRankingBinding(bindingComponent, view);
    }
}
