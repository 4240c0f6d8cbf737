/*
 * Binds the stock market screen: top gainers, top losers and ETF lists, an economic-calendar chart
 * flipper, a date label, a "more" card and an included sector card. Each variable setter stores
 * its value and ORs in a dirty bit, and each registered observable ORs in its own bit through
 * onFieldChange. executeBindings snapshots and clears those bits, then re-runs only the adapters
 * whose mask intersects them. Bit 0x1000 means full invalidation and is in every mask, so the
 * first pass applies everything. The included sector card binding is invalidated, queried and
 * flushed together with this one.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.market.common.TickerListAdapter;
import com.talvidor.finance.market.common.grid.GridTickerAdapter;
import com.talvidor.finance.market.common.grid.GridTickerItem;
import com.talvidor.finance.market.common.list.ListTickerAdapter;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemCallback;
import com.talvidor.finance.market.common.list.TickerListState;
import com.talvidor.finance.market.common.list.TickerTagClickListener;
import com.talvidor.finance.market.stock.StockClickHandler;
import com.talvidor.finance.market.stock.StockViewModel;
import com.talvidor.finance.market.stock.TickerCardAdapter;
import com.talvidor.finance.market.stock.economy.TodayEconomyBindings;
import com.talvidor.finance.market.stock.sectorcard.SectorHeaderClickListener;
import com.talvidor.finance.market.stock.sectorcard.SectorListViewModel;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;
import com.talvidor.finance.utils.TickerChartTab;

import java.util.Calendar;

public class FragmentMarketStockBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The included market_sector_card layout sits inside slot 6, the header layout, and its
        // own binding occupies slot 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(6,
            new String[] {"market_sector_card"},
            new int[] {8},
            new int[] {R.layout.market_sector_card});
        // Views in this table, slots 9 to 16, are found by id. Slots below 9 are not listed and
        // are filled by mapBindings from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stock_whole_nestedscrollview, 9);
        sViewsWithIds.put(R.id.chart_container, 10);
        sViewsWithIds.put(R.id.tab_daily_index_time_chart, 11);
        sViewsWithIds.put(R.id.tab_five_day_index_time_chart, 12);
        sViewsWithIds.put(R.id.tab_three_month_index_time_chart, 13);
        sViewsWithIds.put(R.id.tab_six_month_index_time_chart, 14);
        sViewsWithIds.put(R.id.tab_one_year_index_time_chart, 15);
        sViewsWithIds.put(R.id.tab_five_year_index_time_chart, 16);
    }

    public final FrameLayout chartContainer;

    public final ScrollDisabledRecyclerView topGainersList;

    public final ScrollDisabledRecyclerView topLosersList;

    public final SwipeRefreshLayout swipeRefresh;

    public final LinearLayout headerLayout;

    /**
     * Child binding for the included card. This binding forwards sectorCard and sectorCardVm to it
     * and runs its pending bindings at the end of each pass.
     */
    public final SectorCardBinding marketSectorCardBinding;

    public final ScrollDisabledRecyclerView etfList;

    public final NestedScrollView stockScrollView;

    public final TickerChartTab dailyChart;

    public final TickerChartTab fiveDayChart;

    public final TickerChartTab fiveYearChart;

    public final TickerChartTab oneYearChart;

    public final TickerChartTab sixMonthChart;

    public final TickerChartTab threeMonthChart;

    public final TextView dateText;

    public final CardView moreCard;

    public final ViewFlipper chartFlipper;

    /**
     * Dirty bits per variable: sectorCardVm 0x20, stockVm 0x40, tickerVm 0x80, marketVm 0x100,
     * sectorCard 0x200, quoteVm 0x800. Bits 0x1 to 0x10 come from onFieldChange.
     */
    private SectorHeaderClickListener sectorCardVm;
    private TickerTagClickListener marketVm;
    private StockClickHandler stockVm;
    private SectorListViewModel sectorCard;
    private StockViewModel tickerVm;
    private TickerListState quoteVm;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1000 before
     * any pass runs.
     */
    private long dirtyFlags = -1;
    /**
     * Created on first need in executeBindings and then reused, so a new stockVm only swaps the
     * model inside this one listener.
     */
    private StockClickListener stockClickListener;
    public FragmentMarketStockBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // The 17 slots are: the root and seven bound views at 0 to 7, the included card's binding
        // at 8, and eight id-only views at 9 to 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.chartContainer = (FrameLayout) bindings[10];
        this.topGainersList = (ScrollDisabledRecyclerView) bindings[1];
        this.topGainersList.setTag(null);
        this.topLosersList = (ScrollDisabledRecyclerView) bindings[7];
        this.topLosersList.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        this.headerLayout = (LinearLayout) bindings[6];
        this.headerLayout.setTag(null);
        // This slot holds a binding object, not a view, so no tag is cleared for it.
        this.marketSectorCardBinding = (SectorCardBinding) bindings[8];
        this.etfList = (ScrollDisabledRecyclerView) bindings[2];
        this.etfList.setTag(null);
        this.stockScrollView = (NestedScrollView) bindings[9];
        this.dailyChart = (TickerChartTab) bindings[11];
        this.fiveDayChart = (TickerChartTab) bindings[12];
        this.fiveYearChart = (TickerChartTab) bindings[16];
        this.oneYearChart = (TickerChartTab) bindings[15];
        this.sixMonthChart = (TickerChartTab) bindings[14];
        this.threeMonthChart = (TickerChartTab) bindings[13];
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.moreCard = (CardView) bindings[3];
        this.moreCard.setTag(null);
        this.chartFlipper = (ViewFlipper) bindings[5];
        this.chartFlipper.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    /**
     * Sets only 0x1000, which every mask in executeBindings includes, so the next pass re-applies
     * everything. It also invalidates the child binding, which is why the constructor may call it
     * only after marketSectorCardBinding is assigned.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1000L;
        }
        marketSectorCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the included sector card still counts, since executeBindings
        // flushes that child too.
        if (marketSectorCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable is not part of this layout.
        // An accepted id given a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (14 == variableId) {
            // accepted, nothing is bound for this variable
        }
        else if (33 == variableId) {
            setSectorCardVm((SectorHeaderClickListener) variable);
        }
        else if (16 == variableId) {
            setMarketVm((TickerTagClickListener) variable);
        }
        else if (42 == variableId) {
            setStockVm((StockClickHandler) variable);
        }
        else if (32 == variableId) {
            setSectorCard((SectorListViewModel) variable);
        }
        else if (24 == variableId) {
            setTickerVm((StockViewModel) variable);
        }
        else if (15 == variableId) {
            setQuoteVm((TickerListState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppSession(AppSession appSession) {
        // nothing is bound for this variable
    }
    public AppSession getAppSession() {
        return null;
    }
    /**
     * Every setter follows the same order: store the value, OR its bit under the lock, notify by
     * the variable's id, then request a rebind. The bit decides which adapters the next pass
     * re-runs.
     */
    public void setSectorCardVm(SectorHeaderClickListener sectorCardVm) {
        this.sectorCardVm = sectorCardVm;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public SectorHeaderClickListener getSectorCardVm() {
        return sectorCardVm;
    }
    public void setMarketVm(TickerTagClickListener marketVm) {
        this.marketVm = marketVm;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public TickerTagClickListener getMarketVm() {
        return marketVm;
    }
    public void setStockVm(StockClickHandler stockVm) {
        this.stockVm = stockVm;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public StockClickHandler getStockVm() {
        return stockVm;
    }
    public void setSectorCard(SectorListViewModel sectorCard) {
        this.sectorCard = sectorCard;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public SectorListViewModel getSectorCard() {
        return sectorCard;
    }
    /**
     * Bit 0x80 lies in masks 0x10cd, 0x10c1, 0x1084 and 0x1088. A new tickerVm therefore makes the
     * next pass re-read and re-register all three of its observables and rebind the gainers grid,
     * the losers cards and the flipper. etfList, under 0x1902, is left alone.
     */
    public void setTickerVm(StockViewModel tickerVm) {
        this.tickerVm = tickerVm;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public StockViewModel getTickerVm() {
        return tickerVm;
    }
    /**
     * quoteVm and marketVm both feed etfList, so either bit, 0x800 or 0x100, re-runs setupListView
     * with items, callback and symbol read afresh.
     */
    public void setQuoteVm(TickerListState quoteVm) {
        this.quoteVm = quoteVm;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public TickerListState getQuoteVm() {
        return quoteVm;
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings. Only fieldId 0
     * sets a bit, and a true result lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuoteVm((android.databinding.ObservableArrayList) object, fieldId);
            case 1 :
                return onChangeQuoteItems((TickerListAdapter) object, fieldId);
            case 2 :
                return onChangeCalendarData((android.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeSectorItems((TickerListAdapter) object, fieldId);
            case 4 :
                return onChangeSectorCardBinding((SectorCardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 watches tickerVm.tickerItemList. Its bit 0x1 is in 0x10c1 but not in any other
     * adapter mask, so a list change rebinds just the top losers cards.
     */
    private boolean onChangeQuoteVm(android.databinding.ObservableArrayList<TickerListState> QuoteVm, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 1 watches quoteVm.items; bit 0x2 is only in 0x1902, so it re-runs the ETF list setup
     * alone.
     */
    private boolean onChangeQuoteItems(TickerListAdapter<TickerItem> QuoteItems, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 2 watches tickerVm.economicCalendar; bit 0x4 re-reads its value and rebinds only the
     * chart flipper.
     */
    private boolean onChangeCalendarData(android.databinding.ObservableField<EconomicCalendarNew> CalendarData, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 3 watches tickerVm.tickerRecords; bit 0x8 rebinds only the top gainers grid.
     */
    private boolean onChangeSectorItems(TickerListAdapter<GridTickerItem> SectorItems, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSectorCardBinding(SectorCardBinding SectorCardBinding, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock before any view work means a change arriving
        // mid-pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Variables are copied into locals so the whole pass works from one set even if a setter
        // runs meanwhile.
        final SectorHeaderClickListener sectorCardVm = this.sectorCardVm;
        final StockClickHandler stockVm = this.stockVm;
        final StockViewModel tickerVm = this.tickerVm;
        final TickerTagClickListener marketVm = this.marketVm;
        final SectorListViewModel sectorCard = this.sectorCard;
        EconomicCalendarNew calendarData = null;
        TickerListAdapter<GridTickerItem> tickerRecords = null;
        final TickerListState quoteVm = this.quoteVm;
        StockClickListener stockVmOnClick = null;
        android.databinding.ObservableArrayList<TickerListState> tickerItemList = null;
        android.databinding.ObservableField<EconomicCalendarNew> economicCalendar = null;
        TickerItemCallback marketVmItemCallback = null;
        TickerListAdapter<TickerItem> quoteItems = null;
        java.lang.String quoteItemsSymbol = null;

        // With stockVm null the listener local stays null, so moreCard's click listener is
        // cleared.
        if ((dirtyFlags & 0x1040L) != 0) {
                if(stockVm != null) {
                    if(stockClickListener == null) {
                        stockClickListener = new StockClickListener();
                    }
                    stockVmOnClick = stockClickListener.setModel(stockVm);
                }
        }
        // 0x10cd is exactly the union of the three tickerVm masks below, so none of tickerVm's
        // fields is read unless one of them is due.
        if ((dirtyFlags & 0x10cdL) != 0) {

            if ((dirtyFlags & 0x10c1L) != 0) {
                if(tickerVm != null) {
                    // read tickerVm.tickerItemList
                    tickerItemList = tickerVm.tickerItemList;
                }
                // updateRegistration moves slot 0's listener to the current list. With tickerVm
                // null it receives null and the slot watches nothing.
                updateRegistration(0, tickerItemList);
            }
            if ((dirtyFlags & 0x1084L) != 0) {
                if(tickerVm != null) {
                    // read tickerVm.economicCalendar
                    economicCalendar = tickerVm.economicCalendar;
                }
                updateRegistration(2, economicCalendar);

                // The flipper receives null when tickerVm, its calendar field or that field's
                // value is null.
                if(economicCalendar != null) {
                    // read tickerVm.economicCalendar.data
                    calendarData = economicCalendar.get();
                }
            }
            if ((dirtyFlags & 0x1088L) != 0) {
                if(tickerVm != null) {
                    // read tickerVm.tickerRecords
                    tickerRecords = tickerVm.tickerRecords;
                }
                updateRegistration(3, tickerRecords);
            }
        }
        // Items and symbol come from quoteVm and the callback from marketVm. Either object may be
        // null on its own, and the adapter then gets null for the matching arguments.
        if ((dirtyFlags & 0x1902L) != 0) {

            if(marketVm != null) {
                // read marketVm.itemCallback
                marketVmItemCallback = marketVm.itemCallback;
            }
            if (quoteVm != null) {
                // read quoteVm.items
                quoteItems = quoteVm.items;
                // read quoteVm.symbol
                quoteItemsSymbol = quoteVm.symbol;
            }
            updateRegistration(1, quoteItems);
        }
        if ((dirtyFlags & 0x1088L) != 0) {
            GridTickerAdapter.setupGridView(this.topGainersList, tickerRecords);
        }
        if ((dirtyFlags & 0x10c1L) != 0) {
            TickerCardAdapter.bindTickerCards(this.topLosersList, tickerItemList, stockVm, stockVm);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.marketSectorCardBinding.setViewModel(sectorCard);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            this.marketSectorCardBinding.setClickHandler(sectorCardVm);
        }
        if ((dirtyFlags & 0x1902L) != 0) {
            ListTickerAdapter.setupListView(this.etfList, quoteItems, marketVmItemCallback, quoteItemsSymbol);
        }
        // The day of month is read from the device clock at bind time and only under the
        // full-invalidation bit, so the label changes only after another invalidateAll. A pass on
        // the seventh day of a month shows 7.
        if ((dirtyFlags & 0x1000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.moreCard.setOnClickListener(stockVmOnClick);
        }
        if ((dirtyFlags & 0x1084L) != 0) {
            TodayEconomyBindings.bindEconomicViewFlipper(this.chartFlipper, calendarData);
        }
        // Flushes the child's pending bindings in this same pass, after its view model and click
        // handler were set above.
        marketSectorCardBinding.executePendingBindings();
    }
    // Listener Stub Implementations
    public static class StockClickListener implements android.view.View.OnClickListener{
        private StockClickHandler model;
        /**
         * Returns null for a null model, so the result can go straight to setOnClickListener;
         * otherwise it returns this same instance.
         */
        public StockClickListener setModel(StockClickHandler model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setModel only with a non-null stockVm, so the model here is
            // the last non-null handler given.
            this.model.onClick(arg0);
        }
    }
    public static FragmentMarketStockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating through DataBindingUtil with a parent lets attachToRoot decide whether the root is
     * added to it.
     */
    public static FragmentMarketStockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentMarketStockBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_market_stock, root, attachToRoot, bindingComponent);
    }
    public static FragmentMarketStockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMarketStockBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_market_stock, null, false), bindingComponent);
    }
    public static FragmentMarketStockBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMarketStockBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of fragment_market_stock still carrying its layout tag.
        // Otherwise this throws, naming the tag it found.
        if (!"layout/fragment_market_stock_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMarketStockBinding(bindingComponent, view);
    }
}
