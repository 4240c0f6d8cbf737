/*
 * Drives the privacy settings screen. It copies the lock settings from the current user's profile
 * into the view model and the switch, and turns row clicks into navigation requests on the event
 * bus, a popup or a dialog. Choices made in the lock-type popup and the auto-lock dialog are saved
 * by small listener classes, which then call refreshState. Results from the password lock screen
 * arrive as events at the nested observer, which is subscribed only between register and
 * unregister. lockTypes and lockTimes are loaded once, in the constructor, and the saved settings
 * index into them.
 */
package com.talvidor.finance.settings.privacysafe;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.FragmentPrivacysafeBinding;
import com.talvidor.finance.settings.privacysafe.passwordlock.CloseEvent;
import com.talvidor.finance.settings.privacysafe.passwordlock.LockStateEvent;
import com.talvidor.finance.settings.privacysafe.passwordlock.PasswordLockFragment;
import com.talvidor.finance.settings.privacysafe.updatepassword.UpdatePasswordFragment;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.widget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.wordpress.passcodelock.AppLockManager;
import org.wordpress.passcodelock.DefaultAppLock;

public class PrivacySafePresenter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private FragmentPrivacysafeBinding binding;
    private LockStateObserver observer = new LockStateObserver();
    /**
     * Display labels for the lock types; the saved "lock_type" value is an index into this array.
     */
    public String[] lockTypes;
    /**
     * Auto-lock choices in minutes, in resource order; a position in the auto-lock dialog indexes
     * into this array.
     */
    public int[] lockTimes;

    public PrivacySafePresenter(FragmentPrivacysafeBinding binding) {
        this.binding = binding;
        loadResources();
    }

    /**
     * Reads both arrays from the application context's resources, so loading them needs no view
     * context.
     */
    public void loadResources() {
        Resources res = AppSession.getAppContext().getResources();
        lockTypes = res.getStringArray(R.array.settings_lock_type);
        lockTimes = res.getIntArray(R.array.settings_auto_lock_time);
    }

    public void register() {
        EventBus.getDefault().register(observer);
    }

    public void unregister() {
        EventBus.getDefault().unregister(observer);
    }

    /**
     * Rebuilds every shown value from the stored profile; it is called after each change so that
     * the switch, the labels and the view model match the saved values.
     */
    public void refreshState() {
        boolean lock = UserProfile.getCurrentUser().getBooleanValue("is_password_lock");
        binding.privacySwitch.setCheckedImmediately(lock);
        binding.getViewModel().passwordLock.set(lock);

        int lockType = UserProfile.getCurrentUser().getIntValue("lock_type");
        // The stored lock type must be a valid index into lockTypes; for example, a stored 2 with
        // only two labels would throw ArrayIndexOutOfBoundsException.
        binding.getViewModel().lockType.set(lockTypes[lockType]);

        int autoLockTime = UserProfile.getCurrentUser().getIntValue("auto_lock_time");
        // Example: a stored 0 shows the "now" label, 60 shows the hour label, and 5 shows "5"
        // followed by the minute suffix.
        binding.getViewModel().autoLockTime.set(formatAutoLockTime(autoLockTime));

        // When the lock flag is on but the app lock holds no password, the switch is shown off and
        // passwordSet is cleared, while the stored flag stays true.
        if (lock) {
            // The cast assumes the current app lock is a DefaultAppLock; any other type throws
            // ClassCastException.
            DefaultAppLock passworldLock = (DefaultAppLock) AppLockManager.getInstance().getCurrentAppLock();
            if (passworldLock.isPasswordLocked()) {
                binding.getViewModel().passwordSet.set(true);
            } else {
                binding.privacySwitch.setCheckedImmediately(false);
                binding.getViewModel().passwordSet.set(false);
            }
        }
    }

    /**
     * Turns a number of minutes into a label. 0 and 60 map to fixed strings, and any other value
     * becomes the number followed by the minute suffix, so 30 becomes "30" plus that suffix.
     */
    public String formatAutoLockTime(int time) {
        if (time == 0) {
            return SystemUtils.getContext().getString(R.string.settings_locktime_item_now);
        } else if (time == 60) {
            return SystemUtils.getContext().getString(R.string.settings_locktime_item_hour);
        } else {
            return time + SystemUtils.getContext().getString(R.string.settings_locktime_item_minute);
        }
    }

    @Override
    public void onClick(View v) {
        FragmentRequest request = null;
        switch (v.getId()) {
            case R.id.back_id:
                // A FragmentOperation set to Pop with no fragment is posted on the bus as a
                // request to leave this screen.
                EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                break;
            case R.id.layout_password: //修改登陆密码
                request = new FragmentRequest(new UpdatePasswordFragment());
                EventBus.getDefault().post(request);
                break;
            case R.id.layout_passwordlock: //开启密码锁
                binding.privacySwitch.toggle();
                break;
            case R.id.layout_locktype: //加锁方式
                // The popup lists lockTypes in order, so LockTypeSelectListener saves the tapped
                // position as the lock type.
                showLockTypePopup(v, lockTypes, new LockTypeSelectListener(this));
                break;
            case R.id.layout_updatelock: //修改加锁密码
                PasswordLockFragment updateFragment = PasswordLockFragment.newInstance(
                        AppSession.getAppContext().getString(R.string.passcode_enter_old_passcode),
                        2);
                EventBus.getDefault().post(new FragmentRequest(updateFragment));
                break;
            case R.id.layout_locktime: //自动加锁
                // Builds the dialog labels from lockTimes and preselects the row that matches the
                // stored time. If no row matches, the first row stays selected; if several match,
                // the last one wins. Example: lockTimes {0, 5, 60} with a stored 5 gives
                // defaultSelect 1.
                String[] items = new String[lockTimes.length];
                int defaultSelect = 0;
                int defaultLockTime = UserProfile.getCurrentUser().getIntValue("auto_lock_time");
                for (int ii = 0; ii < lockTimes.length; ++ii) {
                    items[ii] = formatAutoLockTime(lockTimes[ii]);
                    if (lockTimes[ii] == defaultLockTime) defaultSelect = ii;
                }
                new DialogBuilder(binding.getRoot().getContext())
                        .setTitleRes(R.string.settings_locktime_title)
                        .setCancelable(true)
                        .setSingleChoiceItems(items, defaultSelect, new AutoLockTimeClickListener(this))
                        .setNegativeButtonRes(android.R.string.cancel, null)
                        .show();
                break;
        }
    }

    /**
     * Opens a modal dropdown anchored on the row. It is shifted up by the row's height so it
     * overlaps the row, inset by the margin on both axes, and half as wide as the row.
     */
    private void showLockTypePopup(View anchor, String[] items, final LockTypeListener listener) {
        ListPopupWindow popup = new ListPopupWindow(binding.getRoot().getContext(), null);
        popup.setModal(true);
        popup.setAnchorView(anchor);
        int margin = AppSession.getAppContext().getResources().getDimensionPixelSize(R.dimen.pop_menu_margin_right);
        // Example: for a 120 px row and a 16 px margin the offset is -104, so the list starts 16
        // px below the row's top edge.
        popup.setVerticalOffset(-anchor.getHeight() + margin);
        popup.setHorizontalOffset(margin);
        // The item listener is given the popup so it can dismiss it after a pick.
        popup.setOnItemClickListener(new LockTypeItemClickListener(this, listener, popup));
        popup.setAdapter(new LockTypeAdapter(binding.getRoot().getContext(), items));
        popup.setWidth(anchor.getWidth() / 2);
        popup.show();
    }

    /**
     * Shows each label in the support library's spinner dropdown row layout.
     */
    private static class LockTypeAdapter extends ArrayAdapter<String> {
        LockTypeAdapter(final Context context, final String[] types) {
            super(context, R.layout.support_simple_spinner_dropdown_item, types);
        }
    }

    /**
     * Callback for a chosen lock type, which it receives as a position in lockTypes.
     */
    interface LockTypeListener {
        void onLockTypeSelected(int lockType);
    }

    /**
     * Saves the switch state first and then opens a lock screen. Turning the lock on opens the
     * passcode screen with an empty title and mode 0, whether or not a passcode exists. Turning it
     * off with a passcode set opens the close-pin screen with mode 1. Turning it off with no
     * passcode just disables the app lock.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_passwordlock:
                // The flag is saved before any lock screen opens; the observer's handlers later
                // call refreshState to match the switch to the actual passcode state.
                UserProfile.getCurrentUser().setBooleanValue("is_password_lock", isChecked);
                binding.getViewModel().passwordLock.set(isChecked);
                binding.getViewModel().passwordSet.set(isChecked);
                // isLock tells whether a passcode is stored, and it is read after the flag has
                // already been saved.
                boolean isLock = ((DefaultAppLock) AppLockManager.getInstance().getCurrentAppLock()).isPasswordLocked();
                if (isChecked) { //开启锁
                    if (!isLock) { //没有设置密码
                        PasswordLockFragment lockFragment = PasswordLockFragment.newInstance("",
                                0);
                        EventBus.getDefault().post(new FragmentRequest(lockFragment));
                    } else { //已经设置密码
                        PasswordLockFragment lockFragment = PasswordLockFragment.newInstance("",
                                0);
                        EventBus.getDefault().post(new FragmentRequest(lockFragment));
                    }
                } else { //关闭锁
                    if (isLock) {
                        PasswordLockFragment lockFragment = PasswordLockFragment.newInstance(AppSession.getAppContext().getString(R.string.close_pin),
                                AppSession.getAppContext().getString(R.string.close_pin_label),
                                1);
                        EventBus.getDefault().post(new FragmentRequest(lockFragment));
                    } else { //清理状态
                        // No passcode is stored, so there is nothing to confirm and the app lock
                        // is disabled at once.
                        AppLockManager.getInstance().getCurrentAppLock().disable();
                    }
                }
                break;
        }
    }

    /**
     * Receives lock screen results from the event bus. Only this object, not the presenter, is
     * registered, and each handler ends by refreshing the screen and calling updateSettings(true)
     * on the user profile.
     */
    public class LockStateObserver {
        @Subscribe
        public void onPasswordUnlockResult(LockStateEvent result) {
            // A locked result clears the stored password with setPassword(null); any other result
            // forces the switch on before refreshState matches it to the actual passcode state.
            if (result.locked) {
                AppLockManager.getInstance().getCurrentAppLock().setPassword(null);
            } else {
                binding.privacySwitch.setCheckedImmediately(true);
            }
            refreshState();
            UserProfile.getCurrentUser().updateSettings(true);
        }

        @Subscribe
        public void onPasswordLockResult(CloseEvent result) {
            DefaultAppLock passworldLock = (DefaultAppLock) AppLockManager.getInstance().getCurrentAppLock();
            // If the lock screen closed with no passcode stored, the switch is turned off and the
            // app lock disabled, so the switch does not stay on with no passcode behind it.
            if (!passworldLock.isPasswordLocked()) {
                binding.privacySwitch.setChecked(false);
                AppLockManager.getInstance().getCurrentAppLock().disable();
            }
            refreshState();
            UserProfile.getCurrentUser().updateSettings(true);
        }
    }
}
