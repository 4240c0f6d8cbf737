/*
 * Click presenter for the sectors screen. A click on the back_id view posts a Pop fragment request
 * on the default EventBus for a subscriber to handle. Clicks on any other view are ignored.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.MarketAllSectorsBinding;

public class BackClickListener implements View.OnClickListener {

    MarketAllSectorsBinding binding;

    public BackClickListener(MarketAllSectorsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_id) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        }
    }
}
