/*
 * Turns quote values into an up, down or flat signal and paints it. compareTrend compares a cached
 * portfolio ticker with a fresh ticker tuple by passing pairs of strings through comparePrices.
 * The resulting trend picks a resource in getTrendColorRes or a drawable in getTrendDrawable, both
 * keyed on the color scheme in UserSettingData.mMachColor, and transitionBackground cross-fades
 * two drawables into a view's background. filterList is a generic list filter unrelated to color.
 */
package com.talvidor.finance.portfolio.color;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.usercenter.common.UserSettingData;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.utils.Filter;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.widget.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public class PriceColorHelper {
    /**
     * Values returned by compareTrend and comparePrices; getTrendColorRes and getTrendDrawable
     * treat any other int like TREND_FLAT.
     */
    public static final int TREND_UP = 1;
    public static final int TREND_DOWN = -1;
    public static final int TREND_FLAT = 0;

    /**
     * Sets the label and colors the text view by the sign of the change.
     */

    public static void setPriceText(TextView textView, String label, String change) {
        if (textView != null) {
            textView.setText(label);
            setChangeTextColor(textView, change);
        }
    }

    /**
     * Starts from the neutral color and switches only when change parses as a float: "0.5" gives
     * the rise color, "-0.5" the fall color, and "0" or a non-numeric string stays neutral. Unlike
     * setPriceText, the view is not null-checked here.
     */
    public static void setChangeTextColor(TextView textView, String change) {
        int color = ResourceManager.getInstance().getNeutralChangeColor(true);
        if (NumberUtils.isFloat(change)) {
            if (Float.valueOf(change) > 0) {
                color = ResourceManager.getInstance().getRiseColor(true);
            } else if (Float.valueOf(change) < 0) {
                color = ResourceManager.getInstance().getFallColor(true);
            }
        }
        textView.setTextColor(color);
    }

    /**
     * Keeps the accepted elements in their original order in a new list sized to the input,
     * leaving the input list as it was.
     */
    public static <T> List<T> filterList(List<T> tickers,
                                         Filter<T> filter) {
        ArrayList<T> result = new ArrayList<T>(tickers.size());
        for (T t : tickers) {
            if (filter.accept(t)) {
                result.add(t);
            }
        }

        return result;
    }

    /**
     * Each later comparison runs only while the trend is still flat: price first, then the change
     * when priceMode is true, or the change ratio when it is false. Example: prices "10.0" and
     * "10.0" are flat, so with priceMode true and changes "0.1" then "0.2" the result is TREND_UP.
     * Either argument null gives TREND_FLAT.
     */
    public static int compareTrend(PortfolioTickerItem portfolioTicker, TickerTuple tickerTuple, boolean priceMode) {
        int trend = TREND_FLAT;
        if (portfolioTicker == null || tickerTuple == null) {
            return trend;
        }

        trend = comparePrices(StringUtils.isNotEmpty(portfolioTicker.displayPrice) ? portfolioTicker.displayPrice : "", StringUtils.isNotEmpty(tickerTuple.price.get()) ? tickerTuple.price.get() : "", trend);

        if (trend == TREND_FLAT && priceMode) {
            trend = comparePrices(StringUtils.isNotEmpty(portfolioTicker.displayChange) ? portfolioTicker.displayChange : "", StringUtils.isNotEmpty(tickerTuple.change.get()) ? tickerTuple.change.get() : "", trend);
        }


        if (trend == TREND_FLAT) {
            // With priceMode true the ternary keeps trend as it is, so the change ratio only
            // decides in the other mode.
            trend = !priceMode ? comparePrices(StringUtils.isNotEmpty(portfolioTicker.displayChangeRatio) ? portfolioTicker.displayChangeRatio : "", StringUtils.isNotEmpty(tickerTuple.changeRatio.get()) ? tickerTuple.changeRatio.get() : "", trend) : trend;
        }

        return trend;
    }

    /**
     * A non-flat incoming trend is returned untouched, so earlier stages of compareTrend are never
     * overwritten; the trend also stays flat when either string fails to parse or the values are
     * equal. Example: old "1.5", new "1.7" gives TREND_UP.
     */
    public static int comparePrices(String oldPrce, String newPrce, int trend) {
        if (trend == TREND_FLAT && NumberUtils.isFloat(oldPrce) && NumberUtils.isFloat(newPrce)) {
            if (Float.valueOf(newPrce) > Float.valueOf(oldPrce)) {
                trend = TREND_UP;
            } else if (Float.valueOf(newPrce) < Float.valueOf(oldPrce)) {
                trend = TREND_DOWN;
            }
        }
        return trend;
    }

    /**
     * Scheme 1 shows rises red and falls green, scheme 2 the reverse, scheme 3 rises green and
     * falls yellow. A flat trend or any other scheme value returns the color resource dark_c101
     * instead of a drawable.
     */
    public static int getTrendColorRes(int trend) {
        if (trend == TREND_UP) {
            if (UserSettingData.mMachColor.get() == 1) {
                return R.drawable.talvidor_push_red;
            } else if (UserSettingData.mMachColor.get() == 2) {
                return R.drawable.talvidor_push_green;
            } else if (UserSettingData.mMachColor.get() == 3) {
                return R.drawable.talvidor_push_green;
            }
        } else if (trend == TREND_DOWN) {
            if (UserSettingData.mMachColor.get() == 1) {
                return R.drawable.talvidor_push_green;
            } else if (UserSettingData.mMachColor.get() == 2) {
                return R.drawable.talvidor_push_red;
            } else if (UserSettingData.mMachColor.get() == 3) {
                return R.drawable.talvidor_push_yellow;
            }
        }
        return R.color.dark_c101;
    }

    public static Drawable getTrendDrawable(Activity activity, int trend) {
        if (trend == TREND_UP) {
            if (UserSettingData.mMachColor.get() == 1) {
                return ContextCompat.getDrawable(activity, R.drawable.common_red_data_animation);
            } else if (UserSettingData.mMachColor.get() == 2) {
                return ContextCompat.getDrawable(activity, R.drawable.common_green_data_animation);
            } else if (UserSettingData.mMachColor.get() == 3) {
                return ContextCompat.getDrawable(activity, R.drawable.common_green_data_animation);
            }
        } else if (trend == TREND_DOWN) {
            if (UserSettingData.mMachColor.get() == 1) {
                return ContextCompat.getDrawable(activity, R.drawable.common_green_data_animation);
            } else if (UserSettingData.mMachColor.get() == 2) {
                return ContextCompat.getDrawable(activity, R.drawable.common_red_data_animation);
            } else if (UserSettingData.mMachColor.get() == 3) {
                return ContextCompat.getDrawable(activity, R.drawable.common_yellow_data_animation);
            }
        }
        return ContextCompat.getDrawable(activity, R.drawable.common_normal_data_animation);

    }

    /**
     * NewApi lint is suppressed because View.setBackground needs API level 16. The fade from the
     * first layer to the second starts before the drawable is attached and lasts duration
     * milliseconds.
     */
    @SuppressLint("NewApi")
    public static void transitionBackground(View view, Drawable from, Drawable to, int duration) {
        Drawable[] drawables = new Drawable[2];
        drawables[0] = from;
        drawables[1] = to;
        TransitionDrawable drawable = new TransitionDrawable(drawables);
        drawable.startTransition(duration);
        view.setBackground(drawable);
    }
}
