/*
 * Feeds a RecyclerView with a ticker's trading history. It shows three fixed header rows (a gain
 * summary, a section title and a table title), then one row per entry in
 * model.tradingItemsObservable, so adapter position p maps to list index p - 3. Item rows share
 * one TradingClickListener, which sends taps back to onItemClick or opens a delete dialog. Tapping
 * an item posts a FragmentRequest for an edit screen on the default EventBus, or shows a toast
 * when the model has no source.
 */
package com.talvidor.finance.portfolio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.PortfolioTickerTradingItemBinding;
import com.talvidor.finance.databinding.TickerGainSummaryBinding;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.portfolio.binding.TickerDetailViewModel;
import com.talvidor.finance.portfolio.binding.TradingItemViewModel;
import com.talvidor.finance.portfolio.empty.EmptyClickListener;
import com.talvidor.finance.portfolio.gain.AddOrEditTradingFragment;

import java.util.List;

public class TradingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private enum ViewType {
        TRADING_GAIN_SUMMARY,
        TRADING_SECTION_TITLE,
        TRADING_TABLE_TITLE,
        TRADING_ITEM
    }

    private final TickerDetailViewModel model;
    private EmptyClickListener summary = new EmptyClickListener();
    private final View.OnClickListener clickListener = new TradingClickListener(this);

    public TradingAdapter(final TickerDetailViewModel model) {
        this.model = model;
    }

    /**
     * Called by TradingClickListener with the tapped item container, whose tag holds the view
     * holder set in onCreateViewHolder.
     */
    final void onItemClick(View v) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        // NO_POSITION means the row has been removed or its position is not yet known, so the tap
        // is ignored rather than indexing the list with -1 - 3 = -4.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // the first three rows are headers
        int index = holder.getAdapterPosition() - 3;
        // For example, adapter position 5 selects trading item 2.
        TradingItemViewModel trading = model.tradingItemsObservable.get().get(index);
        if (model.source == null) {
            Toast.makeText(AppSession.getAppContext(), R.string.empty_portfolio_list, Toast.LENGTH_SHORT).show();
        } else {
            AddOrEditTradingFragment fragment = AddOrEditTradingFragment.createForPosition(model.source, trading);
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(fragment));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        DataBindingViewHolder holder;
        // View types are the enum ordinals produced by getItemViewType, and any value other than
        // the three header types falls through to the item layout.
        if (viewType == ViewType.TRADING_GAIN_SUMMARY.ordinal()) {
            holder = new DataBindingViewHolder<TickerGainSummaryBinding>(parent, R.layout.ticker_gain_summary);
        } else if (viewType == ViewType.TRADING_SECTION_TITLE.ordinal()) {
            holder = new DataBindingViewHolder<>(parent, R.layout.portfolio_ticker_trading_section_title);
        } else if (viewType == ViewType.TRADING_TABLE_TITLE.ordinal()) {
            holder = new DataBindingViewHolder<>(parent, R.layout.portfolio_ticker_trading_table_title);
        } else {
            holder = new DataBindingViewHolder<PortfolioTickerTradingItemBinding>(parent, R.layout.portfolio_ticker_trading_item);
            // Only item rows get listeners. Both the container and the right menu view are tagged
            // with the holder, so the shared listener can recover the row from whichever view was
            // tapped.
            PortfolioTickerTradingItemBinding binding = (PortfolioTickerTradingItemBinding)holder.getBinding();
            binding.itemContainer.setTag(holder);
            binding.itemContainer.setOnClickListener(clickListener);
            binding.rightMenuView.setTag(holder);
            binding.rightMenuView.setOnClickListener(clickListener);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are the headers, and every later position is a trading item.
        if (position == 0) return ViewType.TRADING_GAIN_SUMMARY.ordinal();
        if (position == 1) return ViewType.TRADING_SECTION_TITLE.ordinal();
        if (position == 2) return ViewType.TRADING_TABLE_TITLE.ordinal();
        return ViewType.TRADING_ITEM.ordinal();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Rows 1 and 2 are static titles, so neither branch binds anything to them.
        if (position == 0) {
            TickerGainSummaryBinding binding = (TickerGainSummaryBinding)((DataBindingViewHolder) holder).getBinding();
            binding.setSummary(model.tickerObservable.get());
            binding.currencyList.setText(ForeignExchangeManager.getInstance().getCurrencySymbol(model.tickerObservable.get().currencyId.get()));
            // The label reads total holding cost when there are no trades and total cost
            // otherwise.
            binding.totalHoldingCostView.setText(model.tradingCountObservable.get() == 0
                    ? AppSession.getAppContext().getString(R.string.total_holding_cost)
                    : AppSession.getAppContext().getString(R.string.total_cost));
            binding.executePendingBindings();
        } else if (position > 2) {
            PortfolioTickerTradingItemBinding binding
                    = (PortfolioTickerTradingItemBinding)((DataBindingViewHolder) holder).getBinding();
            TradingItemViewModel record = model.tradingItemsObservable.get().get(position - 3);
            binding.setRecord(record);
            // The divider is hidden only under the last item: with 4 items, position 6 gives index
            // 3, which equals size - 1.
            binding.bottomLine.setVisibility(position - 3 == model.tradingItemsObservable.get().size() - 1 ? View.GONE : View.VISIBLE);
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        List<TradingItemViewModel> tradingItemViewModelList = model.tradingItemsObservable.get();
        int size = tradingItemViewModelList == null ? 0 : tradingItemViewModelList.size();
        // A null list counts as empty, so the three header rows are always present.
        return size + 3;
    }
}
