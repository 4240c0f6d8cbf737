/*
 * Binds the fund bulletin screen: a report date, an assets text, a row of stock, bond and cash
 * ratios, an investment list and a separate stock bulletin list. Two variables feed it. A
 * StockBulletinList drives only the stock bulletin recycler, and a BulletinViewModel, through its
 * fundBulletin observable, drives everything else. executeBindings registers a listener on that
 * observable, so a later change to it marks bit 0x1 through onFieldChange and schedules a rebind.
 * Setters and field changes only set dirty bits; executeBindings snapshots them and updates each
 * group of views whose mask matches.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.networkapi.beans.FundBulletin;
import com.talvidor.finance.networkapi.beans.StockBulletinList;
import com.talvidor.finance.stocks.bulletin.BulletinViewModel;

public class FundBulletinBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no binding expression; mapBindings looks them up by id and places
     * them in slots 9 to 14, after the root and the eight bound views.
     */
    private static final SparseIntArray sViews = new SparseIntArray();

    static {
        sViews.put(R.id.fund_bulletin_view, 9);
        sViews.put(R.id.fund_bulletin_top_view, 10);
        sViews.put(R.id.fund_bulletin_bottom_view, 11);
        sViews.put(R.id.stock_bulletin_view, 12);
        sViews.put(R.id.loading_progress_view, 13);
        sViews.put(R.id.load_error_view, 14);
    }

    public final CardView bottomCard;
    public final RecyclerView investmentList;
    public final CardView topCard;
    public final LinearLayout contentLayout;
    public final LinearLayout loadErrorLayout;
    public final LinearLayout loadingLayout;
    private final NestedScrollView scrollView;
    private final TextView reportDateView;
    private final TextView assetsView;
    private final TableRow ratioRow;
    private final TextView stockRatioView;
    private final TextView bondRatioView;
    private final TextView cashRatioView;
    public final ScrollDisabledRecyclerView stockBulletinView;
    public final LinearLayout stockSection;
    private StockBulletinList bulletinList;
    private BulletinViewModel viewModel;
    /**
     * Bits: 0x1 means the fundBulletin value changed, 0x2 a new bulletinList, 0x4 a new viewModel,
     * and 0x8 a full rebind.
     */
    private long dirtyFlags = -1L;

    public FundBulletinBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable field is tracked, local id 0, which executeBindings registers as
        // viewModel.fundBulletin.
        super(bindingComponent, root, 1);
        // There are fifteen slots: slot 0 is the root scroll view, slots 1 to 8 hold the bound
        // views, and slots 9 to 14 come from sViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViews);
        this.bottomCard = (CardView) bindings[11];
        this.investmentList = (RecyclerView) bindings[7];
        // Only views that carry expressions have their tags cleared; the id-only views from sViews
        // are not touched.
        this.investmentList.setTag(null);
        this.topCard = (CardView) bindings[10];
        this.contentLayout = (LinearLayout) bindings[9];
        this.loadErrorLayout = (LinearLayout) bindings[14];
        this.loadingLayout = (LinearLayout) bindings[13];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.reportDateView = (TextView) bindings[1];
        this.reportDateView.setTag(null);
        this.assetsView = (TextView) bindings[2];
        this.assetsView.setTag(null);
        this.ratioRow = (TableRow) bindings[3];
        this.ratioRow.setTag(null);
        this.stockRatioView = (TextView) bindings[4];
        this.stockRatioView.setTag(null);
        this.bondRatioView = (TextView) bindings[5];
        this.bondRatioView.setTag(null);
        this.cashRatioView = (TextView) bindings[6];
        this.cashRatioView.setTag(null);
        this.stockBulletinView = (ScrollDisabledRecyclerView) bindings[8];
        this.stockBulletinView.setTag(null);
        this.stockSection = (LinearLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both masks used by executeBindings, 0xa and 0xd, so a full rebind
            // refreshes every view.
            dirtyFlags = 0x8L;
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
        switch (variableId) {
            // Id 2 routes to the stock bulletin list and id 24 to the view model; other ids return
            // false.
            case 2:
                setBulletinList((StockBulletinList) variable);
                return true;
            case 24:
                setViewModel((BulletinViewModel) variable);
                return true;
        }
        return false;
    }

    public void setBulletinList(StockBulletinList bulletinList) {
        this.bulletinList = bulletinList;
        synchronized (this) {
            // Bit 0x2 falls only in mask 0xa, so a new list reruns the stock bulletin recycler
            // setup and leaves the fund views alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public StockBulletinList getBulletinList() {
        return bulletinList;
    }

    public void setViewModel(BulletinViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 falls only in mask 0xd, so a new view model rereads its fundBulletin and
            // refreshes the fund views and the investment list.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public BulletinViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast holds because local id 0 is only ever registered with
                // viewModel.fundBulletin.
                return onBulletinChanged((android.databinding.ObservableField<FundBulletin>) object, fieldId);
        }
        return false;
    }

    private boolean onBulletinChanged(android.databinding.ObservableField<FundBulletin> viewModelBulletin, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty, and returning true makes the base class
            // request a rebind; any other id is ignored.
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
            this.dirtyFlags = 0;
        }
        java.lang.String bulletinReportDate = null;
        java.lang.String bulletinBondRatio = null;
        java.lang.String viewModelBulletinGetViewModelBulletin_reportDate = null;
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.StockBulletin> bulletinListBulletins = null;
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.FundBulletinInvestment> bulletinArrayList = null;
        int viewModelBulletinLoadingVisibilityBulletinViewModelINVISIBLEViewINVISIBLEViewGONE = 0;
        boolean bulletinIsLoading = false;
        java.lang.String bulletinCashRatio = null;
        com.talvidor.finance.stocks.bulletin.BulletinViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<com.talvidor.finance.networkapi.beans.FundBulletin> viewModelBulletin = null;
        java.lang.String bulletinStockRatio = null;
        java.lang.String bulletinAssets = null;
        com.talvidor.finance.networkapi.beans.FundBulletin viewModelBulletinGetViewModelBulletin = null;
        com.talvidor.finance.networkapi.beans.StockBulletinList bulletinList = this.bulletinList;

        // Mask 0xa is 0x2 | 0x8. For example, setBulletinList gives bits 0x2; 0x2 & 0xa is nonzero
        // while 0x2 & 0xd is zero, so only the stock list is rebuilt.
        if ((dirtyFlags & 0xaL) != 0) {

            if (bulletinList != null) {
                // read bulletinList.bulletins
                bulletinListBulletins = bulletinList.bulletins;
            }
        }
        // Mask 0xd is 0x1 | 0x4 | 0x8, so the bulletin is reread after a new view model, a change
        // inside its fundBulletin, or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.fundBulletin
                viewModelBulletin = viewModel.fundBulletin;
            }
            // Registering on every pass moves the listener to the current observable; when the
            // view model is null, the argument is null and no fundBulletin is watched.
            updateRegistration(0, viewModelBulletin);


            if (viewModelBulletin != null) {
                // read viewModel.bulletin.get()
                viewModelBulletinGetViewModelBulletin = viewModelBulletin.get();
            }


            // A missing view model, a missing observable and an empty observable all arrive here
            // with a null bulletin, and all three count as loading.
            if(viewModelBulletinGetViewModelBulletin == null) {

                    bulletinIsLoading = true;
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(bulletinIsLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // the ratio row is hidden while no bulletin is available
                viewModelBulletinLoadingVisibilityBulletinViewModelINVISIBLEViewINVISIBLEViewGONE = ((bulletinIsLoading) ? (View.GONE) : (View.VISIBLE));

            // With no bulletin, every text, the investment list and the raw date stay null, and
            // those nulls are still passed to the views and the recycler setup below, replacing
            // the old values.
            if (viewModelBulletinGetViewModelBulletin != null) {
                // read viewModel.bulletin.get().bondRatio
                bulletinBondRatio = viewModelBulletinGetViewModelBulletin.getBondRatio();
                // read viewModel.bulletin.get().cashRatio
                bulletinCashRatio = viewModelBulletinGetViewModelBulletin.getCashRatio();
                // read viewModel.bulletin.get().arrayList
                bulletinArrayList = viewModelBulletinGetViewModelBulletin.getArrayList();
                // read viewModel.bulletin.get().assets
                bulletinAssets = viewModelBulletinGetViewModelBulletin.getAssets();
                // read viewModel.bulletin.get().stockRatio
                bulletinStockRatio = viewModelBulletinGetViewModelBulletin.getStockRatio();
                // read viewModel.bulletin.get().reportDate
                viewModelBulletinGetViewModelBulletin_reportDate = viewModelBulletinGetViewModelBulletin.reportDate;
            }

                // read com.talvidor.finance.utils.IsoDateTimeUtils.formatDateString(viewModel.bulletin.get().reportDate)
                bulletinReportDate = com.talvidor.finance.utils.IsoDateTimeUtils.formatDateString(viewModelBulletinGetViewModelBulletin_reportDate);
        }
        // This uses the same mask as the read block above, so the values written here are always
        // the ones read in this pass.
        if ((dirtyFlags & 0xdL) != 0) {


            com.talvidor.finance.stocks.bulletin.BulletinAdapter.setupBulletinRecycler(this.investmentList, bulletinArrayList);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reportDateView, bulletinReportDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.assetsView, bulletinAssets);
             this.ratioRow.setVisibility(viewModelBulletinLoadingVisibilityBulletinViewModelINVISIBLEViewINVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stockRatioView, bulletinStockRatio);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bondRatioView, bulletinBondRatio);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cashRatioView, bulletinCashRatio);
        }
        // The stock bulletin recycler is set up only under mask 0xa, whatever state the fund
        // bulletin is in.
        if ((dirtyFlags & 0xaL) != 0) {


            com.talvidor.finance.stocks.pressreleases.StockBulletinAdapter.setupRecyclerView(this.stockBulletinView, bulletinListBulletins);
        }
    }


    public static FundBulletinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBulletinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundBulletinBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fund_bulletin, root, attachToRoot, bindingComponent);
    }

    public static FundBulletinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBulletinBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation goes through bind, so the root tag check applies on this path too.
        return bind(inflater.inflate(R.layout.fund_bulletin, null, false), bindingComponent);
    }

    public static FundBulletinBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBulletinBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag marks the root of this layout; any other view throws, naming the tag it carried.
        if (!"layout/fund_bulletin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundBulletinBinding(bindingComponent, view);
    }
}
