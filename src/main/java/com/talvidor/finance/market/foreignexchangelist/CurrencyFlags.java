/*
 * Keeps a static table from lowercase currency codes to flag drawables, filled once when the class
 * loads, and offers two helpers. The static setFlagImage needs no instance and puts a flag or a
 * fallback icon into an ImageView. The instance method exchangeRateOf turns two currency names
 * into ids and asks the shared ForeignExchangeManager for their rate.
 */
package com.talvidor.finance.market.foreignexchangelist;

import android.text.TextUtils;
import android.widget.ImageView;

import com.talvidor.finance.R;
import com.talvidor.finance.global.ForeignExchangeManager;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 货币信息相关
 */
public class CurrencyFlags {
	/**
	 * Shared by every instance; keys must be lowercase because lookups lowercase the input, and
	 * "cny" and "cnh" map to the same drawable.
	 */
	private final static HashMap<String, Integer> flagResources = new HashMap<>();
	/**
	 * The singleton is captured once, when each instance is built.
	 */
	private final ForeignExchangeManager exchangeManager = ForeignExchangeManager.getInstance();
	static {
		flagResources.put("cny", R.drawable.talvidor_country_cn);
		flagResources.put("cnh", R.drawable.talvidor_country_cn);
		flagResources.put("hkd", R.drawable.talvidor_country_hk);
		flagResources.put("usd", R.drawable.talvidor_country_us);
		flagResources.put("jpy", R.drawable.talvidor_country_jp);
		flagResources.put("gbp", R.drawable.talvidor_country_uk);
		flagResources.put("cad", R.drawable.talvidor_country_ca);
		flagResources.put("bt", R.drawable.talvidor_country_bt);
		flagResources.put("eur", R.drawable.talvidor_country_eu);
		flagResources.put("dkk", R.drawable.talvidor_country_dk);
		flagResources.put("inr", R.drawable.talvidor_country_in);
		flagResources.put("sek", R.drawable.talvidor_country_se);
		flagResources.put("nok",R.drawable.talvidor_country_no);
		flagResources.put("sgd",R.drawable.talvidor_country_sg);
		flagResources.put("chf", R.drawable.talvidor_country_ch);
		flagResources.put("aud", R.drawable.talvidor_country_au);
	}
	public  CurrencyFlags(){
	}
	/**
	 * Both names are turned into ids, and the target id is passed to getExchangeRate first, then
	 * the source id.
	 */
	public BigDecimal exchangeRateOf(String from, String to) {
		int toId = exchangeManager.getCurrencyId(to);
		int fromId = exchangeManager.getCurrencyId(from);
		return exchangeManager.getExchangeRate(toId, fromId);
	}
	/**
	 * Matching ignores case because the key is lowercased, so "USD" finds "usd". Returns true only
	 * when a mapped flag was set. An unknown non-empty key gets the app icon and returns false. A
	 * null or empty key leaves the view unchanged and returns false.
	 */
	public static boolean setFlagImage(ImageView imageView, String key) {
		boolean flagSet = false;
		if (!TextUtils.isEmpty(key) && flagResources.containsKey(key.toLowerCase())) {
			imageView.setImageResource(flagResources.get(key.toLowerCase()));
			flagSet = true;
		}else if (!TextUtils.isEmpty(key) && !flagResources.containsKey(key.toLowerCase())){
			imageView.setImageResource(R.drawable.talvidor_app_icon);
		}
		return flagSet;
	}
}
