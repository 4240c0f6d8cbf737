/*
 * Receives the change-password network result for UpdatePasswordPresenter. Every success callback
 * first pops the current screen, then shows a success or failure toast and hides the loading
 * dialog. A successful response also posts its RefreshToken data on the event bus. A network
 * failure only hides the dialog and shows a message built by NetworkUtils.
 */
package com.talvidor.finance.settings.privacysafe.updatepassword;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.RefreshToken;
import com.talvidor.finance.networkapi.beans.UpdatePwd;
import com.talvidor.finance.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class UpdatePasswordRequestListener implements RequestListener {

    final UpdatePasswordPresenter presenter;

    UpdatePasswordRequestListener(final UpdatePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(retrofit2.Call requestId, Object result) {
        // The raw result is cast to UpdatePwd; any other type throws ClassCastException before the
        // screen is popped.
        handleResponse(requestId, (UpdatePwd) result);
    }

    public void handleResponse(retrofit2.Call<UpdatePwd> requestId, UpdatePwd result) {
        // The pop is posted for every response, including a null or failed one, so the user leaves
        // the form even when the server rejects the change.
        EventBus.getDefault().post(new FragmentRequest(
                new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        if (result != null) {
            if (result.success) {
                ToastUtils.makeText(AppSession.getAppContext().getString(R.string.label_updatepassword_success)).show();
                RefreshToken refreshToken = result.data;
                // Posts the returned token object on the bus for its subscribers.
                EventBus.getDefault().post(refreshToken);
                presenter.hideLoading();
            } else {
                presenter.hideLoading();
                ToastUtils.makeText(AppSession.getAppContext().getString(R.string.label_updatepassword_fail)).show();
            }
        } else {
            presenter.hideLoading();
            ToastUtils.makeText(AppSession.getAppContext().getString(R.string.label_updatepassword_fail)).show();
        }
    }

    @Override
    public void onFailure(ErrorResponse error) {
        presenter.hideLoading();
        // Builds the toast text from the error's code and message.
        String message = NetworkUtils.getMessage(error.code, error.msg);
        ToastUtils.makeText(message).show();
    }
}
