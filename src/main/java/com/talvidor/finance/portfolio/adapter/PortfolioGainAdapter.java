/*
 * RecyclerView adapter that shows an overall gain summary row at position 0, followed by one row
 * per portfolio gain entry from the shared view model. Item positions map to list indices by
 * subtracting one, and the click listener it owns uses the same offset. The summary row also shows
 * a currency symbol and forwards clicks on it to the menu controller.
 */
package com.talvidor.finance.portfolio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.PortfolioGainItemBinding;
import com.talvidor.finance.databinding.AllPortfolioGainSummaryBinding;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.networkapi.beans.PortfolioGainBase;
import com.talvidor.finance.networkapi.beans.Region;
import com.talvidor.finance.portfolio.binding.AllPortfolioGainListViewModel;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.holdingmenu.PortfolioMenuController;

import java.util.List;
import java.util.Locale;

public class PortfolioGainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One listener instance is shared by all item rows; it recovers the row's holder from the view
     * tag.
     */
    private final View.OnClickListener itemClickListener = new PortfolioGainClickListener(this);
    /**
     * Package-visible so the click listener can resolve the clicked entry.
     */
    final AllPortfolioGainListViewModel dataSource;

    private final PortfolioMenuController clickHandler;
    private Context context;

    public PortfolioGainAdapter(Context context, AllPortfolioGainListViewModel dataSource, PortfolioMenuController clickHandler) {
        this.dataSource = dataSource;
        this.clickHandler = clickHandler;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataBindingViewHolder holder;
        // The currency symbol is set only when the summary holder is created, not on each bind.
        if (viewType == GainViewType.GAIN_SUMMARY.ordinal()) {
            holder = new DataBindingViewHolder<>(parent, R.layout.all_portfolio_gain_summary);
            AllPortfolioGainSummaryBinding summaryBinding = (AllPortfolioGainSummaryBinding) (holder.getBinding());
            // If the summary has no currency, the default locale's country picks a region and that
            // region's main currency is used instead. If neither exists, null is passed to
            // getCurrencySymbol.
            Integer currencyId = dataSource.allPortfolioGainObservable.get().currencyId.get();
            Locale locale = Locale.getDefault();
            String country = locale.getCountry();
            Region region = RegionManager.getInstance().getCountryFromIsoCode(country);
            if (currencyId == null && region != null) {
                currencyId = Integer.valueOf(region.mainCurrencyId);
            }
            summaryBinding.currencyView.setText(ForeignExchangeManager.getInstance().getCurrencySymbol(currencyId));
            summaryBinding.currencyView.setOnClickListener(clickHandler.clickListener);
        } else {
            holder = new DataBindingViewHolder<>(parent, R.layout.all_portfolio_gain_item);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 always gets the summary view type from getItemViewType, so its holder carries
        // a summary binding. Other positions read list index position minus one.
        if (position == 0) {
            ((AllPortfolioGainSummaryBinding) ((DataBindingViewHolder) holder).getBinding()).setItem(dataSource.allPortfolioGainObservable.get());
            ((AllPortfolioGainSummaryBinding) ((DataBindingViewHolder) holder).getBinding()).executePendingBindings();
        } else {
            ((PortfolioGainItemBinding) ((DataBindingViewHolder) holder).getBinding()).itemContainer.setTag(holder);
            ((PortfolioGainItemBinding) ((DataBindingViewHolder) holder).getBinding()).itemContainer.setOnClickListener(itemClickListener);
            ((PortfolioGainItemBinding) ((DataBindingViewHolder) holder).getBinding()).setGainItem(new PortfolioGainViewModel(dataSource.allPortfolioGainObservable.get().portfolioGainList.get().get(position - 1)));
            ((PortfolioGainItemBinding) ((DataBindingViewHolder) holder).getBinding()).executePendingBindings();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type: 0 for the summary, 1 for gain items.
        return position == 0 ? GainViewType.GAIN_SUMMARY.ordinal() : GainViewType.GAIN_ITEM.ordinal();
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus one for the summary. For example, three gain entries
        // give 4 rows, and a null list still gives the single summary row.
        List<PortfolioGainBase> list = dataSource == null ? null : dataSource.allPortfolioGainObservable.get().portfolioGainList.get();
        int extra = list == null ? 0 : list.size();
        return extra + 1;
    }

    /**
     * Only the ordinals are used, as view type ids.
     */
    private enum GainViewType {
        GAIN_SUMMARY,
        GAIN_ITEM;
    }
}
