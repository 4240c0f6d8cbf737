/*
 * Builds the profile page's dialogs and applies what the user picks to
 * UserProfile.getCurrentUser(). Nickname and sex changes go through updateUserInfo, which sends
 * TalvidorNetworkApi.updateUserBaseInfo a User bean carrying only the changed field. Only on
 * success is that field copied into the current profile and a UserProfileHolder posted on the
 * default EventBus for subscribers. A region change is written straight into the profile and
 * posted the same way, with no server call. The bind/unbind prompt only reports the button press
 * back through OnDialogCallbackListener.
 */
package com.talvidor.finance.users.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.User;
import com.talvidor.finance.usercenter.common.RegistrableRegionsManager;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserProfileHolder;
import com.talvidor.finance.users.base.OnDialogCallbackListener;
import com.talvidor.finance.widget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;

/**
 * Dialogs of the profile page: nickname, sex and region edits, and the bind/unbind prompts.
 * Edits are sent to the server first and stored in the current profile once it accepts them.
 */
public class ProfileDialogUtils {
    /**
     * Limit on the trimmed nickname, in chars. The input filter in showChangeNicknameDialog allows
     * one more.
     */
    public static final int NICKNAME_MAX_LENGTH = 20;

    private ProfileDialogUtils() {
    }

    /**
     * Null when the nickname can be used, else the message id telling what is wrong with it.
     */
    public static Integer checkNickname(String nickname) {
        // A whitespace-only name counts as empty. The length is measured after trimming and counts
        // UTF-16 units, so surrounding spaces never count toward the limit, while a character
        // outside the BMP counts as two.
        if (nickname == null || nickname.trim().isEmpty()) {
            return R.string.profile_nickname_empty;
        }
        if (nickname.trim().length() > NICKNAME_MAX_LENGTH) {
            return R.string.profile_nickname_too_long;
        }
        return null;
    }

    public static void showChangeNicknameDialog(final Activity activity) {
        final EditText input = new EditText(activity);
        // The filter admits NICKNAME_MAX_LENGTH + 1 = 21 characters. A 21-character name reaches
        // checkNickname and gets the too-long message, while " " plus 20 letters passes after
        // trimming.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NICKNAME_MAX_LENGTH + 1)});
        String current = UserProfile.getCurrentUser().getName();
        if (current != null) {
            input.setText(current);
            input.setSelection(input.getText().length());
        }
        new DialogBuilder(activity)
                .setTitleRes(R.string.profile_change_nickname)
                .setView(input)
                .setPositiveButtonRes(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String nickname = input.getText().toString();
                        Integer error = checkNickname(nickname);
                        // On a bad name a toast is shown and nothing is sent.
                        if (error != null) {
                            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only nickName is set, so on success updateUserInfo stores only the name.
                        // The trimmed value is both what is sent and what is stored.
                        User user = new User();
                        user.nickName = nickname.trim();
                        updateUserInfo(activity, user);
                    }
                })
                .setNegativeButtonRes(android.R.string.cancel, null)
                .show();
    }

    /**
     * Sex codes as the server keeps them: "0" not telling, "1" male, "2" female.
     */
    public static void showChangeSexDialog(final Activity activity) {
        final CharSequence[] items = {activity.getString(R.string.profile_sex_secrecy),
                activity.getString(R.string.profile_sex_man), activity.getString(R.string.profile_sex_woman)};
        // Any stored value other than "1" or "2", including null or "0", checks the first item.
        // The item index doubles as the sex code, e.g. picking "female" at index 2 sends "2".
        int checked = 0;
        String sex = UserProfile.getCurrentUser().getSex();
        if ("1".equals(sex) || "2".equals(sex)) {
            checked = Integer.parseInt(sex);
        }
        new DialogBuilder(activity)
                .setTitleRes(R.string.profile_change_sex)
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes at once. The profile changes only after the server
                        // accepts, and a failure leaves it as it was.
                        dialog.dismiss();
                        User user = new User();
                        user.sex = String.valueOf(which);
                        updateUserInfo(activity, user);
                    }
                })
                .setNegativeButtonRes(android.R.string.cancel, null)
                .show();
    }

    /**
     * Picks the user's region among the registrable ones; the choice is a user setting.
     */
    public static void showChangeLocationDialog(Activity activity, String currentLocation) {
        // items is a snapshot of this list, but the click reads names again by index, so both must
        // keep the same order while the dialog is open. indexOf gives -1 when currentLocation is
        // not in the list.
        final List<String> names = RegistrableRegionsManager.getInstance().mRegionName;
        final CharSequence[] items = names.toArray(new CharSequence[names.size()]);
        new DialogBuilder(activity)
                .setTitleRes(R.string.profile_change_location)
                .setSingleChoiceItems(items, names.indexOf(currentLocation), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String name = names.get(which);
                        int regionId = RegistrableRegionsManager.getInstance().getRegionIdByName(name);
                        UserProfile profile = UserProfile.getCurrentUser();
                        profile.setLocation(name);
                        // A -1 lookup leaves any earlier "user_region_id" in place. The location
                        // and "user_region" are written either way.
                        if (regionId != -1) {
                            profile.setStringValue("user_region_id", String.valueOf(regionId));
                        }
                        profile.setStringValue("user_region", name);
                        // Posted without any server request, so the change lives only in the local
                        // profile.
                        EventBus.getDefault().post(new UserProfileHolder(profile));
                    }
                })
                .setNegativeButtonRes(android.R.string.cancel, null)
                .show();
    }

    /**
     * Prompt before binding or unbinding the phone or e-mail; type names the case, e.g.
     * "profile_type_binding_phone". The "cannot unbind" case has no cancel button.
     */
    public static void showChangePortfolioInfoDialog(Activity activity, String title, String type,
                                                     final OnDialogCallbackListener listener) {
        // An empty or null title falls back to the R.string.remind text.
        DialogBuilder builder = new DialogBuilder(activity)
                .setTitle(TextUtils.isEmpty(title) ? activity.getString(R.string.remind) : title)
                .setMessage(activity.getString(promptMessage(type)))
                .setPositiveButtonRes(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOkButtonClick();
                    }
                });
        // With type "profile_type_cannot_unbinding" the dialog has only OK, so onCancelButtonClick
        // is never called for it.
        if (!"profile_type_cannot_unbinding".equals(type)) {
            builder.setNegativeButtonRes(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onCancelButtonClick();
                }
            });
        }
        builder.show();
    }

    /**
     * Maps the type string to its message. Null or any unknown type falls back to the bind-phone
     * text, e.g. "profile_type_binding_phone" and "x" give the same message.
     */
    static int promptMessage(String type) {
        if ("profile_type_binding_email".equals(type)) {
            return R.string.profile_type_binding_email;
        } else if ("profile_type_unbinding_phone".equals(type)) {
            return R.string.profile_type_unbinding_phone;
        } else if ("profile_type_unbinding_email".equals(type)) {
            return R.string.profile_type_unbinding_email;
        } else if ("profile_type_cannot_unbinding".equals(type)) {
            return R.string.profile_type_cannot_unbinding;
        }
        return R.string.profile_type_binding_phone;
    }

    /**
     * The request bean carries just the edited field and the other fields stay null. The null
     * checks in onSuccess rely on that to copy only what was changed.
     */
    private static void updateUserInfo(final Activity activity, final User user) {
        TalvidorNetworkApi.updateUserBaseInfo(user, null, new RequestListener<User>() {
            @Override
            public void onSuccess(Call<User> call, User result) {
                // Copies from the sent bean, not from result, so the profile shows what was sent
                // rather than what the server returned.
                UserProfile profile = UserProfile.getCurrentUser();
                if (user.nickName != null) {
                    profile.setName(user.nickName);
                }
                if (user.sex != null) {
                    profile.setSex(user.sex);
                }
                EventBus.getDefault().post(new UserProfileHolder(profile));
            }

            @Override
            public void onFailure(ErrorResponse error) {
                // The toast text comes from the error's code and msg, and the profile is left
                // unchanged.
                Toast.makeText(activity, NetworkUtils.getMessage(error.code, error.msg), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
