/*
 * Shared click handler for trading item rows, which dispatches on the tapped view's id. The delete
 * menu button opens a confirmation dialog whose OK button starts deletion through
 * DeleteConfirmListener, while Cancel does nothing. A tap on the item container is passed to
 * TradingAdapter.onItemClick, and views with any other id are ignored.
 */
package com.talvidor.finance.portfolio.adapter;

import android.view.View;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.PortfolioTickerTradingItemBinding;
import com.talvidor.finance.widget.DialogBuilder;

class TradingClickListener implements View.OnClickListener {
    final TradingAdapter adapter;

    TradingClickListener(TradingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.smMenuViewRight:
                //点击“删除”按钮执行如下代码：
                final DataBindingViewHolder holder = (DataBindingViewHolder)v.getTag();
                // The view's tag is the row's holder, set when the adapter created it. Its binding
                // supplies both the record to delete and the context for the dialog.
                final PortfolioTickerTradingItemBinding binding = (PortfolioTickerTradingItemBinding)holder.getBinding();
                DialogBuilder builder = new DialogBuilder(binding.getRoot().getContext());
                builder.setTitleRes(R.string.portfolio_delete_title).setMessage(binding.getRoot().getContext().getString(R.string.delete_holding_trading_record_prompt))
                .setNegativeButtonRes(android.R.string.cancel, null)
                .setPositiveButtonRes(android.R.string.ok, new DeleteConfirmListener(this, binding, holder))
                .show();
                break;
            case R.id.item_container:
                adapter.onItemClick(v);
                break;
        }
    }
}
