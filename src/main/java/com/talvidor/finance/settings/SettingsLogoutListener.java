/*
 * Handles the sign-out confirmation. The click dismisses the dialog and starts the logout request.
 * On success the stored session is reset to an anonymous user and the change is announced; on
 * failure only a network error is shown.
 */
package com.talvidor.finance.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.userapi.UserAppApi;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserLogoutEvent;
import com.talvidor.finance.util.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

/**
 * The confirm button of the settings home's sign-out dialog: signs out on the server, then
 * clears the local session as the drawer's sign-out does and closes the settings.
 */
class SettingsLogoutListener implements DialogInterface.OnClickListener, RequestListener<String> {
    final Activity activity;

    SettingsLogoutListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This object is the request's listener, so the outcome arrives in onSuccess or onFailure
        // below.
        UserAppApi.logout(this);
    }

    @Override
    public void onSuccess(retrofit2.Call<String> response, String data) {
        AppSession.setAccessToken("");
        AppSession.setUuid("");
        PreferenceStore.getInstance().setUserId("anonymous");
        UserProfile.getCurrentUser().setAvatarRemoteUrl("");
        // Posted only after the session fields and user id are reset, so subscribers such as
        // SettingsPresenter refresh from the signed-out state. The id it carries is the one read
        // back from the store.
        EventBus.getDefault().post(new UserLogoutEvent(PreferenceStore.getInstance().getUserId()));
        activity.finish();
    }

    @Override
    public void onFailure(ErrorResponse error) {
        // The local session is left untouched and the settings stay open, so the user can try
        // again.
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
