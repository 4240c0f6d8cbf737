/*
 * Applies a frequency picked in the popup: it shows the picked label and maps the label text back
 * to one of the fragment's frequency constants.
 */
package com.talvidor.finance.stocks.remind;

import android.text.TextUtils;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;

class FrequencySelectListener implements TickerRemindSetFragment.OnFrequencySelectedListener {

    final TickerRemindSetFragment fragment;

    FrequencySelectListener(TickerRemindSetFragment tickerRemindSetFragment) {
        fragment = tickerRemindSetFragment;
    }

    @Override
    public void onFrequencySelected(int position) {
        String freqString = fragment.freqOptions[position];
        fragment.binding.frequencyText.setText(freqString);
        // Matching is done on the label strings, so an entry equal to neither label updates the
        // text but leaves warningFrequency as it was.
        if (TextUtils.equals(AppSession.getAppContext().getString(R.string.label_onceaday), freqString)) {
            fragment.warningFrequency = TickerRemindSetFragment.FREQ_ONCE_A_DAY;
        } else if (TextUtils.equals(AppSession.getAppContext().getString(R.string.label_continue_remind), freqString)) {
            fragment.warningFrequency = TickerRemindSetFragment.FREQ_CONTINUE_REMIND;
        }
    }
}
