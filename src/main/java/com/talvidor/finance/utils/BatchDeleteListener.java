/*
 * Handles the confirm button of a multi-choice dialog that removes the action bar's current ticker
 * from each portfolio the user checked. Checked positions of the dialog's list are used as indexes
 * into items. So items must hold LocalPortfolio objects in the same order as the list rows. Each
 * checked portfolio drops the ticker at the index the action bar finds for it. If any position was
 * recorded, one success toast follows.
 */
package com.talvidor.finance.utils;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.widget.DialogBuilder;

import java.util.List;

class BatchDeleteListener implements DialogInterface.OnClickListener {
    final StockActionBar actionBar;
    final DialogBuilder dialog;
    final List items;
    BatchDeleteListener(StockActionBar actionBar, DialogBuilder dialog, List items) {
        this.actionBar = actionBar;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The array can also hold positions that were checked and then unchecked, with value
        // false, which is why each entry's value is tested before use.
        SparseBooleanArray checked = dialog.getDialog().getListView().getCheckedItemPositions();
        int ckCount = checked.size();
        // With no recorded positions nothing is removed and no toast is shown.
        if(ckCount > 0){
            for(int i=0;i<ckCount;i++){
                if(checked.valueAt(i)) { //是否选中
                    int k = checked.keyAt(i);
                    LocalPortfolio portfolio = (LocalPortfolio) items.get(k);
                    int index = actionBar.indexOfTicker(portfolio, actionBar.ticker.tickerId);
                    portfolio.removeTickerAtIndex(index, true);
                }
            }

            /* 批量删除回调 */
            ToastUtils.makeText(R.string.operation_succeeded).show();
        }
    }
}
