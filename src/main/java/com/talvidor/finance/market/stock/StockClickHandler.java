/*
 * Routes taps from the stock market screen to other screens. A ticker item opens the ticker detail
 * screen, and a pair selection opens a wrapper activity that carries card extras. A tap on the
 * today-economy-calendar view posts a fragment request over EventBus to show the economic calendar
 * for the date held in the bound view model. The binding is read only when a click arrives, so its
 * view model must be set before the calendar view can be tapped.
 */
package com.talvidor.finance.market.stock;

import android.content.Intent;
import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FragmentMarketStockBinding;
import com.talvidor.finance.information.economiccalendar.EconomicCalendarFragment;
import com.talvidor.finance.market.FragmentWrapperActivity;
import com.talvidor.finance.market.common.list.PairSelectionListener;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemCallback;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.utils.IsoDateTimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class StockClickHandler implements View.OnClickListener , PairSelectionListener, TickerItemCallback {

	/**
	 * Static, so the tap guard is shared by every handler instance. It is updated only after a
	 * request is actually posted, so a tap that fails the date checks does not block the next one.
	 */
	private static long lastClickTime = 0;
	FragmentMarketStockBinding binding;

	public StockClickHandler(FragmentMarketStockBinding binding) {
		this.binding = binding;
	}

	@Override
	public void onItemSelected(TickerItem item) {
		// A null item is ignored, so no screen opens.
		if (item != null)
			TickerActivity.launch(item.tuple.get());
	}

	@Override
	public void onPairSelected(String type, String name) {
		// The current activity from the session both builds the intent and starts it, so the new
		// screen stacks on top of whatever is showing.
		Intent intent = new Intent(AppSession.getCurrentActivity(), FragmentWrapperActivity.class);
		FragmentWrapperActivity.putCardExtras(intent, type, name);
		AppSession.getCurrentActivity().startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.today_economy_calendar){
			// Example: with the last accepted tap at 1000 ms, a tap at 1150 gives 150 and is
			// dropped, while a tap at 1250 gives 250 and goes through.
			if(System.currentTimeMillis() - lastClickTime > 200){//防重复点击
				// Each step of the chain is checked before use, and a date that fails to parse
				// gives a null calendar, in which case nothing is posted.
				if(binding.getTickerVm().economicCalendar!=null && binding.getTickerVm().economicCalendar.get()!=null
								&& binding.getTickerVm().economicCalendar.get().date!=null){
					Calendar calendar = IsoDateTimeUtils.parseCalendar(binding.getTickerVm().economicCalendar.get().date);
					if(calendar!=null){
						EventBus.getDefault().post(new FragmentRequest(EconomicCalendarFragment.newEconomicCalendarFragment(true,calendar)));
						lastClickTime = System.currentTimeMillis();
					}
				}
			}
		}
	}
}
