/*
 * Receives the result of the insert, update or delete started by sendOperation. On success the
 * fragment is told first, so it toasts, pops itself and posts a PortfolioChangeEvent, and then a
 * NameEvent with the portfolio id is posted. On failure a null error is ignored, the
 * "network_error_code" code shows a dialog whose OK re-enables the buttons, and any other error
 * goes to handleResult with the server's message.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.portfolio.events.NameEvent;
import com.talvidor.finance.widget.DialogBuilder;

/** 服务接口请求
 */
class TradingRequestListener implements RequestListener {
    final AddOrEditTradingFragment owner;

    TradingRequestListener(AddOrEditTradingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(retrofit2.Call response, Object data) {
        handleSuccess(response, (Void) data);
    }

    public void handleSuccess(retrofit2.Call<Void> response, Void data) {
        this.owner.onOperationFinished(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new NameEvent(this.owner.viewModel.portfolio.portfolioId.get()));
    }

    @Override
    public void onFailure(ErrorResponse error) {
        if (error != null) {
            if ("network_error_code".equals(error.code)) {
                new DialogBuilder(this.owner.getContext()).setTitleRes(R.string.network_error)
                        .setPositiveButtonRes(android.R.string.ok, new ErrorDialogClickListener(this))
                        .setMessage(AppSession.getAppContext().getString(R.string.fail_to_add_position)).show();
            } else {
                this.owner.handleResult(false, error);
            }
        }
    }
}
