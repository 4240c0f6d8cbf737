/*
 * Static data-binding adapters that turn raw market strings (exchange, country and currency codes,
 * price changes and change ratios) into icons, signed text, text colors and backgrounds. Code
 * lookups go through three lowercase-keyed maps that are filled once in static blocks. Each
 * adapter that colors by sign goes through getChangeColorRes, which picks a positive, negative or
 * neutral resource from the shared UserSettingData.mMachColor mode. Colors for text come from
 * theme attributes resolved against AppSession's current activity, while backgrounds use drawable
 * ids. Ratios are fractions: they are multiplied by 100 and shown with two decimals and a percent
 * sign.
 */
package com.talvidor.finance;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.global.ExchangesManager;
import com.talvidor.finance.information.common.newscard.NewsModel;
import com.talvidor.finance.usercenter.common.UserSettingData;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.views.TalvidorSpinner;
import com.talvidor.finance.widget.ResourceManager;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Set;

public class CommonBindingAdapters {
    public static final String TAG = "CommonBidingAdapter";
    /**
     * Keys are lowercase two-letter codes, and every lookup lowercases its input first, so "US"
     * and "us" both match; the key "gb" points at the uk drawable.
     */
    private static final HashMap<String, Integer> REGION_ICON_MAP = new HashMap<>();
    /**
     * Holds the same twenty keys as REGION_ICON_MAP but points at the country flag drawables;
     * setCountryFlagIcon reads it.
     */
    private static final HashMap<String, Integer> COUNTRY_FLAG_MAP;
    /**
     * Keyed by lowercase currency codes; eur, krw and gd share the app icon drawable, which
     * setCurrencyFlagIcon also uses for unknown codes.
     */
    private static final HashMap<String, Integer> CURRENCY_FLAG_MAP;

    static {
        REGION_ICON_MAP.put("be", R.drawable.talvidor_region_icon_be);
        REGION_ICON_MAP.put("ca", R.drawable.talvidor_region_icon_ca);
        REGION_ICON_MAP.put("cn", R.drawable.talvidor_region_icon_cn);
        REGION_ICON_MAP.put("de", R.drawable.talvidor_region_icon_de);
        REGION_ICON_MAP.put("dk", R.drawable.talvidor_region_icon_dk);
        REGION_ICON_MAP.put("fl", R.drawable.talvidor_region_icon_fl);
        REGION_ICON_MAP.put("fr", R.drawable.talvidor_region_icon_fr);
        REGION_ICON_MAP.put("hk", R.drawable.talvidor_region_icon_hk);
        REGION_ICON_MAP.put("in", R.drawable.talvidor_region_icon_in);
        REGION_ICON_MAP.put("is", R.drawable.talvidor_region_icon_is);
        REGION_ICON_MAP.put("jp", R.drawable.talvidor_region_icon_jp);
        REGION_ICON_MAP.put("nl", R.drawable.talvidor_region_icon_nl);
        REGION_ICON_MAP.put("no", R.drawable.talvidor_region_icon_no);
        REGION_ICON_MAP.put("pt", R.drawable.talvidor_region_icon_pt);
        REGION_ICON_MAP.put("se", R.drawable.talvidor_region_icon_se);
        REGION_ICON_MAP.put("sg", R.drawable.talvidor_region_icon_sg);
        REGION_ICON_MAP.put("gb", R.drawable.talvidor_region_icon_uk);
        REGION_ICON_MAP.put("us", R.drawable.talvidor_region_icon_us);
        REGION_ICON_MAP.put("ch", R.drawable.talvidor_region_icon_ch);
        REGION_ICON_MAP.put("es", R.drawable.talvidor_region_icon_es);
    }

    static {
        COUNTRY_FLAG_MAP = new HashMap<>();
        COUNTRY_FLAG_MAP.put("be", R.drawable.talvidor_country_be);
        COUNTRY_FLAG_MAP.put("ca", R.drawable.talvidor_country_ca);
        COUNTRY_FLAG_MAP.put("ch", R.drawable.talvidor_country_ch);
        COUNTRY_FLAG_MAP.put("cn", R.drawable.talvidor_country_cn);
        COUNTRY_FLAG_MAP.put("de", R.drawable.talvidor_country_de);
        COUNTRY_FLAG_MAP.put("dk", R.drawable.talvidor_country_dk);
        COUNTRY_FLAG_MAP.put("es", R.drawable.talvidor_country_es);
        COUNTRY_FLAG_MAP.put("fl", R.drawable.talvidor_country_fl);
        COUNTRY_FLAG_MAP.put("fr", R.drawable.talvidor_country_fr);
        COUNTRY_FLAG_MAP.put("hk", R.drawable.talvidor_country_hk);
        COUNTRY_FLAG_MAP.put("in", R.drawable.talvidor_country_in);
        COUNTRY_FLAG_MAP.put("is", R.drawable.talvidor_country_is);
        COUNTRY_FLAG_MAP.put("jp", R.drawable.talvidor_country_jp);
        COUNTRY_FLAG_MAP.put("nl", R.drawable.talvidor_country_nl);
        COUNTRY_FLAG_MAP.put("no", R.drawable.talvidor_country_no);
        COUNTRY_FLAG_MAP.put("pt", R.drawable.talvidor_country_pt);
        COUNTRY_FLAG_MAP.put("se", R.drawable.talvidor_country_se);
        COUNTRY_FLAG_MAP.put("sg", R.drawable.talvidor_country_sg);
        COUNTRY_FLAG_MAP.put("gb", R.drawable.talvidor_country_uk);
        COUNTRY_FLAG_MAP.put("us", R.drawable.talvidor_country_us);

    }

    static {
        CURRENCY_FLAG_MAP = new HashMap<>();
        CURRENCY_FLAG_MAP.put("cny", R.drawable.talvidor_country_cn);
        CURRENCY_FLAG_MAP.put("hkd", R.drawable.talvidor_country_hk);
        CURRENCY_FLAG_MAP.put("eur", R.drawable.talvidor_app_icon);
        CURRENCY_FLAG_MAP.put("usd", R.drawable.talvidor_country_us);
        CURRENCY_FLAG_MAP.put("jpy", R.drawable.talvidor_country_jp);
        CURRENCY_FLAG_MAP.put("krw", R.drawable.talvidor_app_icon);
        CURRENCY_FLAG_MAP.put("gbp", R.drawable.talvidor_country_uk);
        CURRENCY_FLAG_MAP.put("cad", R.drawable.talvidor_country_ca);
        CURRENCY_FLAG_MAP.put("gd", R.drawable.talvidor_app_icon);
        CURRENCY_FLAG_MAP.put("bt", R.drawable.talvidor_country_bt);
    }

    /**
     * Converts the exchange code to an ISO region code through ExchangesManager, then looks up the
     * icon. A valid exchange code always makes the view visible, even when no icon matches, and in
     * that case the earlier image stays; an invalid code hides the view with GONE.
     */
    @BindingAdapter({"setRegionIconWithExchangeCode"}
    )
    public static void setRegionIconByExchange(ImageView imageView, String exchangeCode) {
        if (StringUtils.isValid(exchangeCode)) {
            String code = ExchangesManager.getInstance().getExchangeIsoCode(exchangeCode);
            if (!TextUtils.isEmpty(code) && REGION_ICON_MAP.containsKey(code.toLowerCase())) {
                imageView.setImageResource(REGION_ICON_MAP.get(code.toLowerCase()));
            }
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Same lookup as setRegionIconByExchange, but visibility is left to the layout; unmatched or
     * invalid codes leave the current image unchanged.
     */
    @BindingAdapter({"setRegionIconWithExchangeCodeWithoutSetVisibility"}
    )
    public static void setRegionIconWithoutVisibility(ImageView imageView, String exchangeCode) {
        if (StringUtils.isValid(exchangeCode)) {
            String code = ExchangesManager.getInstance().getExchangeIsoCode(exchangeCode);
            if (!TextUtils.isEmpty(code) && REGION_ICON_MAP.containsKey(code.toLowerCase())) {
                imageView.setImageResource(REGION_ICON_MAP.get(code.toLowerCase()));
            }
        }
    }

    /**
     * Looks the region code up directly, without going through ExchangesManager; an empty or
     * unknown code leaves the image as it was.
     */
    @BindingAdapter({"setRegionIcon"}
    )
    public static void setRegionIconByCode(ImageView imageView, String code) {
        if (!TextUtils.isEmpty(code) && REGION_ICON_MAP.containsKey(code.toLowerCase())) {
            imageView.setImageResource(REGION_ICON_MAP.get(code.toLowerCase()));
        }
    }

    /**
     * Sets the region icon as the left compound drawable at its intrinsic size, and the zero ids
     * clear the top, right and bottom drawables; unknown codes leave the existing drawables in
     * place.
     */
    @BindingAdapter({"setRegionDrawableLeft"}
    )
    public static void setRegionDrawableLeft(TextView textView, String code) {
        if (!TextUtils.isEmpty(code) && REGION_ICON_MAP.containsKey(code.toLowerCase())) {
            textView.setCompoundDrawablesWithIntrinsicBounds(REGION_ICON_MAP.get(code.toLowerCase()), 0, 0, 0);
        }
    }

    @BindingAdapter({"setCountryFlagIcon"}
    )
    public static void setCountryFlagIcon(ImageView imageView, String code) {
        if (!TextUtils.isEmpty(code) && COUNTRY_FLAG_MAP.containsKey(code.toLowerCase())) {
            imageView.setImageResource(COUNTRY_FLAG_MAP.get(code.toLowerCase()));
        }
    }

    /**
     * Three outcomes: a known currency gets its mapped drawable, a non-empty unknown code gets the
     * app icon, and null or empty leaves the image unchanged. For example, "USD" lowercases to
     * "usd" and shows the US flag, while "chf" falls back to the app icon.
     */
    @BindingAdapter({"setCountryFlagIconByCurrency"}
    )
    public static void setCurrencyFlagIcon(ImageView imageView, String code) {
        if (!TextUtils.isEmpty(code) && CURRENCY_FLAG_MAP.containsKey(code.toLowerCase())) {
            imageView.setImageResource(CURRENCY_FLAG_MAP.get(code.toLowerCase()));
        } else if (!TextUtils.isEmpty(code) && !CURRENCY_FLAG_MAP.containsKey(code.toLowerCase())) {
            imageView.setImageResource(R.drawable.talvidor_app_icon);
        }
    }

    /**
     * Resolves a theme attribute, following references, to the resource id it points at, using the
     * theme of whatever activity AppSession reports as current. Callers hand the result to
     * getColor, so the attribute has to reference a color resource.
     */
    public static int resolveThemeAttr(int attr) {
        TypedValue typedValue = new TypedValue();
        AppSession.getCurrentActivity().getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Classifies the string by its sign: "0.5" gets the positive resource, "-0.2" the negative
     * one, and "0", null or unparsable text such as "--" the neutral one. The backgroundRes flag
     * is passed on unchanged, so true yields a theme-resolved color id and false yields a drawable
     * id.
     */
    public static int getChangeColorRes(String valueStr, boolean backgroundRes) {
        int resId;
        if (valueStr == null) {
            resId = getNeutralColorRes(backgroundRes);
        } else {
            // A parse failure is caught and treated as neutral, so placeholder text never throws
            // out of a binding.
            try {
                Float value = Float.valueOf(Float.parseFloat(valueStr));
                if (value.floatValue() > 0.0f) {
                    resId = getPositiveColorRes(backgroundRes);
                } else if (value.floatValue() < 0.0f) {
                    resId = getNegativeColorRes(backgroundRes);
                } else {
                    resId = getNeutralColorRes(backgroundRes);
                }
            } catch (Exception e) {
                resId = getNeutralColorRes(backgroundRes);
            }
        }
        return resId;
    }

    /**
     * Maps the mMachColor mode to the resource for rising values. Mode 1 uses c201 or the red
     * drawable, and modes 2 and 3 use c203 or the green drawable. Any other mode logs an error and
     * returns -1.
     */
    public static int getPositiveColorRes(boolean backgroundRes) {
        int resId = -1;
        if (UserSettingData.mMachColor.get().intValue() == 1) {
            if (backgroundRes) {
                resId = resolveThemeAttr(R.attr.c201);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_red;
            }
        } else if (UserSettingData.mMachColor.get().intValue() == 2) {
            if (backgroundRes) {
                resId = resolveThemeAttr(R.attr.c203);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_green;
            }
        } else if (UserSettingData.mMachColor.get().intValue() == 3) {
            if (backgroundRes) {
                resId = resolveThemeAttr(R.attr.c203);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_green;
            }
        } else {
            Log.e(TAG, "UserSettingsData.mMarchColor is wrong.");
        }
        return resId;
    }

    /**
     * Counterpart for falling values. Mode 1 uses c203 or green, and mode 2 swaps to c201 or red.
     * Mode 3 uses c205 or the yellow drawable, so in that mode rises are green and falls are
     * yellow. Other modes log an error and return -1.
     */
    public static int getNegativeColorRes(boolean backgroundRes) {
        int resId = -1;
        if (UserSettingData.mMachColor.get().intValue() == 1) {
            if (backgroundRes) {
                resId = resolveThemeAttr(R.attr.c203);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_green;
            }
        } else if (UserSettingData.mMachColor.get().intValue() == 2) {
            if (backgroundRes) {
                resId = resolveThemeAttr(R.attr.c201);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_red;
            }
        } else if (UserSettingData.mMachColor.get().intValue() == 3) {
            if (backgroundRes) {
                resId = resolveThemeAttr(R.attr.c205);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_yellow;
            }
        } else {
            Log.e(TAG, "UserSettingsData.mMarchColor is wrong.");
        }
        return resId;
    }

    /**
     * Used for zero, missing or unparsable values; it does not depend on mMachColor and gives
     * either c302 from the theme or the grey drawable.
     */
    public static int getNeutralColorRes(boolean backgroundRes) {
        if (backgroundRes)
            return resolveThemeAttr(R.attr.c302);
        return R.drawable.talvidor_ticker_changeratio_grey;
    }

    /**
     * Leaves the text unchanged and colors it by the sign of the bound string; non-numeric strings
     * get the neutral color.
     */
    @BindingAdapter({"setTextColor"}
    )
    public static void setTickerTextColor(TextView textView, String textStr) {
        textView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), getChangeColorRes(textStr, true)));
    }

    /**
     * Builds "change  ratio%" in a single view. For example, change "1.5" and ratio "0.0123" give
     * "+1.5  +1.23%". A non-numeric change becomes "-", and so does a missing or non-numeric
     * ratio.
     */
    @BindingAdapter({"setChangeNumber", "setChangeRatio"})
    public static void setChangeNumberAndRatio(TextView textView, String changeStr, String ratioStr) {
        StringBuilder builder = new StringBuilder("");
        if (NumberUtils.isFloat(changeStr)) {
            // Only strictly positive values get a "+"; negative values already carry "-", and zero
            // stays bare.
            if (Float.valueOf(Float.parseFloat(changeStr)).floatValue() > 0.0f) {
                builder.append("+").append(changeStr);
            } else {
                builder.append(changeStr);
            }
        } else {
            builder.append("-");
        }
        builder.append("  ");
        if (ratioStr == null || !NumberUtils.isFloat(ratioStr)) {
            builder.append("-");
            // The value passed here is a packed color int used directly, not a resource id.
            textView.setTextColor(-7566196);
        } else {
            textView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), getChangeColorRes(ratioStr, true)));
            // The ratio is a fraction: 0.0123 × 100 = 1.23, which is formatted with two decimals
            // as "1.23".
            Float ratioValue = Float.valueOf(Float.parseFloat(ratioStr) * 100.0f);
            String ratioValStr = String.format("%.02f", new Object[]{ratioValue});
            // The plus sign is decided on the unrounded value, so 0.00001 formats as "0.00" but is
            // still shown as "+0.00".
            if (ratioValue.floatValue() > 0.0f && !ratioValStr.startsWith("+")) {
                ratioValStr = "+" + ratioValStr;
            }
            builder.append(ratioValStr).append("%");
        }
        textView.setText(builder.toString());
        // This runs last, so the final text color follows the sign of changeStr, whatever color
        // the ratio branch set.
        textView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), getChangeColorRes(changeStr, true)));
    }

    /**
     * Prefixes positive changes with "+" ("2.1" becomes "+2.1"), shows "-" for non-numbers, and
     * colors the text by sign.
     */
    @BindingAdapter({"setChangeTextColorAndAddPlusToPositiveValue"})
    public static void setChangeNumberWithColor(TextView textView, String changeStr) {
        if (NumberUtils.isFloat(changeStr)) {
            if (Float.valueOf(Float.parseFloat(changeStr)).floatValue() > 0.0f) {
                textView.setText("+" + changeStr);
            } else {
                textView.setText(changeStr);
            }
        } else {
            textView.setText("-");
        }
        textView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), getChangeColorRes(changeStr, true)));
    }

    /**
     * Background variant of the percentage display, where the sign selects a drawable instead of a
     * text color. Null or non-numeric input shows "--" on the grey drawable and returns early, and
     * "-0.05" shows "-5.00%" on the negative drawable.
     */
    @BindingAdapter({"setChangeRatioAndSetBackground"}
    )
    public static void setChangeRatioAndBackground(TextView textView, String ratioStr) {
        if (ratioStr == null || !NumberUtils.isFloat(ratioStr)) {
            textView.setText("--");
            textView.setBackgroundResource(getNeutralColorRes(false));
            return;
        }
        textView.setBackgroundResource(getChangeColorRes(ratioStr, false));
        Float ratioValue = Float.valueOf(Float.parseFloat(ratioStr) * 100.0f);
        String ratioValStr = String.format("%.02f", new Object[]{ratioValue});
        if (ratioValue.floatValue() > 0.0f && !ratioValStr.startsWith("+")) {
            ratioValStr = "+" + ratioValStr;
        }
        textView.setText(ratioValStr + "%");
    }

    /**
     * A numeric ratio gets a sign-based background. It is shown as a percentage when isFlag is
     * false ("0.034" becomes "+3.40%") and as the raw string with a plus when isFlag is true
     * ("0.5" becomes "+0.5"). A valid non-numeric string is shown as-is on the neutral drawable,
     * and anything else shows "--".
     */
    @BindingAdapter({"setChangeRatioAndSetBackground", "setChangeRatioAndSetFlag"})
    public static void setChangeRatioWithBackgroundFlag(TextView textView, String ratioStr, boolean isFlag) {
        if (StringUtils.isValid(ratioStr) && NumberUtils.isFloat(ratioStr)) {
            textView.setBackgroundResource(getChangeColorRes(ratioStr, false));

            if (!isFlag) {
                Float ratioValue = Float.valueOf(Float.parseFloat(ratioStr) * 100.0f);
                String ratioValStr = String.format("%.02f", new Object[]{ratioValue});
                if (ratioValue.floatValue() > 0.0f && !ratioValStr.startsWith("+")) {
                    ratioValStr = "+" + ratioValStr;
                }
                textView.setText(ratioValStr + "%");
            } else {
                // The unmodified ratio is compared first and only then is the local parameter
                // reassigned; the caller's string is not changed.
                if (Float.parseFloat(ratioStr) > 0) {
                    ratioStr = "+" + ratioStr;
                }
                textView.setText(ratioStr);
            }
        } else if (StringUtils.isValid(ratioStr) && !NumberUtils.isFloat(ratioStr)) {
            textView.setText(ratioStr);
            textView.setBackgroundResource(getNeutralColorRes(false));
        } else {
            textView.setText("--");
            textView.setBackgroundResource(getNeutralColorRes(false));
        }
    }

    /**
     * Text-color variant of the percentage display that leaves the background alone; invalid input
     * shows "--" in a fixed color int instead of the theme's neutral color.
     */
    @BindingAdapter({"setChangeRatioWithoutSetBackground"}
    )
    public static void setChangeRatioWithoutBackground(TextView textView, String ratioStr) {
        if (ratioStr == null || !NumberUtils.isFloat(ratioStr)) {
            textView.setText("--");
            textView.setTextColor(-7566196);
            return;
        }
        textView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), getChangeColorRes(ratioStr, true)));
        Float ratioValue = Float.valueOf(Float.parseFloat(ratioStr) * 100.0f);
        String ratioValStr = String.format("%.02f", new Object[]{ratioValue});
        if (ratioValue.floatValue() > 0.0f && !ratioValStr.startsWith("+")) {
            ratioValStr = "+" + ratioValStr;
        }
        textView.setText(ratioValStr + "%");
    }

    /**
     * Shows the raw change without converting to a percentage, adding "+" only when the value is
     * positive and not already signed: "1.2" becomes "+1.2", while "+1.2", "-0.3" and "0" are
     * unchanged.
     */
    @BindingAdapter({"setChangeWithoutSetBackground"}
    )
    public static void setChangeWithoutBackground(TextView textView, String changeStr) {
        if (changeStr == null || !NumberUtils.isFloat(changeStr)) {
            textView.setText("--");
            textView.setTextColor(-7566196);
            return;
        }
        textView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), getChangeColorRes(changeStr, true)));
        textView.setText((Float.valueOf(Float.parseFloat(changeStr)).floatValue() <= 0.0f || changeStr.startsWith("+")) ? changeStr : "+" + changeStr);
    }

    /**
     * Picks which ticker's ratio to show for a news item: the first one held in the user's
     * portfolio, otherwise the first ticker listed, otherwise "--". A numeric ratio is shown as a
     * signed percentage; anything else shows "--" in the theme's neutral color.
     */
    @BindingAdapter({"setRelativeTickerChangeRatioWithoutBackground"}
    )
    public static void setRelativeTickerChangeRatio(TextView textView, NewsModel newsModel) {
        String ratioStr;
        NewsModel.NewsTickerTuple ticker = findPortfolioTicker(newsModel);
        if (ticker != null) {
            ratioStr = ticker.changeRatio;
        } else if (newsModel == null || newsModel.tickers == null || newsModel.tickers.size() <= 0) {
            ratioStr = "--";
        } else {
            ratioStr = newsModel.tickers.get(0).changeRatio;
        }
        if (NumberUtils.isFloat(ratioStr)) {
            textView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), getChangeColorRes(ratioStr, true)));
            Float ratioValue = Float.valueOf(Float.parseFloat(ratioStr) * 100.0f);
            String ratioValStr = String.format("%.02f", new Object[]{ratioValue});
            if (ratioValue.floatValue() > 0.0f && !ratioValStr.startsWith("+")) {
                ratioValStr = "+" + ratioValStr;
            }
            textView.setText(ratioValStr + "%");
            return;
        }
        textView.setText("--");
        textView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), getNeutralColorRes(true)));
    }

    /**
     * Scans the news tickers in list order and returns the first one whose id is in the portfolio
     * id set taken from the application's user context; the app context is cast to
     * MainApplication. Returns null when the model or its list is null, or when nothing matches.
     */
    private static NewsModel.NewsTickerTuple findPortfolioTicker(NewsModel newsModel) {
        if (newsModel == null || newsModel.tickers == null) {
            return null;
        }
        Set<Integer> portfolios = ((MainApplication) AppSession.getAppContext()).getUserContext().getPortfolioList().getTickerIdSet();
        for (NewsModel.NewsTickerTuple tickerTuple : newsModel.tickers) {
            if (portfolios.contains(Integer.valueOf(tickerTuple.tickerId))) {
                return tickerTuple;
            }
        }
        return null;
    }

    /**
     * Selected text uses the theme color c301 and unselected text uses c302, the same attribute
     * used for neutral change values.
     */
    @BindingAdapter({"setTextColorBySelectedStatus"}
    )
    public static void setTextColorBySelection(TextView textView, boolean selected) {
        int resId;
        if (selected) {
            resId = R.attr.c301;
        } else {
            resId = R.attr.c302;
        }
        textView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), resolveThemeAttr(resId)));
    }

    /**
     * Disabled gives the secondary text color on the disabled rounded background, and enabled
     * gives the warning color on the normal one. Both branches set both properties, so toggling
     * switches the whole look.
     */
    @BindingAdapter({"setButtonDisable"}
    )
    public static void setButtonDisabled(TextView textView, boolean disabled) {
        if (disabled) {
            textView.setTextColor(ResourceManager.getInstance().getTextSecondaryColor());
            textView.setBackgroundResource(R.drawable.common_radius_disable_bg);
        } else {
            textView.setTextColor(ResourceManager.getInstance().getWarningColor());
            textView.setBackgroundResource(R.drawable.common_radius_bg);
        }
    }

    /**
     * With both attributes listed, data binding calls this only when the items list and the theme
     * are both bound, and it passes them unchanged to TalvidorSpinner.setItems.
     */
    @BindingAdapter({"initTalvidorSpinner", "spinnerTheme"})
    public static void setSpinnerItems(TalvidorSpinner textView, ObservableArrayList<String> list, String theme) {
        textView.setItems(list, theme);
    }

    /**
     * Shows the price string as given, or "-" when StringUtils.isValid rejects it.
     */
    @BindingAdapter({"setPrice"}
    )
    public static void setPriceText(TextView textView, String priceStr) {
        if (!StringUtils.isValid(priceStr)) {
            priceStr = "-";
        }
        textView.setText(priceStr);
    }

    /**
     * Builds one styled line out of segments, each followed by two spaces: the latest-status
     * label, the price, a third segment colored by the sign of mSelectedTickerChange, then the
     * advance-limit label and value, and the decline-limit label and value. Index variables record
     * where each segment starts and ends so that colored spans can be laid over the finished text.
     * An empty input adds no text and keeps that segment's span from being applied.
     */
    @BindingAdapter({"setSelectedTickerLatestStatus", "setSelectedTickerPrice", "setSelectedTickerChange", "setSelectedTickerAdvanceLimit", "setPositiveBinding", "setSelectedTickerDeclineLimit", "setNegativeBinding"}
    )
    public static void setSelectedTickerInfo(TextView textView, String mSelectedTickerLatestStatus, String mSelectedTickerPrice, String mSelectedTickerChange, String mSelectedTickerAdvanceLimit, String mPositiveBinding, String mSelectedTickerDeclineLimit, String mNegativeBinding) {
        StringBuilder mStringBuilder = new StringBuilder("");
        int mSelectedTickerLatestStatusLabelEndIndex = 0;
        int mSelectedTickerPriceStartIndex = 0;
        int mSelectedTickerPriceEndIndex = 0;
        int mSelectedTickerChangeStartIndex = 0;
        int mSelectedTickerChangeEndIndex = 0;
        int mAdvanceLimitLabelStartIndex = 0;
        int mAdvanceLimitLabelEndIndex = 0;
        int mAdvanceLimitValStartIndex = 0;
        int mAdvanceLimitValEndIndex = 0;
        int mDeclineLimitLabelStartIndex = 0;
        int mDeclineLimitLabelEndIndex = 0;
        int mDeclineLimitValStartIndex = 0;
        int mDeclineLimitValEndIndex = 0;
        System.out.println("setStockInfomationOnHolding mSelectedTickerLatestStatus=" + mSelectedTickerLatestStatus + "-mSelectedTickerLatestStatus=" + mSelectedTickerPrice + "-mSelectedTickerChange=" + mSelectedTickerChange + "-mSelectedTickerAdvanceLimit=" + mSelectedTickerAdvanceLimit + "-mPositiveBinding=" + mPositiveBinding + "-mSelectedTickerDeclineLimit=" + mSelectedTickerDeclineLimit + "-mNegativeBinding=" + mNegativeBinding);
        if (!TextUtils.isEmpty(mSelectedTickerLatestStatus)) {
            mStringBuilder.append(AppSession.getAppContext().getString(R.string.ticker_latest_status));
            mStringBuilder.append("  ");
            // For example, if the label string is 4 characters long, the builder holds 6
            // characters here, so the label span covers 0 to 6, including its trailing spaces.
            mSelectedTickerLatestStatusLabelEndIndex = mStringBuilder.length();
        }
        if (!TextUtils.isEmpty(mSelectedTickerPrice)) {
            mStringBuilder.append(mSelectedTickerPrice);
            mStringBuilder.append("  ");
            mSelectedTickerPriceStartIndex = mSelectedTickerLatestStatusLabelEndIndex;
            // The price starts where the label ended; with the 6-character prefix above, a price
            // of "12.50" plus its two spaces ends at 13.
            mSelectedTickerPriceEndIndex = mStringBuilder.length();
        }
        if (!TextUtils.isEmpty(mSelectedTickerLatestStatus)) {
            mStringBuilder.append(mSelectedTickerLatestStatus);
            mStringBuilder.append("  ");
            mSelectedTickerChangeStartIndex = mSelectedTickerPriceEndIndex;
            mSelectedTickerChangeEndIndex = mStringBuilder.length();
        }
        if (!TextUtils.isEmpty(mSelectedTickerAdvanceLimit)) {
            mStringBuilder.append(AppSession.getAppContext().getString(R.string.ticker_advance_limit));
            mStringBuilder.append("  ");
            mAdvanceLimitLabelStartIndex = mSelectedTickerChangeEndIndex;
            // The label span runs from the end of the previous segment to where the value begins,
            // and the value span runs from there to the end of the value plus its spaces.
            mAdvanceLimitValStartIndex = mStringBuilder.length();
            mStringBuilder.append(mSelectedTickerAdvanceLimit);
            mStringBuilder.append("  ");
            mAdvanceLimitValEndIndex = mStringBuilder.length();
            mAdvanceLimitLabelEndIndex = mAdvanceLimitValStartIndex;
        }
        if (!TextUtils.isEmpty(mSelectedTickerDeclineLimit)) {
            mStringBuilder.append(AppSession.getAppContext().getString(R.string.ticker_decline_limit));
            mStringBuilder.append("  ");
            mDeclineLimitLabelStartIndex = mAdvanceLimitValEndIndex;
            mDeclineLimitValStartIndex = mStringBuilder.length();
            mStringBuilder.append(mSelectedTickerDeclineLimit);
            mStringBuilder.append("  ");
            mDeclineLimitValEndIndex = mStringBuilder.length();
            mDeclineLimitLabelEndIndex = mDeclineLimitValStartIndex;
        }
        SpannableString mSpannableString = new SpannableString(mStringBuilder.toString());
        // Labels use the theme color c302 and the price uses c301, while the remaining segments
        // take their colors from getChangeColorRes.
        if (mSelectedTickerLatestStatusLabelEndIndex > 0) {
            mSpannableString.setSpan(new ForegroundColorSpan(AppSession.getAppContext().getResources().getColor(resolveThemeAttr(R.attr.c302))), 0, mSelectedTickerLatestStatusLabelEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (mSelectedTickerPriceEndIndex > mSelectedTickerPriceStartIndex) {
            mSpannableString.setSpan(new ForegroundColorSpan(AppSession.getAppContext().getResources().getColor(resolveThemeAttr(R.attr.c301))), mSelectedTickerPriceStartIndex, mSelectedTickerPriceEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (mSelectedTickerChangeEndIndex > mSelectedTickerChangeStartIndex) {
            mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppSession.getAppContext(), getChangeColorRes(mSelectedTickerChange, true))), mSelectedTickerChangeStartIndex, mSelectedTickerChangeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (mAdvanceLimitLabelEndIndex > mAdvanceLimitLabelStartIndex) {
            mSpannableString.setSpan(new ForegroundColorSpan(AppSession.getAppContext().getResources().getColor(resolveThemeAttr(R.attr.c302))), mAdvanceLimitLabelStartIndex, mAdvanceLimitLabelEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (mAdvanceLimitValEndIndex > mAdvanceLimitValStartIndex) {
            // The advance-limit value is colored by the sign of mPositiveBinding, not by the limit
            // itself; the decline-limit value is colored the same way by mNegativeBinding.
            mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppSession.getAppContext(), getChangeColorRes(mPositiveBinding, true))), mAdvanceLimitValStartIndex, mAdvanceLimitValEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (mDeclineLimitLabelEndIndex > mDeclineLimitLabelStartIndex) {
            mSpannableString.setSpan(new ForegroundColorSpan(AppSession.getAppContext().getResources().getColor(resolveThemeAttr(R.attr.c302))), mDeclineLimitLabelStartIndex, mDeclineLimitLabelEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (mDeclineLimitValEndIndex > mDeclineLimitValStartIndex) {
            mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppSession.getAppContext(), getChangeColorRes(mNegativeBinding, true))), mDeclineLimitValStartIndex, mDeclineLimitValEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(mSpannableString);
    }

    /**
     * A null or empty url (no view model or no icon yet) shows the app icon; so does a failed load.
     */
    @BindingAdapter({"loadImage"})
    public static void loadImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.talvidor_app_icon);
            return;
        }
        Picasso.with(imageView.getContext()).load(url).error(R.drawable.talvidor_app_icon).into(imageView);
    }

    @BindingAdapter({"setChangeText"})
    public static void setChangeText(TextView textView, String changeStr) {
        setChangeWithoutBackground(textView, changeStr);
    }

    @BindingAdapter({"setChangeRatioText"})
    public static void setChangeRatioText(TextView textView, String ratioStr) {
        setChangeRatioWithoutBackground(textView, ratioStr);
    }
}
