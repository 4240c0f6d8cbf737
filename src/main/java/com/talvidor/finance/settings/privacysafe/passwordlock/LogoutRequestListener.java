package com.talvidor.finance.settings.privacysafe.passwordlock;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserLogoutEvent;
import com.talvidor.finance.utils.LoadingDialog;

/**
 * Handles the logout reply. Local sign-out happens only on success.
 */
class LogoutRequestListener implements RequestListener {
    final LogoutConfirmListener dialogListener;

    LogoutRequestListener(LogoutConfirmListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onSuccess(retrofit2.Call response, Object responseObj) {
        // The response object is cast to String, so a reply of another type throws here.
        String data = (String) responseObj;
        onLogoutSuccess( response, data );
    }

    public void onLogoutSuccess(retrofit2.Call<String> response, String data) {
        LoadingDialog.getInstance()
                .hide();
        // step2 close the lock screen
        dialogListener.activity.finish();
        // step3 switch to LoginFragment
        dialogListener.activity.openLoginDelayed();
        // step4 clean other information
        String anonymousUid = "";
        // The access token and uuid are cleared to an empty string, and the user id becomes
        // "anonymous".
        AppSession.setAccessToken( anonymousUid );
        AppSession.setUuid( anonymousUid );
        PreferenceStore.getInstance().setUserId( "anonymous" );
        UserProfile.getCurrentUser();
        UserProfile.getCurrentUser()
                .setAvatarRemoteUrl( "" );
        // update UserStatus
        org.greenrobot.eventbus.EventBus.getDefault().post( new UserLogoutEvent( PreferenceStore.getInstance().getUserId() ) );
    }

    @Override
    public void onFailure(ErrorResponse error) {
        // On failure nothing local changes. showPasswordError() shows the count and the dialog again, because the
        // attempts are still at or past the limit.
        Logger.error( "PasswordUnLockActivity", "退出失败" );
        LoadingDialog.getInstance()
                .hide();
        // keep the lock screen and offer the logout again
        dialogListener.activity.showPasswordError();
    }
}
