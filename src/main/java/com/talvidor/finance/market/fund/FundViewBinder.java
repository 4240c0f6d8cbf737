/*
 * Binds market fund tab data into views and handles clicks on that tab. Data binding looks up the
 * three static adapters from layout attributes. One fills a tag grid from strings, one loads a
 * remote image with Picasso, and one turns recommended funds into key/value rows for a
 * SimpleAdapter grid. The instance side is a click listener built around the tab's generated
 * binding. It either posts a request on the default EventBus to show the fund selection screen, or
 * opens the highlighted fund's ticker page using the binding's current tab state.
 */
package com.talvidor.finance.market.fund;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.squareup.picasso.Picasso;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.MarketFundBinding;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.market.fund.selection.FundSelectionFragment;
import com.talvidor.finance.stocks.TickerActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundViewBinder implements View.OnClickListener {

    /**
     * Read only at click time, so the fund tab state it exposes must already be set when the
     * highlighted fund is tapped.
     */
    MarketFundBinding binding;

    public FundViewBinder(MarketFundBinding binding) {
        this.binding = binding;
    }

    @BindingAdapter("setupArithmeticRecommendFundsTagList")
    public static void setTagList(GridView gridView, ArrayList<String> list) {
        // A null list leaves whatever adapter the grid already has. ArrayAdapter shows each
        // string's toString in a TextView, so the item layout's root must be a TextView.
        if (list != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(gridView.getContext(), R.layout.market_fund_arithmetic_recommend_funds_tag_list_item, list);
            gridView.setAdapter(adapter);
        }
    }

    @BindingAdapter("loadImageFromUrl")
    public static void loadImage(ImageView imageView, String imageUrl) {
        // Null or empty URLs skip loading, so the view keeps its previous image.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(imageView.getContext()).load(imageUrl).into(imageView);
        }
    }

    @BindingAdapter("setupArithmeticRecommendFundsGridView")
    public static void setRecommendFunds(GridView gridView, ArrayList<MarketFundTabDetail.ArithmeticRecommendFund> funds) {
        // from and to are paired by index, so key from[i] is shown in view to[i] and both arrays
        // must keep the same order and length; changeRatioType ends up in the change_description
        // view.
        String from[] = {"imageUrl", "name", "change", "changeDescription", "label"};
        int to[] = {R.id.label_image, R.id.name, R.id.change, R.id.change_description, R.id.label};
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        // There is no null check here, so funds must be non-null when this binds.
        for (MarketFundTabDetail.ArithmeticRecommendFund fund : funds) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put(from[0], fund.imageUrl);
            item.put(from[1], fund.name);
            item.put(from[2], fund.changeRatio);
            item.put(from[3], fund.changeRatioType);
            item.put(from[4], fund.label);
            data.add(item);
        }
        SimpleAdapter adapter = new SimpleAdapter(gridView.getContext(), data, R.layout.market_fund_arithmetic_recommend_funds_gridview_item, from, to);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Two different views trigger the same selection screen.
        if (view.getId() == R.id.select_fund || view.getId() == R.id.select_fund_button) {
            FundSelectionFragment selection = new FundSelectionFragment();
            EventBus.getDefault().post(new FragmentRequest(selection));
        } else if (view.getId() == R.id.highlighted_single_fund) {
            final TickerTuple tuple = new TickerTuple();
            // With no highlighted fund the tap does nothing; otherwise its identifying fields are
            // copied into a fresh TickerTuple for TickerActivity.
            if (binding.getFundTabState().tabDetail.get().highlightedFund != null) {
                tuple.tickerId = binding.getFundTabState().tabDetail.get().highlightedFund.tickerId;
                tuple.name = binding.getFundTabState().tabDetail.get().highlightedFund.name;
                tuple.type = binding.getFundTabState().tabDetail.get().highlightedFund.type;
                tuple.symbol = binding.getFundTabState().tabDetail.get().highlightedFund.symbol;
                tuple.exchangeCode = binding.getFundTabState().tabDetail.get().highlightedFund.exchangeCode;
                tuple.regionId = binding.getFundTabState().tabDetail.get().highlightedFund.regionId;
                // currencyId and secType are copied only when present, so a missing value leaves
                // the TickerTuple's own default in place.
                if (binding.getFundTabState().tabDetail.get().highlightedFund.currencyId != null) {
                    tuple.currencyId = binding.getFundTabState().tabDetail.get().highlightedFund.currencyId;
                }
                if (binding.getFundTabState().tabDetail.get().highlightedFund.secType != null) {
                    tuple.secType = binding.getFundTabState().tabDetail.get().highlightedFund.secType;
                }

                TickerActivity.launch(tuple);
            }

        }
    }
}
