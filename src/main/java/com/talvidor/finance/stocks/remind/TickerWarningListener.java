/*
 * Fills the reminder page from the warning saved on the server. Whatever the answer, it stops the
 * refresh spinner and sets warningLoaded, which lets the fragment's submitWarning save. A returned
 * warning then fills each non-empty rule into its field, checks the matching switch without
 * animation and restores the frequency. Stored ratios are fractions and are shown as percents.
 */
package com.talvidor.finance.stocks.remind;

import android.text.TextUtils;

import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerWarning;
import com.talvidor.finance.willremove.utils.GsonUtils;

/**
 * Warning Request
 */

class TickerWarningListener implements RequestListener<TickerWarning> {

    final TickerRemindSetFragment fragment;

    TickerWarningListener(TickerRemindSetFragment tickerRemindSetFragment) {
        fragment = tickerRemindSetFragment;
    }

    @Override
    public void onSuccess(retrofit2.Call<TickerWarning> response, TickerWarning warnings) {
        applyWarning(response, warnings);
    }

    public void applyWarning(retrofit2.Call<TickerWarning> response, TickerWarning tickerWarning) {
        fragment.stopRefreshing();
        // Set before the null check, so an empty answer still allows saving.
        fragment.warningLoaded = true;
        Logger.error("TickerRemindSetFragment", "1获取预警信息");
        if (tickerWarning == null) return;
        Logger.error("TickerRemindSetFragment", "获取预警信息:" + GsonUtils.toJson(tickerWarning));
        if (!TextUtils.isEmpty(tickerWarning.rule.lastPriceUpValue)) {
            // setText runs the field's FieldTextWatcher, so the tip under the field is refreshed
            // against the current price.
            fragment.binding.priceUpEdit.setText(tickerWarning.rule.lastPriceUpValue);
            fragment.binding.priceUpSwitch.setCheckedImmediately(true);
        }
        if (!TextUtils.isEmpty(tickerWarning.rule.lastPriceDownValue)) {
            fragment.binding.priceDownEdit.setText(tickerWarning.rule.lastPriceDownValue);
            fragment.binding.priceDownSwitch.setCheckedImmediately(true);
        }
        if (!TextUtils.isEmpty(tickerWarning.rule.changeRatioUpValue)) {
            // A stored ratio of 0.05 becomes 5 here, the percent the user typed before
            // submitWarning divided it by 100.
            double doublePercent = Double.parseDouble(tickerWarning.rule.changeRatioUpValue);
            String changeRatioUp = NumberFormatter.formatFixedWithDigits(Double.valueOf(doublePercent * 100), 2);
            fragment.binding.percentUpEdit.setText(changeRatioUp);
            fragment.binding.percentUpSwitch.setCheckedImmediately(true);
        }
        if (!TextUtils.isEmpty(tickerWarning.rule.changeRatioDownValue)) {
            // The stored value carries the minus sign that submitWarning added; abs removes it, so
            // -0.03 shows as 3.
            double doublePercent = Math.abs(Double.parseDouble(tickerWarning.rule.changeRatioDownValue));
            String changeRatioDown = NumberFormatter.formatFixedWithDigits(Double.valueOf(doublePercent * 100), 2);
            fragment.binding.percentDownEdit.setText(changeRatioDown);
            fragment.binding.percentDownSwitch.setCheckedImmediately(true);
        }
        // The frequency is boxed, so a warning without one keeps the fragment's current value. A
        // number that matches neither constant is kept but leaves the label unchanged.
        if (tickerWarning.warningFrequency != null) {
            fragment.warningFrequency = tickerWarning.warningFrequency;
            if (fragment.warningFrequency == TickerRemindSetFragment.FREQ_ONCE_A_DAY) {
                fragment.binding.frequencyText.setText(R.string.label_onceaday);
            } else if (fragment.warningFrequency == TickerRemindSetFragment.FREQ_CONTINUE_REMIND) {
                fragment.binding.frequencyText.setText(R.string.label_continue_remind);
            }
        }
    }

    @Override
    public void onFailure(ErrorResponse response) {
        Logger.error("TickerRemindSetFragment", "获取预警信息失败" + response);
        fragment.stopRefreshing();
        // A ticker without a saved warning is answered with an error, so the page may save too.
        fragment.warningLoaded = true;
    }
}
