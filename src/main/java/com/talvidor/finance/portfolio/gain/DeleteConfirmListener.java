/*
 * Runs when the user confirms the ticker editor's delete dialog. It calls the fragment's
 * clearSelection, rewrites the ticker-count label from the data source, unselects every row and
 * posts a WatchListChangedEvent.
 */
package com.talvidor.finance.portfolio.gain;

import android.content.DialogInterface;

import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.common.WatchListChangedEvent;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final TickerEditFragment fragment;

    DeleteConfirmListener(TickerEditFragment tickereditfragment) {
        fragment = tickereditfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        fragment.clearSelection();
        // The count is read after clearSelection, so the label reflects what remains in the data
        // source.
        fragment.binding.targetNumber.setText(String.format(fragment.getString(R.string.target_ticker_number), new Object[] {
            Integer.valueOf(fragment.dataSource.getItems().size())
        }));
        fragment.setAllSelected(false);
        org.greenrobot.eventbus.EventBus.getDefault().post(new WatchListChangedEvent(true));
    }
}
