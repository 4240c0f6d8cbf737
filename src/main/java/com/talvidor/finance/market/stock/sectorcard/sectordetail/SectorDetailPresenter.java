/*
 * Handles clicks on the sector detail screen and ticker selection. A back_id click posts a Pop
 * fragment request on the default EventBus. A change_ratio click sorts the view model's tickers in
 * place and flips its sortOrder. Selecting a ticker opens TickerActivity for that ticker's tuple.
 */
package com.talvidor.finance.market.stock.sectorcard.sectordetail;

import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.SectorDetailFragmentBinding;
import com.talvidor.finance.market.common.SortOrder;
import com.talvidor.finance.market.common.list.ChangeRatioComparator;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemCallback;
import com.talvidor.finance.stocks.TickerActivity;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class SectorDetailPresenter implements View.OnClickListener, TickerItemCallback {
    SectorDetailFragmentBinding binding;
    boolean sorted = false;
    public SectorDetailPresenter(SectorDetailFragmentBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_id) {
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if (v.getId() == R.id.change_ratio) {
            // The toggle follows the current order. From DESC, the initial value, it sorts with
            // ChangeRatioComparator(true) and records ASC; from ASC it sorts with false and
            // records DESC. A null order does nothing.
            if (binding.getViewModel().sortOrder.get() == SortOrder.ASC) {
                Collections.sort(binding.getViewModel().tickers, new ChangeRatioComparator(false));
                binding.getViewModel().sortOrder.set(SortOrder.DESC);
                // After the in-place sort, the adapter is told the whole data set changed so every
                // row is redrawn.
                binding.sectorRecyclerView.getAdapter().notifyDataSetChanged();
            } else if (binding.getViewModel().sortOrder.get() == SortOrder.DESC) {
                Collections.sort(binding.getViewModel().tickers, new ChangeRatioComparator(true));
                binding.getViewModel().sortOrder.set(SortOrder.ASC);
                binding.sectorRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemSelected(TickerItem item) {
        // A null item is ignored instead of launching the ticker screen.
        if (item != null) {
            TickerActivity.launch(item.tuple.get());
        }
    }
}
