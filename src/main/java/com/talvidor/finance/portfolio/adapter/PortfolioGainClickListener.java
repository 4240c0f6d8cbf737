/*
 * Click handler for gain rows. It resolves the tapped entry from the holder stored in the view
 * tag, wraps it in a view model, and posts a request to open a holding screen on the default
 * EventBus.
 */
package com.talvidor.finance.portfolio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.holding.HoldingFragment;

import org.greenrobot.eventbus.EventBus;

class PortfolioGainClickListener implements View.OnClickListener {
    final PortfolioGainAdapter adapter;

    PortfolioGainClickListener(PortfolioGainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_container:
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
                // A holder with NO_POSITION has no current adapter position, so the click is
                // ignored. Otherwise, position minus one skips the summary row.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    break;
                }
                HoldingFragment fragment = HoldingFragment.newInstanceFromGain(
                        new PortfolioGainViewModel(adapter.dataSource.allPortfolioGainObservable.get().portfolioGainList.get().get(holder.getAdapterPosition() - 1)));
                EventBus.getDefault().post(new FragmentRequest(fragment));
                break;
            default:
                break;
        }
    }
}
