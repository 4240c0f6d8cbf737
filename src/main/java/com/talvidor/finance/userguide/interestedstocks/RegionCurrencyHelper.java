/*
 * Works out a country code once, at construction, and derives two answers from it on demand.
 * findCountryIsoCode tries the SIM, then the network, then the configured locale, falls back to an
 * empty string, and upper-cases the result. getDefaultSymbol maps that code to a currency code.
 * getSelectionItems matches the code against the app's supported regions through RegionManager. An
 * empty code makes both methods give their empty or unchanged answers.
 */
package com.talvidor.finance.userguide.interestedstocks;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.networkapi.beans.Region;
import com.talvidor.finance.utils.category.SelectionItem;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

/**
 * The user's country, taken from the SIM card, else the mobile network, else the device locale,
 * and what follows from it: the interest country to save and the local currency code that is
 * stored as "defaultSymbol".
 */
public class RegionCurrencyHelper {

    /**
     * Holds an upper-case code or an empty string, never null. It is fixed for the helper's life,
     * so a new helper is needed to see a changed SIM.
     */
    private final String countryIsoCode;

    public RegionCurrencyHelper(Context context) {
        countryIsoCode = findCountryIsoCode(context);
    }

    private static String findCountryIsoCode(Context context) {
        String isoCode = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            isoCode = telephony.getSimCountryIso();
            // An empty or null SIM answer moves on to the network's country.
            if (TextUtils.isEmpty(isoCode)) {
                isoCode = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(isoCode)) {
            isoCode = context.getResources().getConfiguration().locale.getCountry();
        }
        // Locale.US keeps the upper-casing independent of the device language, so "gb" always
        // becomes "GB".
        return isoCode == null ? "" : isoCode.toUpperCase(Locale.US);
    }

    /**
     * The ISO 4217 code of the country's currency, such as "GBP"; empty when the country is
     * unknown or has no currency of its own.
     */
    public String getDefaultSymbol() {
        if (TextUtils.isEmpty(countryIsoCode)) {
            return "";
        }
        try {
            // For example, "GB" builds Locale("", "GB") and yields "GBP". A code Java does not
            // know throws, and a country without a currency gives null; both end as an empty
            // string.
            Currency currency = Currency.getInstance(new Locale("", countryIsoCode));
            return currency == null ? "" : currency.getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * The user's country as the one interest country when the app supports it; otherwise the
     * interest countries stay as they are.
     */
    public ArrayList<SelectionItem> getSelectionItems() {
        ArrayList<SelectionItem> items = new ArrayList<>();
        Region region = findSupportedRegion();
        if (region != null) {
            items.add(new SelectionItem(region.name, region.id, region.isoCode));
        } else if (RegionManager.getInstance().getInterestedCountries() != null) {
            for (RegionManager.InterestedRegion interested : RegionManager.getInstance().getInterestedCountries()) {
                items.add(new SelectionItem(interested.mName, interested.mId, interested.mIsoCode));
            }
        }
        return items;
    }

    private Region findSupportedRegion() {
        if (TextUtils.isEmpty(countryIsoCode)) {
            return null;
        }
        try {
            return RegionManager.getInstance().getCountryFromIsoCode(countryIsoCode);
        } catch (NullPointerException e) {
            // The supported regions have not been loaded yet.
            return null;
        }
    }
}
