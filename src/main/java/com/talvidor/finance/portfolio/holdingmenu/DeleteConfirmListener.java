/*
 * Runs when the delete dialog built by HoldingItemController is confirmed. It finds the swiped row
 * from the view holder kept in the swipe view's tag and maps it to a visible holding item. It then
 * locks the row and requests deletion of that ticker's trading records from the portfolio. The
 * call is stored in the controller's pendingRequest so that release can cancel it.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final HoldingItemController controller;
    final View swipeView;

    DeleteConfirmListener(HoldingItemController controller, View swipeView) {
        this.controller = controller;
        this.swipeView = swipeView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) swipeView.getTag();
        // A holder that has no adapter position any more is ignored.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Adapter positions are offset by three from the visible item list, so adapter position 5
        // reads visible item 2.
        int position = holder.getAdapterPosition() - 3;
        PortfolioGainViewModel viewModel = controller.viewModel.portfolioGain.get();
        PortfolioTickerGainViewModel target = (PortfolioTickerGainViewModel) controller.viewModel.getVisibleItems().get(position);
        SwipeHorizontalMenuLayout itemLayout = (SwipeHorizontalMenuLayout) holder.itemView;
        // Blocks further swiping until DeleteRequestListener re-enables the row on success or
        // failure.
        itemLayout.setEnabled(false);
        controller.pendingRequest = TalvidorNetworkApi.deleteTickerTradings(viewModel.portfolioId.get(), String.valueOf(target.tickerId.get()), controller.new DeleteRequestListener(itemLayout));

    }
}
