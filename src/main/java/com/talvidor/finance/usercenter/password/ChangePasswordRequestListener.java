/*
 * Reacts to the outcome of a request that returns a String by posting EventBus messages on success
 * and showing a toast on failure. A success posts a request to pop the current fragment and then a
 * password-modified action. A failure shows a toast built from the error's code and message.
 */
package com.talvidor.finance.usercenter.password;

import retrofit2.Call;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.event.ActionMessage;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class ChangePasswordRequestListener implements RequestListener<String> {
    final ResetPasswordViewModel viewModel;
    ChangePasswordRequestListener(ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Call<String> response, String data) {
        // Both the call and the body are passed through, but handleSuccess reads neither of them.
        handleSuccess(response, data);
    }

    public void handleSuccess(Call<String> response, String content) {
        // close this page and announce the password change
        EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        EventBus.getDefault().post(new ActionMessage(ActionMessage.ACTION_MODIFY_PASSWORD));
    }

    @Override
    public void onFailure(ErrorResponse error) {
        // The toast text comes from NetworkUtils, which is given both the error code and the raw
        // message, so error must not be null.
        ToastUtils.makeText(NetworkUtils.getMessage(error.code, error.msg)).show();
    }
}
