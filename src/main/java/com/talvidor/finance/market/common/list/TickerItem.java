/*
 * View model for one ticker row, wrapping an observable TickerTuple plus display flags with
 * getters and setters. Items come from fromTuple, which shares the given tuple, or from fromFund,
 * which builds a new tuple from a MarketFund. The static binding adapters format security-type
 * codes and change ratios for TextViews, using a code-to-name table filled from string resources
 * when the class loads, so AppSession must already hold an application context by then.
 * ListTickerAdapter stores each bound row's root view back into its item through setView.
 */
package com.talvidor.finance.market.common.list;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.networkapi.beans.MarketFund;
import com.talvidor.finance.networkapi.beans.TickerTuple;

import java.util.HashMap;

public class TickerItem {
    private View view;
    /**
     * Keyed by numeric security-type code; only the sixteen codes put in the static block below
     * have names.
     */
    public static HashMap<Integer, String> secTypeNames = new HashMap<>();

    static {
        secTypeNames.put(1, AppSession.getAppContext().getString(R.string.sec_type_1));
        secTypeNames.put(2, AppSession.getAppContext().getString(R.string.sec_type_2));
        secTypeNames.put(3, AppSession.getAppContext().getString(R.string.sec_type_3));
        secTypeNames.put(4, AppSession.getAppContext().getString(R.string.sec_type_4));
        secTypeNames.put(11, AppSession.getAppContext().getString(R.string.sec_type_11));
        secTypeNames.put(12, AppSession.getAppContext().getString(R.string.sec_type_12));
        secTypeNames.put(21, AppSession.getAppContext().getString(R.string.sec_type_21));
        secTypeNames.put(22, AppSession.getAppContext().getString(R.string.sec_type_22));
        secTypeNames.put(31, AppSession.getAppContext().getString(R.string.sec_type_31));
        secTypeNames.put(32, AppSession.getAppContext().getString(R.string.sec_type_32));
        secTypeNames.put(33, AppSession.getAppContext().getString(R.string.sec_type_33));
        secTypeNames.put(34, AppSession.getAppContext().getString(R.string.sec_type_34));
        secTypeNames.put(35, AppSession.getAppContext().getString(R.string.sec_type_35));
        secTypeNames.put(36, AppSession.getAppContext().getString(R.string.sec_type_36));
        secTypeNames.put(37, AppSession.getAppContext().getString(R.string.sec_type_37));
        secTypeNames.put(38, AppSession.getAppContext().getString(R.string.sec_type_38));
    }

    @BindingAdapter("setFundSecType")
    public static void bindSecTypeText(TextView view, int[] types) {
        // Each name is appended after a space, so types {1, 2} give a leading space before the
        // first name, and a code missing from the map adds the text null.
        String typeText = "";
        if (types != null) {
            for (int type : types) {
                typeText = typeText + " " + secTypeNames.get(type);
            }
        }
        view.setText(typeText);
    }

    @BindingAdapter({"setChangeRatio", "isSetBackgroundForChangeRatio", "isSetPlusAndColorForChange"})
    public static void bindChangeRatio(TextView view, String changeRatio, boolean isSetBackgroundForChangeRatio,
                                       boolean isSetPlusAndColorForChange) {
        if (!TextUtils.isEmpty(changeRatio)) {
            // The background flag wins: when it is set the text colour is left alone, though the
            // plus sign below still depends only on isSetPlusAndColorForChange.
            if (isSetBackgroundForChangeRatio) {
                int backgroundResId = CommonBindingAdapters.getChangeColorRes(changeRatio, false);
                view.setBackgroundResource(backgroundResId);
            } else if (isSetPlusAndColorForChange) {
                int textColorResId = CommonBindingAdapters.getChangeColorRes(changeRatio, true);
                view.setTextColor(AppSession.getAppContext().getResources().getColor(textColorResId));
            }
            if (NumberUtils.isFloat(changeRatio)) {
                // The ratio is a fraction: 0.0123 becomes 1.23 and, with
                // isSetPlusAndColorForChange, the text +1.23%; -0.05 gives -5.00%.
                Double val = 100.0 * Double.valueOf(changeRatio);
                String formatVal = String.format("%.02f", val);
                // The sign is taken from the unrounded value, so 0.00001 shows as +0.00% when the
                // plus is enabled.
                boolean isPositive = val.doubleValue() > 0.0f;
                if (isPositive && !formatVal.startsWith("+")&& isSetPlusAndColorForChange) {
                    view.setText("+" + formatVal + "%");
                } else {
                    view.setText(formatVal + "%");
                }
                // Returning here skips the placeholder below, which is reached for an empty ratio
                // or one that doesn't parse.
                return;
            }
        }
        // empty or non-numeric ratio
        view.setText("--");
        // A non-empty, non-numeric ratio already got its change colour above; this resets only the
        // background, not a text colour.
        if (isSetBackgroundForChangeRatio) {
            int backgroundResId = CommonBindingAdapters.getNeutralColorRes(false);
            view.setBackgroundResource(backgroundResId);
        }
    }

    public static TickerItem fromTuple(TickerTuple tuple) {
        TickerItem item = new TickerItem();
        // The item shares the caller's tuple object, so later edits to that tuple show in this
        // item.
        item.tuple.set(tuple);
        return item;
    }

    public static TickerItem fromFund(MarketFund fund) {
        TickerItem item = new TickerItem();
        item.tuple.set(new TickerTuple());
        item.tuple.get().symbol = fund.symbol;
        item.tuple.get().name = fund.name;
        item.tuple.get().changeRatio.set(fund.changeRatio);
        // The price is stored as text with % appended, so 2.5 becomes 2.5%.
        item.tuple.get().price.set(fund.price+"%");
        return item;
    }

    public TickerItem() {
    }

    public View getView() {
        return this.view;
    }

    /**
     * Holds whichever row view last bound this item; ListTickerAdapter sets it in bindItem.
     */
    public void setView(View view) {
        this.view = view;
    }

    public int index;
    public ObservableField<TickerTuple> tuple = new ObservableField<>();
    /**
     * Starts false; ListTickerAdapter sets it true for the last row it binds.
     */
    public ObservableField<Boolean> selected = new ObservableField<>(Boolean.valueOf(false));
    private boolean enabled = true;
    private boolean clickable = true;
    private boolean showDivider = true;
    private boolean highlighted = false;
    private boolean showIcon = true;
    private boolean showLabel = true;
    // Row parts the list row binding shows or hides; the turnover ranking hides price and change.
    private boolean showTopDivider = false;
    private boolean changeRatioStyled = true;
    private boolean showSecType = false;
    private boolean showExchangeIcon = true;
    private boolean showPrice = true;
    private boolean showChange = true;
    private boolean showChangeRatio = true;
    /**
     * Set on the last row of a list card, whose bottom divider the card's own border replaces.
     */
    public ObservableField<Boolean> hideBottomDivider = new ObservableField<>(Boolean.FALSE);

    public boolean isShowTopDivider() {
        return showTopDivider;
    }

    public boolean isChangeRatioStyled() {
        // Hiding the change ratio also turns off its styling, whatever changeRatioStyled is.
        return changeRatioStyled && showChangeRatio;
    }

    public boolean isShowSecType() {
        return showSecType;
    }

    public boolean isShowExchangeIcon() {
        return showExchangeIcon;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public boolean isShowChange() {
        return showChange;
    }

    public void setPriceVisible(boolean visible) {
        this.showPrice = visible;
    }

    public void setChangeVisible(boolean visible) {
        this.showChange = visible;
    }

    public void setChangeRatioVisible(boolean visible) {
        this.showChangeRatio = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setClickable(boolean enabled) {
        // Sets clickable despite the parameter name enabled; it is separate from setEnabled.
        this.clickable = enabled;
    }

    public boolean getClickable() {
        return this.clickable;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean getShowDivider() {
        return this.showDivider;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean getHighlighted() {
        return this.highlighted;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean getShowIcon() {
        return this.showIcon;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public boolean getShowLabel() {
        return this.showLabel;
    }
}
