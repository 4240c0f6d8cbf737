/*
 * Binds the fund brief screen layout to a BriefLiveData view model and a BonusClickHandler. Text
 * views show fields of the fund brief, three RecyclerViews receive the spit, bonus and manager
 * lists, and two views share one click listener. Setters and observable-field callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose bits are set. Each of the four ObservableFields
 * read from the view model has its own registration slot (0 spits, 1 bonuses, 2 brief, 3
 * managers), so a change to one re-reads only that field.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.BonusBrief;
import com.talvidor.finance.networkapi.beans.CompPrief;
import com.talvidor.finance.networkapi.beans.FundBrief;
import com.talvidor.finance.networkapi.beans.ManagerBrief;
import com.talvidor.finance.networkapi.beans.SpitBrief;
import com.talvidor.finance.stocks.brief.BonusAdapter;
import com.talvidor.finance.stocks.brief.BonusClickHandler;
import com.talvidor.finance.stocks.brief.BriefLiveData;
import com.talvidor.finance.stocks.brief.ManagerAdapter;
import com.talvidor.finance.stocks.brief.SpitBriefAdapter;
import com.talvidor.finance.utils.ChangeFormatter;
import com.talvidor.finance.utils.IsoDateTimeUtils;

import java.util.ArrayList;
import java.util.Date;

public class FundBriefBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to binding-array slots 17 to 20. These four views are reached by id
     * rather than by binding tag, and executeBindings never writes to any of them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fund_brief_view, 17);
        sViewsWithIds.put(R.id.loading_progress_view, 18);
        sViewsWithIds.put(R.id.load_error_view, 19);
        sViewsWithIds.put(R.id.load_error, 20);
    }
    // views
    public final android.support.v7.widget.RecyclerView bonusRecycler;
    public final LinearLayout fundBriefView;
    public final android.widget.ImageView arrowView;
    public final TextView loadErrorText;
    public final LinearLayout loadErrorView;
    public final LinearLayout loadingProgressView;
    public final android.support.v7.widget.RecyclerView managerRecycler;
    private final android.support.v4.widget.NestedScrollView mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final LinearLayout mboundView14;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final android.support.v7.widget.RecyclerView spitRecycler;
    // variables
    private ClickListener mClickHandlerOnClickListener;
    private BonusClickHandler mClickHandler;
    private BriefLiveData mViewModel;
    /**
     * Pending-change bits: 0x1 spits, 0x2 bonuses, 0x4 brief and 0x8 managers come from field
     * changes, 0x10 is the click handler, 0x20 the view model and 0x40 a full refresh. Bits 0x80
     * to 0x400 are only ever set on the local copy inside executeBindings. All access is under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FundBriefBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves four observable-field slots, matching the four cases handled in onFieldChange.
        super(bindingComponent, root, 4);
        // Collects the layout's 21 views into an array indexed 0 to 20. Indices 17 to 20 come from
        // sViewsWithIds; the rest are found through the views' binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.bonusRecycler = (android.support.v7.widget.RecyclerView) bindings[13];
        this.bonusRecycler.setTag(null);
        this.fundBriefView = (LinearLayout) bindings[17];
        this.arrowView = (android.widget.ImageView) bindings[15];
        this.arrowView.setTag(null);
        this.loadErrorText = (TextView) bindings[20];
        this.loadErrorView = (LinearLayout) bindings[19];
        this.loadingProgressView = (LinearLayout) bindings[18];
        this.managerRecycler = (android.support.v7.widget.RecyclerView) bindings[12];
        this.managerRecycler.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.spitRecycler = (android.support.v7.widget.RecyclerView) bindings[16];
        this.spitRecycler.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L with 0x40 alone, so the first executeBindings takes the
        // full-refresh path and the local-only bits 0x80 to 0x400 never arrive from mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x40 is part of every mask tested in
                // executeBindings (0x50, 0x6f, 0x61, 0x62, 0x64, 0x68), so any other pending bits
                // would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some views are stale, including a bit added after the last
            // executeBindings cleared the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 42 is the click handler and 24 is the view model. Any other id returns
        // false, telling the caller this layout does not use it.
        switch(variableId) {
            case 42 :
                setClickHandler((BonusClickHandler) variable);
                return true;
            case 24 :
                setViewModel((BriefLiveData) variable);
                return true;
        }
        return false;
    }
    public void setClickHandler(BonusClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x10 makes the next pass rebuild or clear the listener on arrowView and
            // mboundView14. It does not cause any view-model field to be re-read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public BonusClickHandler getClickHandler() {
        return mClickHandler;
    }
    public void setViewModel(BriefLiveData ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of masks 0x61, 0x62, 0x64 and 0x68, so a new view model re-reads and
            // re-registers all four observable fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public BriefLiveData getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. A true result
        // lets the base class request a rebind for the bit just set.
        switch (localFieldId) {
            case 0 :
                return onChangeSpitList((android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.SpitBrief>>) object, fieldId);
            case 1 :
                return onChangeBonusList((android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.BonusBrief>>) object, fieldId);
            case 2 :
                return onChangeFund((android.databinding.ObservableField<com.talvidor.finance.networkapi.beans.FundBrief>) object, fieldId);
            case 3 :
                return onChangeManagerList((android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.ManagerBrief>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpitList(android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.SpitBrief>> SpitList, int fieldId) {
        // Only fieldId 0, a change of the whole value, is acted on. It sets 0x1, so only the spit
        // recycler is rebound.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeBonusList(android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.BonusBrief>> BonusList, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * 0x4 drives all eleven text views and the secType and risk branches in executeBindings.
     */
    private boolean onChangeFund(android.databinding.ObservableField<com.talvidor.finance.networkapi.beans.FundBrief> Fund, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeManagerList(android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.ManagerBrief>> ManagerList, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change arriving during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BonusClickHandler clickHandler = mClickHandler;
        ArrayList<SpitBrief> spits = null;
        String assets = null;
        BriefLiveData viewModel = mViewModel;
        String symbol = null;
        ArrayList<BonusBrief> bonuses = null;
        ClickListener clickListener = null;

        // 0x50 means a click-handler change or a full refresh. With a null handler, clickListener
        // stays null and the two setOnClickListener calls below remove any earlier listener.
        if ((dirtyFlags & 0x50L) != 0 && clickHandler != null) {
            // the listener stub is created once and reused on later rebinds
            if (mClickHandlerOnClickListener == null) {
                mClickHandlerOnClickListener = new ClickListener();
            }
            // setValue returns the stub itself here, because clickHandler is non-null.
            clickListener = mClickHandlerOnClickListener.setValue(clickHandler);
        }

        String name = null;
        // The null flags are kept outside the reads because the placeholder choice is made after
        // the batch, and that step also needs them.
        boolean riskIsNull = false;
        String custodian = null;
        String companyDetName = null;
        String establishDateText = null;
        Integer secType = null;
        String managersInfo = null;
        ArrayList<ManagerBrief> managers = null;
        Integer risk = null;
        boolean secTypeIsNull = false;
        String allShare = null;
        String company = null;

        // 0x6f covers every bit that needs a value read from the view model. A change to the click
        // handler alone (0x10) skips this block.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                android.databinding.ObservableField<ArrayList<SpitBrief>> spitList = null;
                if (viewModel != null) {
                    // read viewModel.spits
                    spitList = viewModel.spits;
                }
                // Registers this binding on the spits field in slot 0, replacing the field
                // registered there before, so a replaced view model stops reporting through its
                // old field. A null viewModel registers nothing.
                updateRegistration(0, spitList);

                if (spitList != null) {
                    // read viewModel.spits.get()
                    spits = spitList.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                android.databinding.ObservableField<ArrayList<BonusBrief>> bonusList = null;
                if (viewModel != null) {
                    // read viewModel.bonuses
                    bonusList = viewModel.bonuses;
                }
                updateRegistration(1, bonusList);

                if (bonusList != null) {
                    // read viewModel.bonuses.get()
                    bonuses = bonusList.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                android.databinding.ObservableField<FundBrief> fund = null;
                if (viewModel != null) {
                    // read viewModel.brief
                    fund = viewModel.brief;
                }
                updateRegistration(2, fund);

                FundBrief brief = null;
                if (fund != null) {
                    // read viewModel.brief.get()
                    brief = fund.get();
                }

                CompPrief companyDet = null;
                Date establishDate = null;
                // With a null brief every value stays null. The text views are then set to null,
                // and secType and risk both take the placeholder path.
                if (brief != null) {
                    managersInfo = brief.getManagersInfo();
                    secType = brief.getSecType();
                    companyDet = brief.getCompanyDet();
                    assets = brief.getAssets();
                    company = brief.getCompany();
                    allShare = brief.getAllShare();
                    symbol = brief.getSymbol();
                    name = brief.getName();
                    risk = brief.getRisk();
                    custodian = brief.getCustodian();
                    establishDate = brief.getEstablishDate();
                }

                secTypeIsNull = secType == null;
                riskIsNull = risk == null;
                establishDateText = IsoDateTimeUtils.formatDateOnly(establishDate);
                // Records which secType case applies as local bit 0x100 (null) or 0x80 (present),
                // for the formatting step after the batch.
                if ((dirtyFlags & 0x64L) != 0) {
                    if (secTypeIsNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // The same choice for risk: 0x400 when null, 0x200 when present. For example, risk
                // 2 sets 0x200, which later calls formatRisk(2).
                if ((dirtyFlags & 0x64L) != 0) {
                    if (riskIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                if (companyDet != null) {
                    // read viewModel.brief.companyDet.name
                    companyDetName = companyDet.getName();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                android.databinding.ObservableField<ArrayList<ManagerBrief>> managerList = null;
                if (viewModel != null) {
                    // read viewModel.managers
                    managerList = viewModel.managers;
                }
                updateRegistration(3, managerList);

                if (managerList != null) {
                    // read viewModel.managers.get()
                    managers = managerList.get();
                }
            }
        }
        // batch finished
        String riskText = null;
        // 0x200 is only set when risk was non-null in this pass, so intValue() never unboxes null
        // here.
        if ((dirtyFlags & 0x200L) != 0) {
            riskText = ChangeFormatter.formatRisk(risk.intValue());
        }
        String secTypeText = null;
        if ((dirtyFlags & 0x80L) != 0) {
            secTypeText = ChangeFormatter.formatSecType(secType.intValue());
        }
        // A null secType or risk shows R.string.view_empty_string. Outside a brief update both
        // texts are reset to null, and they are only written to views under this same mask.
        if ((dirtyFlags & 0x64L) != 0) {
            // missing values show the empty placeholder text
            if (secTypeIsNull) {
                secTypeText = getRoot().getResources().getString(R.string.view_empty_string);
            }
            if (riskIsNull) {
                riskText = getRoot().getResources().getString(R.string.view_empty_string);
            }
        } else {
            riskText = null;
            secTypeText = null;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Runs on a bonus change, a view-model change or a full refresh. bonuses is null when
            // the view model or its field is null.
            BonusAdapter.setupBonusRecycler(this.bonusRecycler, bonuses);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.arrowView.setOnClickListener(clickListener);
            this.mboundView14.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Uses the same masks as the bonus list, but driven by the managers bit 0x8.
            ManagerAdapter.bindManagerRecycler(this.managerRecycler, managers);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, managersInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, companyDetName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, symbol);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, secTypeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, riskText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, establishDateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, assets);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, allShare);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, company);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, custodian);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Placed after the text updates, but it depends only on bit 0x1 (or 0x20 or 0x40), not
            // on the brief.
            SpitBriefAdapter.bindItems(this.spitRecycler, spits);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener {
        private BonusClickHandler value;
        public ClickListener setValue(BonusClickHandler value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component. Those taking a
     * ViewGroup inflate through DataBindingUtil; the others inflate fund_brief unattached and hand
     * the root to bind.
     */
    public static FundBriefBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBriefBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundBriefBinding)android.databinding.DataBindingUtil
            .inflate(inflater, com.talvidor.finance.R.layout.fund_brief, root, attachToRoot, bindingComponent);
    }
    public static FundBriefBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBriefBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fund_brief, null, false), bindingComponent);
    }
    public static FundBriefBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBriefBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException any view whose tag is not this layout's root tag, such
        // as a view inflated from another layout; the message includes the tag found.
        if (!"layout/fund_brief_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundBriefBinding(bindingComponent, view);
    }
}
