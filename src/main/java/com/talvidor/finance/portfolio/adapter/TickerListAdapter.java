/*
 * RecyclerView adapter and data-binding helpers for a portfolio's ticker list: one row per ticker
 * from the callbacks, then a trailing add-more row. bindTickerList, used from layouts through the
 * delegate and viewModel attributes, installs a vertical layout manager and a new adapter. The two
 * other binding adapters use a status code and the diff-price setting to decide whether a status
 * label or a price change is shown. Each bind reads the ticker list and diff-price setting from
 * TickerListCallbacks afresh.
 */
package com.talvidor.finance.portfolio.adapter;

import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.databinding.PortfolioTickerAddMoreBinding;
import com.talvidor.finance.databinding.PortfolioTickerItemBinding;
import com.talvidor.finance.portfolio.home.PortfolioItemListener;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.utils.StringUtils;

import java.util.List;

public class TickerListAdapter extends RecyclerView.Adapter {
    private final TickerListCallbacks callbacks;
    /**
     * Bound into every row, and set as each ticker row's long-click listener.
     */
    private final PortfolioItemListener dataHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked generic cast is not checked at runtime; bindTickerItem returns before
        // touching the binding for the add-more row.
        bindTickerItem((DataBindingViewHolder<PortfolioTickerItemBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTickerViewHolder(parent, viewType);
    }

    public TickerListAdapter(TickerListCallbacks adapter, PortfolioItemListener holder) {
        this.callbacks = adapter;
        this.dataHolder = holder;
    }

    public DataBindingViewHolder createTickerViewHolder(ViewGroup parent, int viewType) {
        DataBindingViewHolder holder;
        // The holding binding and long-click listener are set once per holder at creation;
        // per-position data is set in bindTickerItem.
        if (viewType == TickerViewType.TICKER.ordinal()) {
            holder = new DataBindingViewHolder<>(parent, R.layout.portfolio_ticker_item);

            ((PortfolioTickerItemBinding) holder.getBinding()).setHolding(dataHolder);
            ((PortfolioTickerItemBinding) holder.getBinding()).clickContainer.setOnLongClickListener(dataHolder);
        } else {
            holder = new DataBindingViewHolder<>(parent, R.layout.portfolio_ticker_add_more);
            ((PortfolioTickerAddMoreBinding) holder.getBinding()).setTicker(dataHolder);
        }
        return holder;
    }

    public void bindTickerItem(DataBindingViewHolder<PortfolioTickerItemBinding> holder, int position) {
        // The last position is the add-more row, which needs no per-position binding. For example,
        // with 3 tickers the count is 4, and position 3 returns here.
        if (position >= getItemCount() - 1) {
            return;
        }
        PortfolioTickerItem viewModel = callbacks.getTickers().get(position);
        // A paused ticker shows the paused text as its remark instead of a change value, and the
        // quote text is not styled here.
        if (viewModel.isPause()) {
            Resources resources = holder.getBinding().quoteText.getResources();
            viewModel.remark.set(resources.getString(R.string.stock_paused));
        } else {
            // With diff price on, the absolute change is used; otherwise the change ratio is
            // formatted as a percent string with the percent sign removed.
            CommonBindingAdapters.setChangeRatioAndBackground(holder.getBinding().quoteText, callbacks.isShowDiffPrice() ? viewModel.displayChange : NumberFormatter.formatPercentString(viewModel.displayChangeRatio).replace("%", ""));
            viewModel.remark.set(callbacks.isShowDiffPrice() ? viewModel.displayChange : viewModel.displayChangeRatio);
        }
        // visible is false only for the last ticker row, at count minus two. For example, with 3
        // tickers only position 2 gets false.
        viewModel.visible.set(position != getItemCount() - 2 ? true : false);
        // Falls back to "-" when there is no display price.
        holder.getBinding().name.setText(StringUtils.isNotEmpty(viewModel.displayPrice) ? viewModel.displayPrice : "-");
        // The ticker item keeps a reference to the root view of the row it is currently bound to.
        viewModel.view = holder.getBinding().getRoot();
        holder.getBinding().setPortfolioTicker(viewModel);
        holder.getBinding().setViewModel(viewModel.getBindings());

        // The holder is stored on both views so listeners can recover the row from the clicked
        // view.
        holder.getBinding().clickContainer.setTag(holder);
        holder.getBinding().getRoot().setTag(holder);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        // The final position is always the add-more row, even when there are no tickers.
        return position < getItemCount() - 1 ? TickerViewType.TICKER.ordinal() : TickerViewType.ADD_MORE.ordinal();
    }

    @Override
    public int getItemCount() {
        // Plus one for the add-more row.
        return callbacks.getTickers().size() + 1;
    }

    @BindingAdapter(value = {"delegate", "viewModel"})
    public static void bindTickerList(RecyclerView recyclerView, TickerListCallbacks viewModel, PortfolioItemListener dataHolder) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new TickerListAdapter(viewModel, dataHolder));
    }

    @BindingAdapter(value = {"statusText", "isShowDiffPriceText", "pChangeText", "pChRatioText"})
    public static void bindStatusText(TextView textView,
                                      String status,
                                      Boolean isShowDiffPrice,
                                      String pChange,
                                      String pChRatio) {
        // Shown only for status "A" or "F", and only when the value matching the diff-price
        // setting is non-empty. isShowDiffPrice is unboxed, so it must not be null.
        boolean hidden = StringUtils.isEmpty(status) ||
                !("A".equals(status) || "F".equals(status))
                || (isShowDiffPrice && StringUtils.isEmpty(pChange))
                || (!isShowDiffPrice && StringUtils.isEmpty(pChRatio));
        textView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (!hidden) {
            if ("A".equals(status)) {
                textView.setText(AppSession.getAppContext().getString(R.string.label_status_A));
            } else if ("F".equals(status)) {
                textView.setText(AppSession.getAppContext().getString(R.string.label_status_F));
            }
        }
    }

    /**
     * Uses the same visibility rule as bindStatusText, but shows the change value itself: the
     * absolute change with color when diff price is on, otherwise the ratio without a background.
     */
    @BindingAdapter(value = {"status", "isShowDiffPrice", "pChange", "pChRatio"})
    public static void bindPriceChange(TextView textView,
                                       String status,
                                       Boolean isShowDiffPrice,
                                       String pChange,
                                       String pChRatio) {
        //check settings.isShowDiffPrice
        boolean hidden = StringUtils.isEmpty(status) ||
                !("A".equals(status) || "F".equals(status))
                || (isShowDiffPrice && StringUtils.isEmpty(pChange))
                || (!isShowDiffPrice && StringUtils.isEmpty(pChRatio));
        textView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        //show the text
        if (!hidden && isShowDiffPrice) {
            CommonBindingAdapters.setChangeNumberWithColor(textView, pChange);
        } else if (!hidden && !isShowDiffPrice) {
            CommonBindingAdapters.setChangeRatioWithoutBackground(textView, pChRatio);
        }
    }

    /**
     * Within this adapter, only getTickers and isShowDiffPrice are called.
     */
    public static interface TickerListCallbacks {
        Handler getHandler();

        boolean isShowDiffPrice();

        void refresh();

        List<PortfolioTickerItem> getTickers();
    }

    /**
     * The ordinals serve as view type ids: 0 for a ticker row, 1 for the add-more row.
     */
    private enum TickerViewType {
        TICKER,
        ADD_MORE;
    }
}
