/*
 * Keeps the settings home in step with the current user's settings and reacts to its taps. refresh
 * reads every displayed value from UserProfile, the string arrays and RegionManager into the bound
 * SettingsObservables. The bus handlers call refresh again whenever a setting, the sign-in state
 * or the market choice changes, so subscribe and unsubscribe must bracket the activity's life. A
 * tap either posts a FragmentRequest, opens a single-choice dialog whose listener saves the pick,
 * or shows the sign-out confirmation.
 */
package com.talvidor.finance.settings;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.SettingsFragmentBinding;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.settings.appearance.AppearanceFragment;
import com.talvidor.finance.settings.b.CategoryItem;
import com.talvidor.finance.settings.b.CategorySelectionFragment;
import com.talvidor.finance.settings.mystockviewset.MyStockViewSetFragment;
import com.talvidor.finance.settings.privacysafe.PrivacySafeFragment;
import com.talvidor.finance.settings.region.ChooseRegionFragment;
import com.talvidor.finance.settings.remind.RemindFragment;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.LoginFragment;
import com.talvidor.finance.usercenter.login.UserLogoutEvent;
import com.talvidor.finance.usercenter.login.UserLoginEvent;
import com.talvidor.finance.widget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The settings home: fills SettingsObservables from the user's settings and opens the screen or
 * choice of the row tapped. The binding gives every row the same listener, so rows are told
 * apart by their view.
 */
public class SettingsPresenter implements View.OnClickListener {
    private final SettingsFragmentBinding binding;
    private final Activity activity;

    public SettingsPresenter(SettingsFragmentBinding binding, Activity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Reads every value the home shows; called on start and whenever a setting, the sign-in state
     * or the chosen markets change.
     */
    public void refresh() {
        SettingsObservables model = binding.getViewModel();
        UserProfile user = UserProfile.getCurrentUser();
        Resources res = activity.getResources();

        model.isLoggedIn.set(!user.isAnonymousUser());
        model.region.set(user.getStringValue("user_region"));
        model.languageLabel.set(labelOf(res.getStringArray(R.array.settings_language_values),
                res.getStringArray(R.array.settings_language_names), user.getStringValue("language")));
        model.refreshFrequency.set(labelOf(res.getStringArray(R.array.settings_refresh_values),
                res.getStringArray(R.array.settings_refresh_names), user.getStringValue("timer_interval")));
        // market_rights is stored as an int and turned into text here so it can be matched against
        // the string values array; for example, 2 becomes "2".
        model.marketRights.set(labelOf(res.getStringArray(R.array.settings_market_rights_values),
                res.getStringArray(R.array.settings_market_rights_names), String.valueOf(user.getIntValue("market_rights"))));
        // The chosen markets' names are joined with the localized comma resource; an empty list
        // gives an empty string.
        model.interestedCountries.set(TextUtils.join(res.getString(R.string.label_comma),
                RegionManager.getInstance().getInterestedCountryNames()));
        model.versionLabel.set(versionName());
    }

    /** The label beside value in values, or the value itself when it is not among them. */
    static String labelOf(String[] values, String[] labels, String value) {
        // Only the indexes both arrays share are searched. With three values and two labels, a
        // value matching the third entry falls through and is returned unchanged.
        for (int i = 0; i < values.length && i < labels.length; i++) {
            if (TextUtils.equals(values[i], value)) {
                return labels[i];
            }
        }
        // A null value shows as an empty label.
        return value == null ? "" : value;
    }

    private String versionName() {
        try {
            // Flag 0 asks for no extra package info; only versionName is read.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty label is shown if the package can't be looked up.
            return "";
        }
    }

    public void subscribe() {
        // Must be paired with unsubscribe, or the bus keeps calling refresh on the binding of a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSettingChanged(SettingChangedEvent event) {
        refresh();
    }

    /** Sign-out happened. */
    @Subscribe
    public void onUserChanged(UserLogoutEvent event) {
        refresh();
    }

    /** Sign-in happened; UserContext, registered at the app's start, has put the new user in place. */
    @Subscribe
    public void onUserLogin(UserLoginEvent event) {
        refresh();
    }

    /** The market selection screen posts its choice when it closes. */
    @Subscribe
    public void onMarketsChosen(CategoryItem event) {
        // The event serves only as a signal and its contents are not read, because refresh asks
        // RegionManager for the countries.
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Read on every tap, so rows that depend on sign-in follow the current state without
        // waiting for a refresh.
        boolean loggedIn = !UserProfile.getCurrentUser().isAnonymousUser();
        if (v == binding.profileImage) {
            // Tapping the profile image just closes the settings.
            activity.finish();
        } else if (v == binding.pushItem) {
            // the account row: signs in when signed out
            if (!loggedIn) {
                open(new LoginFragment());
            }
        } else if (v == binding.privacyItem) {
            open(new ChooseRegionFragment());
        } else if (v == binding.shareItem) {
            choose(R.string.settings_language_title, "language", R.array.settings_language_values, R.array.settings_language_names, false);
        } else if (v == binding.accountItem) {
            // Opened through its own static entry point rather than open(); the result comes back
            // as a CategoryItem event.
            CategorySelectionFragment.openCategorySelection();
        } else if (v == binding.logoutItem) {
            open(new PrivacySafeFragment());
        } else if (v == binding.notificationItem) {
            open(new AppearanceFragment());
        } else if (v == binding.helpItem) {
            // Signed-out users are sent to sign in instead of the remind screen.
            open(loggedIn ? new RemindFragment() : new LoginFragment());
        } else if (v == binding.feedbackItem) {
            choose(R.string.settings_market_rights_title, "market_rights", R.array.settings_market_rights_values, R.array.settings_market_rights_names, true);
        } else if (v == binding.rateItem) {
            choose(R.string.settings_refresh_title, "timer_interval", R.array.settings_refresh_values, R.array.settings_refresh_names, false);
        } else if (v == binding.aboutItem) {
            open(new MyStockViewSetFragment());
        } else if (v == binding.actionButton) {
            // Cancel only closes the dialog. Confirm hands sign-out to SettingsLogoutListener,
            // which also finishes this activity on success.
            new DialogBuilder(activity)
                    .setMessage(activity.getString(R.string.settings_logout_message))
                    .setNegativeButtonRes(android.R.string.cancel, null)
                    .setPositiveButtonRes(android.R.string.ok, new SettingsLogoutListener(activity))
                    .show();
        }
    }

    private void open(android.support.v4.app.Fragment fragment) {
        // SettingsActivity's controller receives this only while that activity is resumed.
        EventBus.getDefault().post(new FragmentRequest(fragment));
    }

    private void choose(int title, String key, int valuesRes, int labelsRes, boolean intValue) {
        Resources res = activity.getResources();
        String[] values = res.getStringArray(valuesRes);
        String[] labels = res.getStringArray(labelsRes);
        UserProfile user = UserProfile.getCurrentUser();
        // Integer settings are compared as text, matching how refresh looks up the market_rights
        // label.
        String current = intValue ? String.valueOf(user.getIntValue(key)) : user.getStringValue(key);
        int checked = -1;
        // There is no break, so if a value appears twice the later index is checked. For example,
        // current "b" in {"a","b","c"} gives 1; with no match, -1 is passed on.
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(values[i], current)) {
                checked = i;
            }
        }
        // The dialog has no positive button; SettingChoiceListener saves the pick and dismisses
        // the dialog on the tap itself.
        new DialogBuilder(activity)
                .setTitleRes(title)
                .setCancelable(true)
                .setSingleChoiceItems(labels, checked, new SettingChoiceListener(key, values, intValue))
                .setNegativeButtonRes(android.R.string.cancel, null)
                .show();
    }
}
