/*
 * Finishes the profile step of registration. On success it applies the returned avatar URL and
 * sets the current user's name. It then posts events that refresh the profile holder and pop the
 * screen, and asks the application's user context to reload user info. On failure it shows the
 * server message in the view model and in a toast.
 */
package com.talvidor.finance.usercenter.registration;

import android.widget.Toast;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.User;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserProfileHolder;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;

class UserInfoSuccessListener implements RequestListener<User> {
    final User user;
    final RegistrationPresenter presenter;

    UserInfoSuccessListener(RegistrationPresenter presenter, final User user) {
        this.presenter = presenter;
        this.user = user;
    }

    public void onSuccess(Call t, final User user) {
        onUserInfoReceived(t, user);
    }

    public void onUserInfoReceived(Call<User> apiResponse, final User user) {
        if (!(user == null || user == null || user.avatarUrl == null)) {
            // Quotes are stripped from the URL before storing; a response without avatarUrl leaves
            // the model's avatar unchanged.
            presenter.model.avatar.set(user.avatarUrl.replace("\"", ""));
        }
        // The name comes from the User given to the constructor, not from the response parameter.
        UserProfile.getCurrentUser().setName(this.user.nickName);
        EventBus.getDefault().post(new UserProfileHolder(null));
        EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().updateUserInfo();
    }

    public void onFailure(ErrorResponse errorResponse) {
        // The raw server msg goes to the view model, while the toast uses the text NetworkUtils
        // maps from the code alone.
        presenter.registrationBinding.getViewModel().errorMessage.set(errorResponse.msg);
        Toast.makeText(AppSession.getAppContext(), NetworkUtils.getMessage(errorResponse.code), Toast.LENGTH_SHORT).show();
        Logger.debug("RegistrationFailed", "requestCaptcha failed, code= " + errorResponse + errorResponse.code + errorResponse.msg);
    }
}
