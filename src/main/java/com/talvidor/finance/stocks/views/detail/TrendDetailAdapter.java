/*
 * Fills a RecyclerView with one row per TickerDeal, showing the deal's time, price and volume.
 * Every row is inflated from trend_detail_item and bound through DealViewHolder, whatever the view
 * type. The holder reads the adapter's ticker and previous price, so setTicker, setPreviousPrice
 * and setDeals must all be called before rows bind. The time is shown in the time zone looked up
 * for the ticker's exchange code. The volume color follows the deal's tradeBsFlag, and the price
 * color comes from comparing each deal price with the stored previous price.
 */
package com.talvidor.finance.stocks.views.detail;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.databinding.TrendDetailItemBinding;
import com.talvidor.finance.global.ExchangesManager;
import com.talvidor.finance.networkapi.beans.TickerDeal;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.utils.IsoDateTimeUtils;
import com.talvidor.finance.widget.ResourceManager;

import java.util.ArrayList;

public class TrendDetailAdapter extends RecyclerView.Adapter{
    /**
     * Starts empty, so getItemCount returns 0 before setDeals is called.
     */
    private ArrayList<TickerDeal> deals = new ArrayList<>();
    private TickerTuple ticker;
    private String previousPrice;
    private ResourceManager themeManager = ResourceManager.getInstance();

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DealViewHolder.
        bindDealViewHolder((DealViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDealViewHolder(parent, viewType);
    }

    public void setTicker(TickerTuple ticker) {
        this.ticker = ticker;
    }

    public void setPreviousPrice(String previousPrice) {
        this.previousPrice = previousPrice;
    }

    public DealViewHolder createDealViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.trend_detail_item, parent, false);

        return new DealViewHolder(itemView);
    }

        public void bindDealViewHolder(DealViewHolder holder, int position) {
        TickerDeal dealAray = deals.get(position);

        holder.bindDeal(dealAray);
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }

    public void setDeals(ArrayList<TickerDeal> deals) {
        // The list is kept by reference and the RecyclerView is not notified here, so rows refresh
        // only after the caller calls a notify method.
        this.deals = deals;
    }

    /**
     * The string check comes first, so identical prices such as "10.50" and "10.50" stay neutral
     * without a numeric compare. A missing price or a missing previous price is also neutral.
     */
    public int getPriceColor(String price) {
            if (price == null || previousPrice == null) {
                return themeManager.getNeutralIndicatorColor();
            }

            if (previousPrice.equals(price)) {
                return themeManager.getNeutralIndicatorColor();
            } else if (PriceMath.compare(previousPrice, price) > 0) {
                return themeManager.getFallChangeColor(false);
            } else
                return themeManager.getFallChangeColor(true);
    }

    class DealViewHolder extends RecyclerView.ViewHolder {
        private TrendDetailItemBinding binding;

        public DealViewHolder(View itemView) {
            super(itemView);
            this.binding =  DataBindingUtil.bind(itemView);
        }

        public void bindDeal(TickerDeal deal) {
            // Any failure while binding, such as a null ticker or a volume that Long.parseLong
            // cannot read, is caught below and printed. The row keeps whatever fields were set
            // before the failure.
            try {
                String exchangeZoneId = ExchangesManager.getInstance().getExchangeTimeZone(ticker.exchangeCode);
                binding.timeView.setText(IsoDateTimeUtils.formatHourMinuteInZone(deal.tradeTime, exchangeZoneId));
                binding.priceView.setText(deal.deal);

                // Parsing happens before any color or volume text is set, so an unreadable volume
                // stops the rest of the bind.
                String volumeStr = deal.volume == null ? "-" :
                        NumberFormatter.formatLongWithOptions(Long.parseLong(deal.volume), false, ticker.isSHAOrSHE());

                // TextUtils.equals also accepts a null flag, which falls through to the neutral
                // color.
                if (TextUtils.equals("S", deal.tradeBsFlag)) {
                    binding.volumeView.setTextColor(themeManager.getFallChangeColor(false));
                } else if (TextUtils.equals("B", deal.tradeBsFlag)) {
                    binding.volumeView.setTextColor(themeManager.getFallChangeColor(true));
                } else {
                    binding.volumeView.setTextColor(themeManager.getNeutralIndicatorColor());
                }

                binding.volumeView.setText(volumeStr);
                binding.priceView.setTextColor(getPriceColor(deal.deal));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
