/*
 * Opens the all-sectors screen by posting a fragment request over EventBus when the header's right
 * arrow is tapped. Taps on any other view are ignored.
 */
package com.talvidor.finance.market.stock.sectorcard;

import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.market.stock.sectorcard.allsectors.AllSectorsFragment;

import org.greenrobot.eventbus.EventBus;

public class SectorHeaderClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.header_view_right_arrow_id) {
			EventBus.getDefault().post(new FragmentRequest(new AllSectorsFragment()));
		}
	}
}
