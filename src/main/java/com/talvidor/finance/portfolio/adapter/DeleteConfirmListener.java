/*
 * Handles the OK button of the delete-confirmation dialog for one trading row. It sends a delete
 * request for the record the row's binding holds at click time. The reply goes to a
 * DeleteRequestListener, which keeps a link back to this object to reach the binding and view
 * holder.
 */
package com.talvidor.finance.portfolio.adapter;

import android.content.DialogInterface;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.databinding.PortfolioTickerTradingItemBinding;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final TradingClickListener listener;
    final PortfolioTickerTradingItemBinding binding;
    final DataBindingViewHolder holder;

    DeleteConfirmListener(TradingClickListener listener, PortfolioTickerTradingItemBinding binding, DataBindingViewHolder holder) {
        this.listener = listener;
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        TalvidorNetworkApi.deleteTickerTrading(binding.getRecord(), new DeleteRequestListener(this));
    }
}
