/*
 * Fills the add or edit trade screen from a real-time quote: change, close and a combined change
 * text are set on the view model, the price box may be prefilled with the close, and limit-up and
 * limit-down are shown to two decimals. Failures and null results leave the screen unchanged.
 */
package com.talvidor.finance.portfolio.gain;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.util.NumberUtils;

class TickerQuoteListener implements RequestListener<TickerRealTimeBase> {
    final AddOrEditTradingFragment owner;

    TickerQuoteListener(AddOrEditTradingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(retrofit2.Call<TickerRealTimeBase> response, TickerRealTimeBase result) {
        updateQuote(response, result);
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {

    }

    public void updateQuote(retrofit2.Call<TickerRealTimeBase> response, TickerRealTimeBase result) {
        // A null result leaves every field as it was.
        if (result != null) {
            owner.viewModel.change.set(result.change);
            owner.viewModel.close.set(result.close);
            // The price box (amountInput) is prefilled with the latest close only when adding a
            // trade, so an edited trade keeps its own price.
            if (!TextUtils.isEmpty(result.close) && !owner.isEditMode) {
                owner.binding.amountInput.setText(result.close);
            }
            // The ratio is a fraction scaled to percent; "0.0123" becomes "1.23%" and gets a "+"
            // prefix, "-0.015" becomes "-1.50%", and zero stays without a sign.
            if (result.changeRatio != null && NumberUtils.isFloat(result.changeRatio)) {
                Float changeRatio = Float.valueOf(result.changeRatio);
                changeRatio = changeRatio * 100f;
                String changeRatioFormatter = String.format("%.02f", changeRatio) + "%";
                if (changeRatio > 0 && !changeRatioFormatter.startsWith("+")) {
                    changeRatioFormatter = "+" + changeRatioFormatter;
                }
                owner.viewModel.changeText.set(result.change + " " + changeRatioFormatter);
            } else {
                // A missing or non-numeric ratio shows the change followed by "--".
                owner.viewModel.changeText.set(result.change + " --");
            }

            // Limits that are missing or not numeric become empty text; otherwise "10.5" shows as
            // "10.50".
            owner.viewModel.limitUpText.set(result.limitUp != null && NumberUtils.isFloat(result.limitUp) ? String.format("%.02f", Float.valueOf(result.limitUp)) : "");
            owner.viewModel.limitDownText.set(result.limitDown != null && NumberUtils.isFloat(result.limitDown) ? String.format("%.02f", Float.valueOf(result.limitDown)) : "");
        }
    }
}
