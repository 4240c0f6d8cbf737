/*
 * Turns a list of currency strings into popup rows. bindCurrencies installs this adapter, or swaps
 * the list on the one already present. Each bind builds a fresh CurrencyItem from the string with
 * toItem, sets it on the row binding together with the presenter, and stores it as the tag of both
 * clickable views.
 */
package com.talvidor.finance.market.foreignexchange;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.MarketExchangePopupItemBinding;
import com.talvidor.finance.market.foreignexchange.converter.CurrencyItem;
import com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter;

import java.util.ArrayList;

/**
 * Currency rows of the converter's pick-a-currency popup. Each row holds a CurrencyItem built from
 * an entry written as "Name(SYMBOL)", and a tap goes to the current ExchangePresenter, which reads
 * the item back from the tag of the view with id recycler_item.
 */
public class CurrencyListAdapter extends RecyclerView.Adapter<DataBindingViewHolder<MarketExchangePopupItemBinding>> {

    /**
     * The list is kept as given, not copied, and is read directly on every bind and count.
     */
    private ArrayList<String> currencies;

    public CurrencyListAdapter(ArrayList<String> currencies) {
        this.currencies = currencies;
    }

    @BindingAdapter("bindCurrencies")
    public static void bindCurrencies(RecyclerView recyclerView, ArrayList<String> currencies) {
        if (recyclerView.getAdapter() instanceof CurrencyListAdapter) {
            ((CurrencyListAdapter) recyclerView.getAdapter()).currencies = currencies;
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            // The default LinearLayoutManager lays rows out vertically.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new CurrencyListAdapter(currencies));
        }
    }

    /**
     * "Euro(EUR)" gives the item name "Euro", the key the exchange manager looks currencies up by.
     */
    static CurrencyItem toItem(String entry) {
        CurrencyItem item = new CurrencyItem();
        item.displayName = entry;
        int open = entry.indexOf("(");
        // An entry with no opening parenthesis keeps the whole string as its code; otherwise the
        // text before the first parenthesis is used. displayName always keeps the full entry.
        item.code = open >= 0 ? entry.substring(0, open) : entry;
        return item;
    }

    @Override
    public DataBindingViewHolder<MarketExchangePopupItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        DataBindingViewHolder<MarketExchangePopupItemBinding> holder = new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.market_exchange_popupwindow_item, parent, false));
        // Both the row and its label take taps, and the presenter tells them by this id.
        holder.getBinding().rootLayout.setId(R.id.recycler_item);
        holder.getBinding().label.setId(R.id.recycler_item);
        return holder;
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder<MarketExchangePopupItemBinding> holder, int position) {
        // The item is rebuilt on every bind, so nothing is cached per position.
        CurrencyItem item = toItem(currencies.get(position));
        MarketExchangePopupItemBinding binding = holder.getBinding();
        binding.setItem(item);
        // The presenter is fetched again on every bind, so rows use whichever instance getInstance
        // returns at that time.
        binding.setPresenter(ExchangePresenter.getInstance());
        binding.rootLayout.setTag(item);
        binding.label.setTag(item);
        // Applies the new item at once, so a recycled row does not show its old currency for a
        // frame.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return currencies == null ? 0 : currencies.size();
    }
}
