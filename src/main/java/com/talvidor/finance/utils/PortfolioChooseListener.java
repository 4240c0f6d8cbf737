/*
 * Positive-button listener for the single-choice portfolio dialog built by StockActionBar. It
 * reads the checked row and takes the LocalPortfolio at that position. It then looks up that
 * portfolio's item for the action bar's ticker and posts, on the default EventBus, a
 * FragmentRequest for an AddOrEditTradingFragment built from that item and the ticker.
 */
package com.talvidor.finance.utils;

import android.content.DialogInterface;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.gain.AddOrEditTradingFragment;
import com.talvidor.finance.widget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class PortfolioChooseListener implements DialogInterface.OnClickListener
{
	final StockActionBar actionBar;
	final DialogBuilder dialog;
	final List portfolios;

	PortfolioChooseListener(StockActionBar actionBar, DialogBuilder dialog,
			List portfolios)
	{
		this.actionBar = actionBar;
		this.dialog = dialog;
		this.portfolios = portfolios;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		final int checkedItem = dialog.getDialog().getListView()
				.getCheckedItemPosition();
		// Row positions match list indices because showChoosePortfolio builds the names from this
		// same list, in order.
		final LocalPortfolio portfolio = (LocalPortfolio) this.portfolios
				.get(checkedItem);
		AddOrEditTradingFragment addOrEditTradingFragment = AddOrEditTradingFragment
				.createForTicker(
						actionBar.findTickerItem(portfolio, actionBar.ticker.tickerId),
						null, actionBar.ticker);

		EventBus.getDefault().post(new FragmentRequest(addOrEditTradingFragment));
	}
}
