/*
 * Handles clicks and one rating binding for the fund selection layout. A click on the back view
 * posts a Pop fragment request on the default EventBus, and clicks on other view ids do nothing.
 */
package com.talvidor.finance.market.fund.selection;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.RatingBar;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.databinding.MarketSelectFundBinding;

import org.greenrobot.eventbus.EventBus;

public class FundSelectionHandler implements View.OnClickListener {
    MarketSelectFundBinding binding;

    @BindingAdapter("setRatingStar")
    public static void bindRatingStar(RatingBar ratingBar, String value) {
        if (ratingBar != null && NumberUtils.isFloat(value)) {
            ratingBar.setRating(Float.valueOf(value));
        }
    }

    public FundSelectionHandler(MarketSelectFundBinding binding) {
        this.binding = binding;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_id) {
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null)
                    .setOperation(FragmentOperation.Operation.Pop)));
        }

    }
}
