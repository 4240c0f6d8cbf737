/*
 * Click handler for the frequency popup list: it passes the chosen row position to the frequency
 * listener and then closes the popup window it was built with.
 */
package com.talvidor.finance.stocks.remind;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

class FrequencyItemClickListener implements AdapterView.OnItemClickListener {

    final TickerRemindSetFragment fragment;
    final TickerRemindSetFragment.OnFrequencySelectedListener listener;
    final ListPopupWindow popup;

    FrequencyItemClickListener(TickerRemindSetFragment fragment, 
                               TickerRemindSetFragment.OnFrequencySelectedListener listener, 
                               ListPopupWindow popup) {
        this.fragment = fragment;
        this.listener = listener;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes fragment.freqOptions, the same array the popup's adapter shows.
        listener.onFrequencySelected(position);
        popup.dismiss();
    }
}
