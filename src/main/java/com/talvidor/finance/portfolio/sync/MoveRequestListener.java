/*
 * Passes the outcome of a move request to its PortfolioMoveOperation, whose onResult clears the
 * pending call and updates local state. The response body is cast to Void and ignored, and error
 * details are not passed on.
 */
package com.talvidor.finance.portfolio.sync;

import retrofit2.Call;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;

class MoveRequestListener implements RequestListener {
    final PortfolioMoveOperation operation;

    MoveRequestListener(PortfolioMoveOperation operation) {
        this.operation = operation;
    }

    @Override
    public void onSuccess(Call requestHandle, Object response) {
        handleSuccess(requestHandle, (Void) response);
    }

    public void handleSuccess(Call<Void> requestHandle, Void param) {
        operation.onResult(true);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        operation.onResult(false);
    }
}
