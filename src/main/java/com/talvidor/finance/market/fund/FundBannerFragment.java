/*
 * Shows a banner's target page in a WebView with a back button. newInstance puts the URL in the
 * arguments, and onCreateView reads it back and loads it. onCreateView also installs a client that
 * keeps followed links inside the same WebView. The back button posts a Pop FragmentRequest on the
 * default EventBus, and whichever subscriber handles that request removes this screen.
 */
package com.talvidor.finance.market.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talvidor.finance.R;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.views.TintableImageView;

import org.greenrobot.eventbus.EventBus;

public class FundBannerFragment extends BaseFragment implements View.OnClickListener {

	private static final String TAG = FundBannerFragment.class.getSimpleName();

	private static final String ARG_BANNER_URL = "banner_url";

	/**
	 * The URL of this instance, read from its arguments Bundle.
	 */
	private String bannerUrl;
	private WebView webView;
	/**
	 * The URL is kept in the arguments Bundle, so it survives recreation.
	 */
	public static FundBannerFragment newInstance(String url) {
		FundBannerFragment fragment = new FundBannerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_BANNER_URL, url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_id) {
			FragmentOperation operation = new FragmentOperation(null);
			// The back button does not pop the fragment itself; the request is handled wherever
			// FragmentRequest is subscribed.
			EventBus.getDefault().post(new FragmentRequest(operation.setOperation(FragmentOperation.Operation.Pop)));
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_fund_banner_target, container, false);
		((TintableImageView) contentView.findViewById(R.id.back_id)).setOnClickListener(this);
		webView = (WebView) contentView.findViewById(R.id.fund_banner_web_view);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Wide viewport plus overview mode lay the page out at its own declared width and then
		// zoom it out to fit the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// A fragment created without newInstance has no arguments, so the URL stays null and the
		// WebView loads nothing.
		bannerUrl = getArguments() != null ? getArguments().getString(ARG_BANNER_URL) : null;
		if (!TextUtils.isEmpty(bannerUrl)) {
			webView.loadUrl(bannerUrl);
		}
		webView.setWebViewClient(new FundBannerWebViewClient(this));

		return contentView;
	}



}
