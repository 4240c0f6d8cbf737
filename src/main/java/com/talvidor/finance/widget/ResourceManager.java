/*
 * A process-wide singleton that resolves theme colors, resource ids and drawables against the
 * current activity's theme. onActivityCreate stores the activity, reads the ticker_rise_green
 * setting into colorMode, builds a ThemeColors snapshot and registers a listener on the default
 * EventBus. onActivityDestroy, only for that same activity, drops the activity, the snapshot and
 * both drawable caches and unregisters the listener. Most getters read the cached snapshot, so
 * they fail before onActivityCreate or after destroy. The static resolvers instead go through
 * AppSession's current activity and the separate UserSettingData.mMachColor setting.
 */
package com.talvidor.finance.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.common.UserSettingData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class ResourceManager {

    private static final String TAG = "Resource";

    /**
     * Created eagerly when the class loads; every caller shares this instance and its activity,
     * snapshot and mode.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();
    /**
     * The activity whose resources and theme every instance method resolves against. It is null
     * before onActivityCreate and after the matching onActivityDestroy.
     */
    private Activity activity;
    /**
     * Snapshot of resolved theme values. onActivityCreate and resetColors replace it, and destroy
     * sets it to null.
     */
    private ThemeColors colors;
    /**
     * Scheme selector read from the ticker_rise_green setting. The values 1, 2 and 3 each pick a
     * pairing of rise, fall and yellow shades, and any other value falls back to the neutral
     * color.
     */
    private int colorMode = 1;
    /**
     * A single final instance, so the isRegistered check, register and unregister all refer to the
     * same subscriber.
     */
    private final SettingChangeListener settingListener = new SettingChangeListener();
    private final Map<Integer, Drawable> drawableCache = new HashMap<>();
    /**
     * Layered drawables keyed by ARGB color int. It is cleared whenever a new ThemeColors is built
     * or the activity is destroyed, so a drawable built around an old theme's pressed background
     * is not returned afterwards.
     */
    private final Map<Integer, Drawable> layeredDrawableCache = new HashMap<>();

    private ResourceManager() {
    }

    private int getInvalidPriceColor() {
        return getColor(R.color.price_invalid_color);
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Throws NullPointerException when no activity is held.
     */
    public Resources getResources() {
        return activity.getResources();
    }

    public void onActivityCreate(Activity activity) {
        Logger.debug(TAG, "ResourceManager.onActivityCreate");
        // The activity is set before ThemeColors is built because its constructor reads the theme
        // and resources through this field.
        this.activity = activity;
        colorMode = UserProfile.getCurrentUser().getIntValue("ticker_rise_green");
        colors = new ThemeColors();
        // EventBus throws when the same subscriber registers twice, so a second onActivityCreate
        // with no destroy in between skips registration.
        if (!EventBus.getDefault().isRegistered(settingListener)) {
            EventBus.getDefault().register(settingListener);
        }
    }

    public void onActivityDestroy(Activity activity) {
        // Only the activity currently held may tear down state. If a newer activity was created
        // before an older one is destroyed, the older destroy call is ignored and the newer state
        // survives.
        if (activity == this.activity) {
            Logger.debug(TAG, "ResourceManager.onActivityDestroy");
            this.activity = null;
            this.colors = null;
            drawableCache.clear();
            layeredDrawableCache.clear();
            EventBus.getDefault().unregister(settingListener);
        }
    }

    /**
     * Rebuilds the snapshot from the current activity's theme, which also empties both caches.
     * Drawables handed out earlier are separate objects and are not touched.
     */
    public void resetColors() {
        this.colors = new ThemeColors();
    }

    /**
     * An unknown id throws Resources.NotFoundException.
     */
    public int getColor(int resId) {
        return activity.getResources().getColor(resId);
    }

    public int getThemeAttrColor(@AttrRes int themeAttrId) {
        return resolveThemeAttrData(themeAttrId);
    }

    /**
     * With resolveRefs true the lookup follows references down to the final value, so a color
     * attribute yields its ARGB int. If the theme lacks the attribute, the boolean result is
     * ignored and a fresh TypedValue's data of 0, fully transparent, is returned.
     */
    public int resolveThemeAttrData(@AttrRes int themeAttrId) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(themeAttrId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Gives the id of the resource the attribute finally points at. It is 0 when the attribute is
     * missing or holds a literal value rather than a reference.
     */
    public int resolveThemeAttrResourceId(@AttrRes int themeAttrId) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(themeAttrId, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * This getter and the ones below read the snapshot directly, so each throws
     * NullPointerException while colors is null.
     */
    public int getBackgroundColor() {
        return colors.backgroundColor;
    }

    public int getNeutralColor() {
        return colors.neutralColor;
    }

    public int getTickerGrayColor() {
        return colors.tickerGrayColor;
    }

    public int getRiseMainColor() {
        return colors.riseMainColor;
    }

    public int getTextPrimaryColor() {
        return colors.textPrimaryColor;
    }

    public int getTextSecondaryColor() {
        return colors.textSecondaryColor;
    }

    public int getNeutralIndicatorColor() {
        return colors.neutralColor;
    }

    public int getGreenPrimaryColor() {
        return colors.greenPrimaryColor;
    }

    public int getRiseSecondaryColor() {
        return colors.greenLightColor;
    }

    public int getFallMainColor() {
        return colors.redPrimaryColor;
    }

    public int getFallLightColor() {
        return colors.redLightColor;
    }

    public int getWarningColor() {
        return colors.warningColor;
    }

    public int getAvgLineColor() {
        return colors.avgLineColor;
    }

    public int getVolumeTouchColor() {
        return colors.volumeTouchColor;
    }

    public int getSearchHighlightColor() {
        return colors.searchHighlightColor;
    }

    public int getBlueButtonTextColor() {
        return colors.blueButtonTextColor;
    }

    public Drawable getEditIconDrawable() {
        return colors.editIconDrawable;
    }

    public int getEmptyValueColor() {
        return colors.emptyValueColor;
    }

    public int getReverseSecondaryTextColor() {
        return colors.neutralSoftColor;
    }

    public int getNeutralSoftColor() {
        return colors.cardDialogColor;
    }

    public int getTabBgResId() {
        return colors.tabBgResId;
    }

    public int getNeutralTextColor() {
        return colors.neutralTextColor;
    }

    @android.support.annotation.DrawableRes
    public int getAuthEditTextBgResId() {
        return colors.authEditTextBgResId;
    }

    @android.support.annotation.DrawableRes
    public int getAuthEditTextErrorResId() {
        return colors.authEditTextErrorResId;
    }

    public int getReverseStringTextColor() {
        return colors.reverseStringTextColor;
    }

    public int getNeutralStrongColor() {
        return colors.neutralStrongColor;
    }

    public int getPriceLineColor() {
        return colors.avgLineColor;
    }

    public int getIndexLineColor() {
        return colors.timeChartIndexLineColor;
    }

    public int getTradeMarkerColor() {
        return colors.tradeMarkerColor;
    }

    public int getIndicatorTextColor() {
        return colors.indicatorTextColor;
    }

    public int getRiseLabelColor() {
        return colors.riseLabelColor;
    }

    public int getFallLabelColor() {
        return colors.fallLabelColor;
    }

    public int getSwipeRefreshBgColor() {
        return colors.swipeRefreshBgColor;
    }

    public int getChartM5LineColor() {
        return colors.chartM5LineColor;
    }

    public int getChartM10LineColor() {
        return colors.chartM10LineColor;
    }

    public int getChartM20LineColor() {
        return colors.chartM20LineColor;
    }

    public int getChartM30LineColor() {
        return colors.chartM30LineColor;
    }

    public int getChartLine401Color() {
        return colors.chartLine401Color;
    }

    public int getChartLine402Color() {
        return colors.chartLine402Color;
    }

    public int getTimeChartVolumeColor() {
        return colors.timeChartVolumeColor;
    }

    public int getAccent501Color() {
        return colors.accent501Color;
    }

    public int getTimeChartCenterGridLineColor() {
        return colors.timeChartCenterGridLineColor;
    }

    public int getGreenLightColor() {
        return colors.greenLightColor;
    }

    public int getTouchTrackColor() {
        return colors.touchTrackColor;
    }

    public Drawable getArrowUpDrawable() {
        return colors.purpleRegionDrawable;
    }

    public Drawable getArrowDownDrawable() {
        return colors.blueRegionDrawable;
    }

    public int getSecondaryTextColor() {
        return colors.textSecondaryColor;
    }

    public int getNeutralDarkColor() {
        return colors.neutralDarkColor;
    }

    /**
     * Returns null for a null value and for zero, including -0.0, since the unboxed value compares
     * numerically with 0. Otherwise mode 1 maps positive to redMaskColor and negative to
     * greenMaskColor, mode 2 swaps them, mode 3 gives greenMaskColor or warningColor, and other
     * modes give neutralColor. Because zero is already excluded, the >= test means strictly
     * positive. Example: -2.5 in mode 1 gives greenMaskColor.
     */
    public Integer getChangeColorForValue(Double value) {
        Integer color = null;
        if (value != null && value != 0) {
            color = colors.neutralColor;
            if (colorMode == 1) {
                color = value >= 0 ? colors.redMaskColor : colors.greenMaskColor;
            } else if (colorMode == 2) {
                color = value >= 0 ? colors.greenMaskColor : colors.redMaskColor;
            } else if (colorMode == 3) {
                color = value >= 0 ? colors.greenMaskColor : colors.warningColor;
            }
        }
        return color;
    }

    /**
     * Picks light shades by colorMode, read on each call. Mode 1 gives riseSecondaryColor (c202)
     * for rise and fallLightColor (c204) otherwise, mode 2 swaps them, mode 3 gives c204 or
     * yellowColor (c205), and other modes give neutralColor. These are the same pairs
     * applyColorMode uses for the arrow tints.
     */
    public int getRiseChangeColor(boolean rise) {
        int color = colors.neutralColor;
        if (colorMode == 1) {
            color = rise ? colors.riseSecondaryColor : colors.fallLightColor;
        } else if (colorMode == 2) {
            color = rise ? colors.fallLightColor : colors.riseSecondaryColor;
        } else if (colorMode == 3) {
            color = rise ? colors.fallLightColor : colors.yellowColor;
        }
        return color;
    }

    /**
     * The same selection with the main shades. Mode 1 gives riseMainColor (c201) or fallMainColor
     * (c203), mode 2 swaps them, mode 3 gives c203 or yellowColor, and other modes give
     * neutralColor. Example: mode 2 with rise false returns riseMainColor.
     */
    public int getFallChangeColor(boolean rise) {
        int color = colors.neutralColor;
        if (colorMode == 1) {
            color = rise ? colors.riseMainColor : colors.fallMainColor;
        } else if (colorMode == 2) {
            color = rise ? colors.fallMainColor : colors.riseMainColor;
        } else if (colorMode == 3) {
            color = rise ? colors.fallMainColor : colors.yellowColor;
        }
        return color;
    }

    /**
     * Each call inflates region_bg afresh and mutates it, so setting the color leaves other
     * drawables sharing its constant state unchanged. The cast requires region_bg to inflate to a
     * GradientDrawable, otherwise ClassCastException. It reads the activity field directly, which
     * is why ThemeColors can call it during construction.
     */
    public Drawable getColoredRoundDrawable(@ColorRes int colorResId) {
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.region_bg).mutate();
        gradientDrawable.setColor(getResources().getColor(colorResId));
        return gradientDrawable;
    }

    /**
     * Equal color ints return the same Drawable instance until the cache is cleared. The pressed
     * layer comes from the current snapshot's pressButtonRoundBackground.
     */
    public Drawable getLayeredDrawable(int color) {
        return buildLayeredDrawable(color, layeredDrawableCache, colors.pressButtonRoundBgDrawable);
    }

    /**
     * On a cache miss it inflates two_layered_drawable, puts a mutated rounded shape filled with
     * color into layer_1 and pressedDrawable into layer_2, then caches the result under color. The
     * casts require these resources to inflate to LayerDrawable and GradientDrawable. Example: two
     * calls with 0xFF000000 inflate once and return one object.
     */
    private Drawable buildLayeredDrawable(int color, Map<Integer, Drawable> cache, Drawable pressedDrawable) {
        Drawable layeredDrawable = cache.get(color);
        if (layeredDrawable == null) {
            // mutate keeps the layer replacements below from altering other users of the same
            // resource.
            layeredDrawable = ContextCompat.getDrawable(activity, R.drawable.two_layered_drawable).mutate();
            LayerDrawable two_layered_drawable = (LayerDrawable) layeredDrawable;

            GradientDrawable gradientDrawable =
                    (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.solid_color_round_corner_drawable).mutate();
            gradientDrawable.setColor(color);

            two_layered_drawable.setDrawableByLayerId(R.id.layer_1, gradientDrawable);
            two_layered_drawable.setDrawableByLayerId(R.id.layer_2, pressedDrawable);
            cache.put(color, layeredDrawable);
        }
        return layeredDrawable;
    }

    /**
     * An inner class, not a static one, because its constructor resolves everything through the
     * outer activity and helpers and clears the outer caches. Every field is final, so a theme
     * change needs a new instance; applyColorMode alters only the two arrow drawables afterwards.
     * Several fields share an attribute: greenPrimaryColor, riseMainColor and riseLabelColor all
     * come from c201.
     */
    public class ThemeColors {
        public final int textPrimaryColor;
        public final int textSecondaryColor;
        public final int neutralColor;
        public final int neutralDarkColor;
        public final int greenPrimaryColor;
        public final int greenLightColor;
        public final int redPrimaryColor;
        public final int redLightColor;
        public final int yellowColor;
        public final int orangeColor;
        public final int warningColor;
        public final int tickerGrayColor;

        public final int riseSecondaryColor;
        public final int riseMainColor;
        public final int redMaskColor;
        public final int fallLightColor;
        public final int fallMainColor;
        public final int greenMaskColor;
        public final int emptyValueColor;
        public final int invalidPriceColor;
        public final int neutralTextColor;
        public final int reverseSecondaryTextColor;

        public final int primaryColor;
        public final int cardDialogColor;
        public final int primaryDarkColor;
        public final int neutralSoftColor;
        public final int reverseStringTextColor;
        public final int blueButtonTextColor;
        public final int timeChartMeanLineColor;
        public final int timeChartIndexLineColor;

        public final int tradeMarkerColor;
        public final int neutralStrongColor;
        public final int chartM5LineColor;
        public final int chartM10LineColor;
        public final int chartM20LineColor;
        public final int chartM30LineColor;
        public final int chartLine401Color;
        public final int chartLine402Color;
        public final int timeChartVolumeColor;
        public final int accent501Color;
        public final int searchHighlightColor;
        public final int backgroundColor;
        public final int accentColor;
        public final int labelColor;
        public final int timeChartCenterGridLineColor;
        public final int swipeRefreshBgColor;
        public final int touchTrackColor;
        public final int indicatorTextColor;
        public final int riseLabelColor;
        public final int fallLabelColor;
        public final int avgLineColor;
        public final int volumeTouchColor;

        public final Drawable arrowUpDrawable;
        public final Drawable arrowDownDrawable;

        public final Drawable pressButtonBgDrawable;
        public final Drawable pressButtonRoundBgDrawable;

        public final int tabBgResId;
        public final int authEditTextBgResId;
        public final int authEditTextErrorResId;

        public final int menuTextColorRes;

        public final Drawable purpleRegionDrawable;
        public final Drawable blueRegionDrawable;
        public final Drawable editIconDrawable;

        private ThemeColors() {
            // Clears the outer caches first, so layered drawables built with an earlier snapshot's
            // pressed background are not reused with this one.
            drawableCache.clear();
            layeredDrawableCache.clear();

            textPrimaryColor = getThemeAttrColor(R.attr.c101);
            textSecondaryColor = getThemeAttrColor(R.attr.c301);
            neutralColor = getThemeAttrColor(R.attr.c302);
            neutralDarkColor = getThemeAttrColor(R.attr.c303);
            greenPrimaryColor = getThemeAttrColor(R.attr.c201);
            greenLightColor = getThemeAttrColor(R.attr.c202);
            redPrimaryColor = getThemeAttrColor(R.attr.c203);
            redLightColor = getThemeAttrColor(R.attr.c204);
            yellowColor = getThemeAttrColor(R.attr.c205);
            orangeColor = getThemeAttrColor(R.attr.c206);
            warningColor = getThemeAttrColor(R.attr.c503);
            // tickerGrayColor and invalidPriceColor come from color resources, not theme
            // attributes.
            tickerGrayColor = getColor(R.color.ticker_gray);

            riseSecondaryColor = getThemeAttrColor(R.attr.c202);
            riseMainColor = getThemeAttrColor(R.attr.c201);
            redMaskColor = getThemeAttrColor(R.attr.redMaskColor);
            fallLightColor = getThemeAttrColor(R.attr.c204);
            fallMainColor = getThemeAttrColor(R.attr.c203);
            greenMaskColor = getThemeAttrColor(R.attr.greenMaskColor);
            emptyValueColor = getThemeAttrColor(R.attr.emptyValueColor);
            invalidPriceColor = getInvalidPriceColor();

            neutralTextColor = getThemeAttrColor(R.attr.c302);
            reverseSecondaryTextColor = getThemeAttrColor(R.attr.reverseSecondaryTextColor);
            primaryColor = getThemeAttrColor(R.attr.colorPrimary);
            cardDialogColor = getThemeAttrColor(R.attr.cardDialogColor);
            primaryDarkColor = getThemeAttrColor(R.attr.colorPrimaryDark);
            neutralSoftColor = getThemeAttrColor(R.attr.c302);
            reverseStringTextColor = getThemeAttrColor(R.attr.reverseStringTextColor);
            blueButtonTextColor = getThemeAttrColor(R.attr.blueButtonText);
            timeChartMeanLineColor = getThemeAttrColor(R.attr.timeChartMeanLineColor);
            timeChartIndexLineColor = getThemeAttrColor(R.attr.timeChartIndexLineColor);
            tradeMarkerColor = getThemeAttrColor(R.attr.c404);
            neutralStrongColor = getThemeAttrColor(R.attr.c302);
            chartM5LineColor = getThemeAttrColor(R.attr.kChartM5LineColor);
            chartM10LineColor = getThemeAttrColor(R.attr.kChartM10LineColor);
            chartM20LineColor = getThemeAttrColor(R.attr.kChartM20LineColor);
            chartM30LineColor = getThemeAttrColor(R.attr.kChartM30LineColor);
            chartLine401Color = getThemeAttrColor(R.attr.c401);
            chartLine402Color = getThemeAttrColor(R.attr.c402);
            timeChartVolumeColor = getThemeAttrColor(R.attr.timeChartVolumeColor);
            accent501Color = getThemeAttrColor(R.attr.c501);
            searchHighlightColor = getThemeAttrColor(R.attr.searchHighlightColor);
            backgroundColor = getThemeAttrColor(R.attr.backgroundColor);
            accentColor = getThemeAttrColor(R.attr.colorAccent);
            labelColor = getThemeAttrColor(R.attr.labelColor);
            timeChartCenterGridLineColor = getThemeAttrColor(R.attr.timeChartCenterGridLineColor);
            swipeRefreshBgColor = getThemeAttrColor(R.attr.swipeRefreshBgColor);
            touchTrackColor = getThemeAttrColor(R.attr.touch_track_color);
            indicatorTextColor = getThemeAttrColor(R.attr.indicatorTextColor);
            riseLabelColor = getThemeAttrColor(R.attr.c201);
            fallLabelColor = getThemeAttrColor(R.attr.c203);
            avgLineColor = getThemeAttrColor(R.attr.avg_line_color);
            volumeTouchColor = getThemeAttrColor(R.attr.volumn_touch_color);

            // These hold resource ids, not colors; each is 0 if the attribute is missing or is not
            // a reference.
            tabBgResId = resolveThemeAttrResourceId(R.attr.tabBg);
            authEditTextBgResId = resolveThemeAttrResourceId(R.attr.authEditTextBg);
            authEditTextErrorResId = resolveThemeAttrResourceId(R.attr.authEditTextError);

            menuTextColorRes = resolveThemeAttrResourceId(R.attr.menuTextColor);

            // Mutated so the color filters set by applyColorMode stay on these instances instead
            // of tinting every other use of the same icon.
            arrowUpDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_arrow_drop_up_narrow_black_24dp).mutate();
            arrowDownDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_arrow_drop_down_narrow_black_24dp).mutate();

            // The attribute must resolve to a resource id, because ContextCompat.getDrawable with
            // 0 throws Resources.NotFoundException.
            pressButtonBgDrawable = ContextCompat.getDrawable(activity, resolveThemeAttrResourceId(R.attr.pressButtonBackground));
            pressButtonRoundBgDrawable = ContextCompat.getDrawable(activity, resolveThemeAttrResourceId(R.attr.pressButtonRoundBackground));

            // Built through the outer getColoredRoundDrawable, which works here because the
            // activity field is set before the snapshot is created.
            purpleRegionDrawable = getColoredRoundDrawable(R.color.region_purple);
            blueRegionDrawable = getColoredRoundDrawable(R.color.region_blue);

            editIconDrawable = ViewUtils.tintDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_create_black_24dp),
                    getResources().getColorStateList(resolveThemeAttrResourceId(R.attr.grayTintColor)), null);
            // Runs last so every field it reads, including both arrow drawables, is already
            // assigned. It takes the outer colorMode as it stands when the snapshot is built.
            applyColorMode(colorMode);
        }

        /**
         * The parameter shadows the outer field. Mode 1 tints up with riseSecondaryColor and down
         * with fallLightColor, mode 2 swaps them, mode 3 uses fallLightColor and yellowColor, and
         * any other value tints both neutral. SRC_ATOP recolors only the drawable's own pixels, so
         * the arrow shape keeps its alpha. Example: mode 3 tints up c204 and down c205.
         */
        public void applyColorMode(int colorMode) {
            int upColor = neutralColor;
            int downColor = neutralColor;

            if (colorMode == 1) {
                upColor = riseSecondaryColor;
                downColor = fallLightColor;
            } else if (colorMode == 2) {
                upColor = fallLightColor;
                downColor = riseSecondaryColor;
            } else if (colorMode == 3) {
                upColor = fallLightColor;
                downColor = yellowColor;
            }
            arrowUpDrawable.setColorFilter(upColor, PorterDuff.Mode.SRC_ATOP);
            arrowDownDrawable.setColorFilter(downColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public class SettingChangeListener {
        @Subscribe
        public void onSettingChanged(SettingChangedEvent settingChangedEvent) {
            // Only the ticker_rise_green key is handled; events for other settings are ignored.
            if (settingChangedEvent.key.equals("ticker_rise_green")) {
                colorMode = UserProfile.getCurrentUser().getIntValue(settingChangedEvent.key);
                // Only the arrow tints change in place. getRiseChangeColor, getFallChangeColor and
                // getChangeColorForValue read colorMode on each call, so they follow the new mode
                // without a rebuild.
                colors.applyColorMode(colorMode);
            }
        }
    }

    /**
     * Static, and driven by UserSettingData.mMachColor rather than colorMode. True yields the
     * resource id a theme attribute points at, false a drawable id. Mode 1 gives c201 or the red
     * drawable, modes 2 and 3 both give c203 or the green drawable, and any other value logs an
     * error and returns -1.
     */
    public static int getRiseResId(boolean isRise) {
        int resId = -1;
        if (UserSettingData.mMachColor.get() == 1) {
            if (isRise) {
                resId = resolveThemeAttrResId(R.attr.c201);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_red;
            }
        } else if (UserSettingData.mMachColor.get() == 2) {
            if (isRise) {
                resId = resolveThemeAttrResId(R.attr.c203);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_green;
            }
        } else if (UserSettingData.mMachColor.get() == 3) {
            if (isRise) {
                resId = resolveThemeAttrResId(R.attr.c203);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_green;
            }
        } else {
            Log.e(TAG, "UserSettingsData.mMarchColor is wrong.");
        }
        return resId;
    }

    /**
     * Same shape as getRiseResId with different pairs. Mode 1 gives c203 or the green drawable,
     * mode 2 gives c201 or the red drawable, mode 3 gives c205 or the yellow drawable, and other
     * values log an error and return -1.
     */
    public static int getFallResId(boolean isRise) {
        int resId = -1;
        if (UserSettingData.mMachColor.get() == 1) {
            if (isRise) {
                resId = resolveThemeAttrResId(R.attr.c203);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_green;
            }
        } else if (UserSettingData.mMachColor.get() == 2) {
            if (isRise) {
                resId = resolveThemeAttrResId(R.attr.c201);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_red;
            }
        } else if (UserSettingData.mMachColor.get() == 3) {
            if (isRise) {
                resId = resolveThemeAttrResId(R.attr.c205);
            } else {
                resId = R.drawable.talvidor_ticker_changeratio_yellow;
            }
        } else {
            Log.e(TAG, "UserSettingsData.mMarchColor is wrong.");
        }
        return resId;
    }

    /**
     * Ignores the color setting: true gives the id that c302 points at, false the grey drawable.
     */
    public static int getNeutralResId(boolean isRise) {
        int resId = -1;
        if (isRise) {
            resId = resolveThemeAttrResId(R.attr.c302);
        } else {
            resId = R.drawable.talvidor_ticker_changeratio_grey;
        }
        return resId;
    }

    /**
     * Uses AppSession's current activity rather than the stored field, so it can run from static
     * code. Returns 0 when the attribute is missing or is not a reference.
     */
    public static int resolveThemeAttrResId(int themeAttrId) {
        TypedValue typedValue = new TypedValue();
        AppSession.getCurrentActivity().getTheme().resolveAttribute(themeAttrId, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Passing false gets a drawable id, which getColor only accepts if that resource is a plain
     * color. Passing -1 from the rise and fall lookups throws Resources.NotFoundException.
     */
    public int getNeutralChangeColor(boolean isPositive) {
        return getColor(getNeutralResId(isPositive));
    }

    /**
     * Resolves the id through AppSession's current activity and the color through the stored
     * activity, so both must be set.
     */
    public int getRiseColor(boolean isRise) {
        return getColor(getRiseResId(isRise));
    }

    public int getFallColor(boolean isRise) {
        return getColor(getFallResId(isRise));
    }
}
