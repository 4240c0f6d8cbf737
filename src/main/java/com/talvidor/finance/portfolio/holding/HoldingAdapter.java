/*
 * Draws the portfolio holdings screen as one RecyclerView with fixed rows around a variable list.
 * Positions 0, 1 and 2 are the gain summary, the gain trend chart and the option spinner, and the
 * last position is an empty footer. The rows between show either open holdings or closed items
 * from HoldingViewModel, chosen by its optionIndex. Row kinds are ordinals of the private ViewType
 * enum, and clicks on item rows go to the shared HoldingItemController, with the view holder
 * stored as the view's tag.
 */
package com.talvidor.finance.portfolio.holding;

import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.databinding.PortfolioGainSummaryBinding;
import com.talvidor.finance.databinding.PortfolioGainTrendChartBinding;
import com.talvidor.finance.databinding.PortfolioHoldingOptionSpinnerBinding;
import com.talvidor.finance.databinding.PortfolioTickerClosedHoldingItemBinding;
import com.talvidor.finance.databinding.PortfolioTickerHoldingItemBinding;
import com.talvidor.finance.global.ForeignExchangeManager;

public class HoldingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_GAIN_SUMMARY = 0;
    public static final int TYPE_GAIN_TREND = 1;
    private final HoldingViewModel viewModel;
    /**
     * One controller instance is the click listener for every item row and also supplies the
     * spinner's selection listener.
     */
    private final com.talvidor.finance.portfolio.holdingmenu.HoldingItemController presenter;

    public HoldingAdapter(HoldingViewModel viewModel, com.talvidor.finance.portfolio.holdingmenu.HoldingItemController holdingItem) {
        this.viewModel = viewModel;
        this.presenter = holdingItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataBindingViewHolder vh;
        if (viewType == ViewType.GAIN_SUMMARY.ordinal()) {
            vh = new DataBindingViewHolder<PortfolioGainSummaryBinding>(parent, R.layout.portfolio_gain_summary);
            PortfolioGainSummaryBinding portfolioGainSummaryBinding = (PortfolioGainSummaryBinding) vh.getBinding();
        } else if (viewType == ViewType.GAIN_TREND.ordinal()) {
            vh = new DataBindingViewHolder<PortfolioGainTrendChartBinding>(parent, R.layout.portfolio_gain_trend_chart);
            ((PortfolioGainTrendChartBinding) vh.getBinding()).trendChart.setPortfolioId(viewModel.portfolio.get().getPortfolioId());
        } else if (viewType == ViewType.HOLDING_OPTION.ordinal()) {
            vh = new DataBindingViewHolder<PortfolioHoldingOptionSpinnerBinding>(parent, R.layout.portfolio_holding_option_spinner);
            ((PortfolioHoldingOptionSpinnerBinding) vh.getBinding()).spinner.setOnItemSelectedListener(presenter.tabSelectedListener);
        } else if (viewType == ViewType.HOLDING_ITEM.ordinal()) {
            vh = new DataBindingViewHolder<PortfolioTickerHoldingItemBinding>(parent, R.layout.portfolio_ticker_holding_item);
        } else if (viewType == ViewType.HOLDING_EMPTY_ITEM.ordinal()) {
            vh = new DataBindingViewHolder<>(parent, R.layout.portfolio_ticker_empty_item);
        } else {
            vh = new DataBindingViewHolder<PortfolioTickerClosedHoldingItemBinding>(parent, R.layout.portfolio_ticker_closed_holding_item);
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test comes before the option test, so with an empty list (count 4) position 3
        // is the footer. Item rows switch layout with optionIndex, so after it changes the rows
        // must be rebound, as bindHoldingOption does through notifyDataSetChanged.
        return (position == 0) ? ViewType.GAIN_SUMMARY.ordinal() :
                position == 1 ? ViewType.GAIN_TREND.ordinal() :
                        position == 2 ? ViewType.HOLDING_OPTION.ordinal() :
                                position == getItemCount() - 1 ? ViewType.HOLDING_EMPTY_ITEM.ordinal() :
                                        viewModel.optionIndex.get() == 0 ? ViewType.HOLDING_ITEM.ordinal() : ViewType.CLOSED_HOLDING_ITEM.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            PortfolioGainSummaryBinding binding = (PortfolioGainSummaryBinding) ((DataBindingViewHolder) holder).getBinding();
            binding.setModel(viewModel.portfolioGain.get());
            // The view model's constructor fills portfolioGain with an empty
            // PortfolioGainViewModel, so this row can bind before the first response arrives.
            binding.marketValueTextView.setText(viewModel.portfolioGain.get().marketValue.get());
            binding.currencyList.setText(ForeignExchangeManager.getInstance().getCurrencySymbol(viewModel.portfolioGain.get().currencyId.get()));
            binding.executePendingBindings();
        } else if (position == 1) {
            PortfolioGainTrendChartBinding binding = (PortfolioGainTrendChartBinding) ((DataBindingViewHolder) holder).getBinding();
            binding.setHolding(viewModel);
            binding.executePendingBindings();
        } else if (position <= 2 || position == getItemCount() - 1) {
            // the option spinner and the empty footer need no binding
        } else if (viewModel.optionIndex.get() == 0) {
            PortfolioTickerHoldingItemBinding binding = (PortfolioTickerHoldingItemBinding) ((DataBindingViewHolder) holder).getBinding();
            // The list index is the position minus the three header rows: position 3 is item 0,
            // and the last item sits at getItemCount() - 2, just above the footer.
            binding.setHolding(viewModel.getHoldingItems().get(position - 3));
            // The divider under the last item is hidden; for example, with 5 items the count is 9
            // and position 7 drops its line.
            binding.bottomLine.setVisibility(position == getItemCount() - 2 ? View.GONE : View.VISIBLE);
            binding.contentLayout.setOnClickListener(presenter);
            // The holder travels as the tag so the shared click listener can tell which row was
            // tapped.
            binding.contentLayout.setTag(holder);
            binding.menuRightView.setOnClickListener(presenter);
            binding.menuRightView.setTag(holder);
            Paint symbolPaint = binding.symbolText.getPaint();
            String symbol = binding.getHolding().symbol.get();
            int width = !TextUtils.isEmpty(symbol) ? symbol.length() : 0;
            Rect symbolRect = new Rect();
            // A null symbol is swapped for an empty string with length 0, giving an empty
            // rectangle instead of a NullPointerException.
            symbolPaint.getTextBounds(symbol == null ? "" : symbol, 0, width, symbolRect);
            // Example: if the symbol measures 40px and the exchange code 30px, and dpToPx(72) and
            // dpToPx(53) give 144px and 106px, the name block gets 214px and the name may use 1080
            // - 320 = 760px on a 1080px screen.
            int symbolParam = symbolRect.width() + ViewUtils.dpToPx(72);
            Paint exchangeTextPaint = binding.exchangeText.getPaint();
            String exchangeCode = binding.getHolding().exchangeCode.get();
            int exchangeCodeLength = !TextUtils.isEmpty(exchangeCode) ? exchangeCode.length() : 0;
            Rect exchangeCodeRect = new Rect();
            exchangeTextPaint.getTextBounds(exchangeCode == null ? "" : exchangeCode, 0, exchangeCodeLength, exchangeCodeRect);
            symbolParam += exchangeCodeRect.width();
            // -2 is a WRAP_CONTENT height with weight 1; the width counts only the two measured
            // codes plus the 72dp allowance.
            binding.nameRemainLayout.setLayoutParams(new LinearLayout.LayoutParams(symbolParam, -2, 1));
            symbolParam += ViewUtils.dpToPx(53);
            int screenWidth = SystemUtils.getScreenWidth(AppSession.getAppContext());
            // Screen width minus the measured codes and both fixed allowances caps the name's
            // width to the space left beside them.
            int nameTextMaxLength = screenWidth - symbolParam;
            binding.nameText.setMaxWidth(nameTextMaxLength);
            binding.executePendingBindings();
        } else {
            PortfolioTickerClosedHoldingItemBinding binding = (PortfolioTickerClosedHoldingItemBinding) ((DataBindingViewHolder) holder).getBinding();
            binding.setHolding(viewModel.getClosedItems().get(position - 3));
            binding.contentView.setOnClickListener(presenter);
            binding.contentView.setTag(holder);
            binding.menuRightIcon.setOnClickListener(presenter);
            binding.menuRightIcon.setTag(holder);
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Three headers plus the footer give the 4. Counting goes through getVisibleItems, which
        // also refreshes holdingsEmpty or closedEmpty as a side effect.
        return 4 + viewModel.getVisibleItems().size();
    }

    @BindingAdapter("getCurrencySymbol")
    public static void bindCurrencySymbol(TextView textView, Integer currencyId) {
        textView.setText(ForeignExchangeManager.getInstance().getCurrencySymbol(currencyId));
    }

    /**
     * Only ordinals are used as view types, so reordering the constants changes the numbers but
     * keeps creation and lookup consistent.
     */
    private enum ViewType {
        GAIN_SUMMARY, GAIN_TREND, HOLDING_OPTION,
        HOLDING_TITLE, HOLDING_ITEM, CLOSED_HOLDING_TITLE,
        CLOSED_HOLDING_ITEM, HOLDING_EMPTY_ITEM
    }
}
