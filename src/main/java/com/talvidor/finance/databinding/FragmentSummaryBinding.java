/*
 * Binds the stock summary layout to a StockBriefState view model and keeps it in step with the
 * view model's observable brief. setViewModel stores the model and raises a dirty bit; the brief
 * field is registered in observed slot 0, so setting a new brief raises another bit through
 * onFieldChange. executeBindings then reads the brief, its company details and its bonus, sector
 * and executive lists, null-checking each step, and pushes them into the text views and the three
 * recycler setup helpers. The industry text and its label share one visibility, hidden when the
 * industry is empty. The dirty-flag word is guarded by the lock on this binding.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingUtil;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.StockBriefNew;
import com.talvidor.finance.widget.ReadMoreTextView;

public class FragmentSummaryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the four views found by ID are listed, in slots 9 to 12; slot 0 is the root and
        // slots 1 to 8 are filled from the views' own tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stock_brief_view, 9);
        sViewsWithIds.put(R.id.company_introduce, 10);
        sViewsWithIds.put(R.id.cardview_dividend, 11);
        sViewsWithIds.put(R.id.loading_progress_container, 12);
    }
    // views
    public final CardView cardviewDividend;
    public final TextView industryText;
    public final TextView companyIntroduceText;
    public final ReadMoreTextView companyIntroduce;
    public final TextView nameText;
    public final View divider;
    public final LinearLayout loadingProgressContainer;
    public final com.talvidor.finance.market.common.ScrollDisabledRecyclerView dividendList;
    public final com.talvidor.finance.market.common.ScrollDisabledRecyclerView executivesList;
    public final RecyclerView sectorList;
    public final LinearLayout contentLayout;
    public final com.talvidor.finance.stocks.summary.StockSummary stockSummary;
    // variables
    private com.talvidor.finance.stocks.summary.StockBriefState mViewModel;

    private final NestedScrollView scrollRoot;
    private final TextView labelText;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Dirty bits used below: 0x1 the observed brief field changed, 0x4 the view model was
     * replaced, 0x8 full invalidation; 0x10 and 0x20 are set only in the local copy inside
     * executeBindings.
     */
    public FragmentSummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observable slot, used for viewModel.brief; mapBindings fills a 13-slot
        // array covering the root, the tagged views and the four ID-only views.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cardviewDividend = (CardView) bindings[11];
        this.industryText = (TextView) bindings[6];
        // Clears the tag each bound view was found by, once mapBindings has read it.
        this.industryText.setTag(null);
        this.companyIntroduceText = (TextView) bindings[4];
        this.companyIntroduceText.setTag(null);
        this.companyIntroduce = (ReadMoreTextView) bindings[10];
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.loadingProgressContainer = (LinearLayout) bindings[12];
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.labelText = (TextView) bindings[5];
        this.labelText.setTag(null);
        this.dividendList = (com.talvidor.finance.market.common.ScrollDisabledRecyclerView) bindings[7];
        this.dividendList.setTag(null);
        this.executivesList = (com.talvidor.finance.market.common.ScrollDisabledRecyclerView) bindings[8];
        this.executivesList.setTag(null);
        this.sectorList = (RecyclerView) bindings[2];
        this.sectorList.setTag(null);
        this.contentLayout = (LinearLayout) bindings[9];
        this.stockSummary = (com.talvidor.finance.stocks.summary.StockSummary) bindings[1];
        this.stockSummary.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; until a view model is set, that pass writes null text
        // and null lists and hides the industry row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xd mask tested by executeBindings, so a full invalidation
                // refreshes every bound view.
                mDirtyFlags = 0x8L;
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
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 24 sets the view model; id 42 is accepted but dropped, and any other id returns false
        // so the caller knows this layout does not declare it.
        switch(variableId) {
            case 24 :
                setViewModel((com.talvidor.finance.stocks.summary.StockBriefState) variable);
                break;
            case 42 :
                 // not used, ignore
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setSummaryListener(com.talvidor.finance.stocks.summary.SummaryConstants SummaryListener) {
        // not used, ignore
    }
    /**
     * Returns null because setSummaryListener keeps nothing.
     */
    public com.talvidor.finance.stocks.summary.SummaryConstants getSummaryListener() {
        return null;
    }
    public void setViewModel(com.talvidor.finance.stocks.summary.StockBriefState ViewModel) {
        // The model is stored before the dirty bit is raised, so a pass triggered by the bit reads
        // the new model; a null model is allowed and binds null values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property observers of this binding with id 24, then schedules a rebind so the
        // 0x4 bit is acted on.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.stocks.summary.StockBriefState getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 is registered, for viewModel.brief; a callback from any other slot is
        // reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStockBrief((android.databinding.ObservableField<StockBriefNew>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStockBrief(android.databinding.ObservableField<StockBriefNew> ViewModelStockBrief, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what an ObservableField sends when its value is set; raising 0x1 and
            // returning true tells the base class to schedule a rebind.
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
        // Flags are snapshotted and cleared under the lock, so changes arriving during this pass
        // set fresh bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvidor.finance.stocks.summary.StockBriefState viewModel = mViewModel;
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.Bonus> viewModelStockBriefBonus = null;
        android.databinding.ObservableField<com.talvidor.finance.networkapi.beans.StockBriefNew> viewModelStockBrief = null;
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.SectorList> viewModelStockBriefSectorList = null;
        java.lang.String viewModelStockBriefCompanyBriefIndustry = null;
        int viewModelStockBriefCompanyBriefIndustryViewGONEViewVISIBLE = 0;
        java.lang.String viewModelStockBriefCompanyBriefName = null;
        java.lang.String viewModelStockBriefCompanyBriefCompanyIntroduce = null;
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.Executive> viewModelStockBriefExecutives = null;
        boolean viewModelStockBriefCompanyBriefIndustryEmpty = false;
        com.talvidor.finance.networkapi.beans.StockBriefNew viewModelStockBriefGet = null;
        com.talvidor.finance.networkapi.beans.CompanyBrief viewModelStockBriefCompanyBrief = null;

        // 0xd is 0x1 | 0x4 | 0x8, so a brief change, a new view model or a full invalidation all
        // recompute every value; for example setViewModel leaves 0x4, and 0x4 & 0xd = 0x4, which
        // is nonzero.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.brief
                    viewModelStockBrief = viewModel.brief;
                }
                // Re-registers slot 0 on the brief field just read, dropping any listener on a
                // previous model's field; when the model is null the slot is unregistered.
                updateRegistration(0, viewModelStockBrief);


                // Each read is guarded, so a null model, brief value or companyBrief leaves the
                // later values null instead of throwing.
                if (viewModelStockBrief != null) {
                    // read viewModel.brief.get()
                    viewModelStockBriefGet = viewModelStockBrief.get();
                }

                if (viewModelStockBriefGet != null) {
                    // read viewModel.brief.get().bonus
                    viewModelStockBriefBonus = viewModelStockBriefGet.bonus;
                    // read viewModel.brief.get().companyBrief
                    viewModelStockBriefCompanyBrief = viewModelStockBriefGet.companyBrief;
                    // read viewModel.brief.get().sectorList
                    viewModelStockBriefSectorList = viewModelStockBriefGet.sectorList;
                    // read viewModel.brief.get().executives
                    viewModelStockBriefExecutives = viewModelStockBriefGet.executives;
                }


                if (viewModelStockBriefCompanyBrief != null) {
                    // read viewModel.brief.get().companyBrief.companyIntroduce
                    viewModelStockBriefCompanyBriefCompanyIntroduce = viewModelStockBriefCompanyBrief.getCompanyIntroduce();
                    // read viewModel.brief.get().companyBrief.industry
                    viewModelStockBriefCompanyBriefIndustry = viewModelStockBriefCompanyBrief.industry;
                    // read viewModel.brief.get().companyBrief.name
                    viewModelStockBriefCompanyBriefName = viewModelStockBriefCompanyBrief.name;
                }


                // read TextUtils.isEmpty(viewModel.brief.get().companyBrief.industry)
                viewModelStockBriefCompanyBriefIndustryEmpty = android.text.TextUtils.isEmpty(viewModelStockBriefCompanyBriefIndustry);
                // TextUtils.isEmpty treats null and an empty string alike, so a missing
                // companyBrief counts as an empty industry; the branch bits set here exist only in
                // the local copy and are not tested later in this method.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelStockBriefCompanyBriefIndustryEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read TextUtils.isEmpty(viewModel.brief.get().companyBrief.industry) ? View.GONE : View.VISIBLE
                viewModelStockBriefCompanyBriefIndustryViewGONEViewVISIBLE = ((viewModelStockBriefCompanyBriefIndustryEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Views are written only after every value is computed, under the same 0xd mask; an empty
        // industry makes both industryText and labelText GONE, otherwise both are VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.industryText.setVisibility(viewModelStockBriefCompanyBriefIndustryViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.industryText, viewModelStockBriefCompanyBriefIndustry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyIntroduceText, viewModelStockBriefCompanyBriefCompanyIntroduce);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelStockBriefCompanyBriefName);
            // Shares the industry visibility, so the label is hidden whenever the industry is.
            this.labelText.setVisibility(viewModelStockBriefCompanyBriefIndustryViewGONEViewVISIBLE);

            // The three lists are passed as read, possibly null, to static setup helpers that
            // receive the recycler views to configure.
            com.talvidor.finance.stocks.summary.BonusAdapter.setupBonusRecyclerView(this.dividendList, viewModelStockBriefBonus);
            com.talvidor.finance.stocks.summary.ExecutiveAdapter.setupExecutiveRecyclerView(this.executivesList, viewModelStockBriefExecutives);
            com.talvidor.finance.stocks.summary.SectorAdapter.setupSectorRecyclerView(this.sectorList, viewModelStockBriefSectorList);
        }
    }

    public static FragmentSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSummaryBinding)DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_summary, root, attachToRoot, bindingComponent);
    }
    public static FragmentSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSummaryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout params are dropped, then checks the tag through
        // bind.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_summary, null, false), bindingComponent);
    }
    public static FragmentSummaryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSummaryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, throwing before the constructor
        // casts slots into fields.
        if (!"layout/fragment_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSummaryBinding(bindingComponent, view);
    }
}
