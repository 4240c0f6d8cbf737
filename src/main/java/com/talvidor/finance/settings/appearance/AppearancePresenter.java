/*
 * Drives the appearance settings screen. refreshLabels turns stored profile values into display
 * strings on the bound model. onClick opens a popup list for a setting, or posts a navigation
 * request on the default EventBus. A picked popup row goes through OptionItemClickListener to one
 * of the option listeners, which stores the matching value and calls refreshLabels again.
 * initOptions must have run before the first popup opens, and subscribe and unsubscribe bracket
 * the time the presenter hears SettingChangedEvent.
 */
package com.talvidor.finance.settings.appearance;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.talvidor.finance.R;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.AppearanceBinding;
import com.talvidor.finance.settings.mystockviewset.MyStockViewSetFragment;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppearancePresenter implements View.OnClickListener {

    /**
     * Shared with the fragment; every label write goes through its texts model, so setTexts must
     * have been called first.
     */
    private AppearanceBinding binding;

    public AppearancePresenter(AppearanceBinding binding) {
        this.binding = binding;
    }

    /**
     * There is one subscriber object per presenter, so unsubscribe removes exactly what subscribe
     * added; greenrobot EventBus rejects registering the same object twice.
     */
    private SettingChangedSubscriber subscriber = new SettingChangedSubscriber();

    public void initOptions() {
        // Loads the four string arrays once from the root view's context; the popups and the
        // option listeners index these same arrays.
        options = new OptionArrays(binding.getRoot().getContext());
    }

    public void subscribe() {
        EventBus.getDefault().register(subscriber);
    }

    public void unsubscribe() {
        EventBus.getDefault().unregister(subscriber);
    }

    public void refreshLabels() {
        // The label follows the stored theme.
        int nTheme = UserProfile.getCurrentUser().getIntValue("theme_index");
        // Only 1 and 2 have labels; any other stored value leaves the theme label as it was, which
        // is empty on a fresh model.
        switch (nTheme) {
            case 1:
                binding.getTexts().theme.set(AppSession.getContext().getString(R.string.theme_light));
                break;
            case 2:
                binding.getTexts().theme.set(AppSession.getContext().getString(R.string.theme_dark));
                break;
            default:
                break;
        }

        int colorScheme = UserProfile.getCurrentUser().getIntValue("ticker_rise_green");
        // Values 0 to 3 each map to one label, the same numbers ColorSchemeListener writes; other
        // values keep the old label.
        switch (colorScheme) {
            case 0:
                binding.getTexts().colorScheme.set(AppSession.getContext().getString(R.string.label_nocolor));
                break;
            case 1:
                binding.getTexts().colorScheme.set(AppSession.getContext().getString(R.string.label_redupgreendown));
                break;
            case 2:
                binding.getTexts().colorScheme.set(AppSession.getContext().getString(R.string.label_greenupreddown));
                break;
            case 3:
                binding.getTexts().colorScheme.set(AppSession.getContext().getString(R.string.label_greenupyellowdown));
                break;
            default:
                break;
        }

        String SMLType = UserProfile.getCurrentUser().getStringValue("font_size_type");
        // Compared with TextUtils.equals, so a null or unknown type matches no branch and the
        // label is left unchanged.
        if (TextUtils.equals("S", SMLType)) {
            binding.getTexts().fontSize.set(AppSession.getContext().getString(R.string.label_fontS));
        } else if (TextUtils.equals("M", SMLType)) {
            binding.getTexts().fontSize.set(AppSession.getContext().getString(R.string.label_fontM));
        } else if (TextUtils.equals("L", SMLType)) {
            binding.getTexts().fontSize.set(AppSession.getContext().getString(R.string.label_fontL));
        }

        int nameDisplay = UserProfile.getCurrentUser().getIntValue("name_display_type");
        // There is no default case, so values other than 1 and 2 keep the current label.
        switch (nameDisplay) {
            case 1:
                binding.getTexts().nameDisplay.set(AppSession.getContext().getString(R.string.label_name_code));
                break;
            case 2:
                binding.getTexts().nameDisplay.set(AppSession.getContext().getString(R.string.label_code_name));
                break;
        }

        boolean isShowOpenInterest = UserProfile.getCurrentUser().getBooleanValue("is_show_open_interest");
        boolean isShowMarketIndex = UserProfile.getCurrentUser().getBooleanValue("is_show_market_index");
        // Builds one line from two show/hide words joined by the comma string. For example, open
        // interest shown and market index hidden gives label_show + label_watchlist_sub_holding +
        // label_comma + label_hide + label_watchlist_sub_index.
        String summary = (isShowOpenInterest ? AppSession.getContext().getString(R.string.label_show) :
                AppSession.getContext().getString(R.string.label_hide)) +
                AppSession.getContext().getString(R.string.label_watchlist_sub_holding);
        summary += AppSession.getContext().getString(R.string.label_comma);
        summary += (isShowMarketIndex ? AppSession.getContext().getString(R.string.label_show) :
                AppSession.getContext().getString(R.string.label_hide)) +
                AppSession.getContext().getString(R.string.label_watchlist_sub_index);
        binding.getTexts().summary.set(summary);
    }

    @Override
    public void onClick(View v) {
        // Each popup gets a new listener. The array passed here must be the one that listener
        // indexes, since it reads the label at the clicked position from options.
        switch (v.getId()) {
            case R.id.layout_fontsize:
                showPopupMenu(v, options.fontSizes, new FontSizeListener(this));
                break;
            case R.id.layout_theme:
                showPopupMenu(v, options.themes, new ThemeOptionListener(this));
                break;
            case R.id.layout_matchcolor:
                showPopupMenu(v, options.colorSchemes, new ColorSchemeListener(this));
                break;
            case R.id.layout_namedisplaymethod:
                showPopupMenu(v, options.nameDisplayTypes, new NameDisplayListener(this));
                break;
            case R.id.layout_mystockviewset:
                // Opening the watch list view settings and going back are both posted as
                // FragmentRequest events; this presenter does not switch fragments itself.
                BaseFragment fragment = new MyStockViewSetFragment();
                FragmentRequest fragmentRequest = new FragmentRequest(fragment);
                EventBus.getDefault().post(fragmentRequest);
                break;
            case R.id.back_id:
                FragmentOperation op = new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop);
                EventBus.getDefault().post(new FragmentRequest(op));
                break;
        }
    }

    /**
     * Only the two keys shown in the summary line trigger a refresh; events for any other key are
     * ignored.
     */
    public class SettingChangedSubscriber {
        @Subscribe
        public void onSettingChanged(SettingChangedEvent event) {
            switch (event.key) {
                case "is_show_open_interest":
                case "is_show_market_index":
                    refreshLabels();
                    break;
            }
        }
    }


    interface OptionSelectedListener {
        void onSelected(int pos);
    }

    private static class OptionAdapter extends ArrayAdapter<String> {
        OptionAdapter(Context context, String[] values) {
            super(context, R.layout.support_simple_spinner_dropdown_item, values);
        }
    }

    static class OptionArrays {
        public final String[] colorSchemes;
        public final String[] themes;
        public final String[] fontSizes;
        public final String[] nameDisplayTypes;
        public OptionArrays(Context context){
            Resources res = context.getResources();
            colorSchemes = res.getStringArray(R.array.settings_color_schemes);
            themes = res.getStringArray(R.array.settings_themes);
            fontSizes = res.getStringArray(R.array.font_size);
            nameDisplayTypes = res.getStringArray(R.array.namerow_display_type);
        }
    }
    /**
     * Stays null until initOptions runs; onClick and the option listeners dereference it.
     */
    OptionArrays options;

    private void showPopupMenu(View anchor, String[] items, final OptionSelectedListener listener) {
        final ListPopupWindow window = new ListPopupWindow(binding.getRoot().getContext(), null);
        window.setModal(true);
        window.setAnchorView(anchor);
        int rightMargin = AppSession.getContext().getResources().getDimensionPixelSize(R.dimen.pop_menu_margin_right);
        // A vertical offset of minus the anchor height lifts the popup from below the row up to
        // its top, and the margin then moves it back down. With a 120 px row and a 16 px margin,
        // the offset is -104.
        window.setVerticalOffset(-anchor.getHeight() + rightMargin);
        window.setHorizontalOffset(rightMargin);

        // The click listener is given the window so it can close the popup after forwarding the
        // position.
        window.setOnItemClickListener(new OptionItemClickListener(this, listener, window));
        window.setAdapter(new OptionAdapter(binding.getRoot().getContext(), items));
        window.setWidth(anchor.getWidth()/2);
        window.show();
    }

}
