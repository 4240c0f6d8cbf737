/*
 * Shows a currency picker inside a window sized to part of the screen. onCreate sizes the list
 * area, reads the other currency and the select-only flag from the launching intent, wires the
 * cancel button and fills a ListView with CurrencyListAdapter. Row taps go to
 * ExchangeItemClickListener, which reads this activity's package-private fields and calls
 * returnSelection. returnSelection puts the rate, label and id into a result intent and finishes.
 * Cancel finishes without a result.
 */
package com.talvidor.finance.market.foreignexchangelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.market.foreignexchangelist.adapter.CurrencyListAdapter;

import java.math.BigDecimal;

public class ForeignExchangeListActivity extends Activity implements View.OnClickListener {



	/**
	 * 从intent中传入的另一方货币
	 */
	String otherName;
	private ListView listView;
	/**
	 * Package-private so ExchangeItemClickListener can read the tapped row from it.
	 */
	CurrencyListAdapter adapter;
	/**
	 * When true, the click listener skips its id and zero-rate checks.
	 */
	boolean onlySelectCurrency = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_foreign_list);


		// Runs after setContentView, because findViewById needs the inflated layout.
		setupListSize();
		readIntentExtras();
		bindCancelButton();
		initList();
	}
	/**
	 * 按屏幕比例设置列表区域的高度和宽度
	 */
	private void setupListSize() {
		// 动态设置列表区域的高度和宽度
		LinearLayout ll_list_content = (LinearLayout) findViewById(R.id.ll_list_content);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ViewGroup.LayoutParams layoutParams = ll_list_content.getLayoutParams();
		// Multiplication comes before integer division: a 1920x1080 display gives a height of
		// 1920*2/3 = 1280 and a width of 1080*5/6 = 900.
		layoutParams.height = wm.getDefaultDisplay().getHeight() * 2 / 3;
		layoutParams.width = wm.getDefaultDisplay().getWidth() * 5 / 6;
		ll_list_content.setLayoutParams(layoutParams);
	}
	private void readIntentExtras() {
		otherName = getIntent().getStringExtra("otherName");
		// Callers must use this exact key spelling; when the extra is absent the value is false.
		onlySelectCurrency = getIntent().getBooleanExtra("isOnlySelectCurreny",false);
	}
	private void bindCancelButton() {
		TextView btn_list_cancel = (TextView) findViewById(R.id.foreign_list_cancel);
		btn_list_cancel.setOnClickListener(this);
	}
	private void initList() {
		listView = (ListView)findViewById(R.id.foreign_list_lv);
		adapter = new CurrencyListAdapter(ForeignExchangeManager.getInstance().getmCurrencyNameSymbolList());
		listView.setAdapter(adapter);
		bindItemClick();
	}
	private void bindItemClick() {
		listView.setOnItemClickListener(new ExchangeItemClickListener(this));
	}

	/**
	 * 点击列表项目之后向intent中返回汇率信息
	 */
	final void returnSelection(String symbol,String selItem,BigDecimal exchangeRate,Integer id) {
		// The result code given to setResult is read from the extra "66666". When that extra is
		// absent it is -1, which equals Activity.RESULT_OK.
		int requestCode = getIntent().getIntExtra("66666", -1);
		Intent intent = new Intent();
		intent.putExtra("exchangeRate",exchangeRate);
		// The label combines name and symbol, so name "Dollar" and symbol "USD" give
		// "Dollar(USD)".
		intent.putExtra("selected_item",selItem+"("+symbol+")");
		intent.putExtra("selected_item_id",id);
		setResult(requestCode, intent);
		finish();
	}

	private void reserved() {
	}

	@Override
	public void onClick(View v) {
		// Registered only on the cancel button. No setResult is called, so the caller receives
		// RESULT_CANCELED.
		finish();
	}




}
