/*
 * Callback for the unbind request started by CheckCodeRequestListener; it reaches the view model
 * through that parent. An error or an unsuccessful response puts a message from
 * NetworkUtils.getMessage into mVerificationCodeNetworkResponse, and the screen stays open for
 * another try.
 */
package com.talvidor.finance.users.bind;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.CommonResponse;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.util.SystemUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Result of unbinding the phone or e-mail: on success the profile is refreshed and the screen closes.
 */
class UnbindRequestListener implements RequestListener<CommonResponse> {
    final CheckCodeRequestListener parent;

    UnbindRequestListener(final CheckCodeRequestListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(final ErrorResponse errResponse) {
        final String message = NetworkUtils.getMessage(errResponse.code, errResponse.msg);
        this.parent.viewModel.mModel.mVerificationCodeNetworkResponse.set(message);
    }

    @Override
    public void onSuccess(final Call<CommonResponse> apiResponse, final CommonResponse commonResponse) {
        // Only the exact string "true" counts as success; null or anything else falls through to
        // the message below.
        if ("true".equals(commonResponse.success)) {
            ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().updateUserInfo();
            // The refresh is requested before the Pop, so the profile reload is already under way
            // when the screen closes.
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
            return;
        }
        final String message = NetworkUtils.getMessage(commonResponse.code, commonResponse.msg);
        this.parent.viewModel.mModel.mVerificationCodeNetworkResponse.set(message);
    }
}
