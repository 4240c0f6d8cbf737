/*
 * Dialog button listener for the login prompt: it dismisses the dialog, then posts a
 * FragmentRequest holding a new LoginFragment on the default EventBus.
 */
package com.talvidor.finance.utils;

import android.content.DialogInterface;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.usercenter.login.LoginFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Login dialog listener
 *
 */
class LoginClickListener implements DialogInterface.OnClickListener
{
	final StockActionBar stockBar;

	LoginClickListener(StockActionBar stockBar)
	{
		this.stockBar = stockBar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		EventBus.getDefault().post(new FragmentRequest(new LoginFragment()));
	}
}
