package com.talvidor.finance.utils;

import android.content.DialogInterface;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.usercenter.login.LoginFragment;

import org.b.a.c_2;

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
		FragmentRequest fragment = new FragmentRequest(new LoginFragment());
		c_2.a().d(fragment);
	}
}
