/*
 * Keeps every link the banner page follows inside the same WebView. It loads the URL itself and
 * returns true, so the system does not hand the link to another app.
 */
package com.talvidor.finance.market.fund;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FundBannerWebViewClient extends WebViewClient {
	final FundBannerFragment fragment;

	FundBannerWebViewClient(FundBannerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
