/*
 * Receives the result of the logout request started by NavigationDrawerController.logout. On
 * success it clears the session token and uuid, stores "anonymous" as the user id, clears the
 * avatar URL and posts a UserLogoutEvent. UserInfoBinder subscribes to that event and rebinds the
 * drawer header. On failure it shows a network-error toast using the stored view's context and
 * logs the error.
 */
package com.talvidor.finance.main.drawer;

import android.view.View;
import android.widget.Toast;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserLogoutEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

class LogoutRequestListener implements RequestListener {
    final NavigationDrawerController owner;

    final View view;

    LogoutRequestListener(NavigationDrawerController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onSuccess(Call response, Object data) {
        // The cast assumes the request delivers a String payload; any other type throws
        // ClassCastException here.
        handleLogoutSuccess(response, (String)data);
    }

    public void handleLogoutSuccess(Call<String> response, String data) {
        AppSession.setAccessToken("");
        AppSession.setUuid("");
        // Written before the event below is built, because the event's id is read back from the
        // store.
        PreferenceStore.getInstance().setUserId("anonymous");
        UserProfile.getCurrentUser();
        // With an empty avatar URL, UserInfoBinder falls back to the local user icon.
        UserProfile.getCurrentUser().setAvatarRemoteUrl("");
        EventBus.getDefault().post(new UserLogoutEvent(PreferenceStore.getInstance().getUserId()));
    }

    @Override
    public void onFailure(ErrorResponse error) {
        Toast.makeText(view.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        Logger.error("TalvidorNavigationView", "logout error: " + error);
    }
}
