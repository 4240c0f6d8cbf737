/*
 * Dispatches clicks in the landscape view by view id. The first-load error view retries the
 * current chart. The before_res, no_res and after_res views pass the clicked view to
 * StockMainViewLand.access$6700. Other ids do nothing.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

import com.talvidor.finance.R;

class LandErrorClickListener implements View.OnClickListener {

    final StockMainViewLand panel;

    LandErrorClickListener(StockMainViewLand panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stock_first_load_error:
                panel.refreshCurrentChart();
                break;
            case R.id.before_res:
            case R.id.no_res:
            case R.id.after_res: {
                StockMainViewLand.access$6700(panel, v);
                break;
            }
            default:
                break;
        }

    }
}
