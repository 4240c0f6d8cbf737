/*
 * Completes a vote started by TickerSnsCard.submitVote and remembers which VoteAction was sent. On
 * success it clears the pending handle and stores the server's userAction on the card. It then
 * animates the badge for the sent action and refreshes the counts. On failure it clears the handle
 * and shows an operation-failed toast.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerBullishBearishResultBase;
import com.talvidor.finance.utils.ToastUtils;
import retrofit2.Call;

class SnsRequestListener implements RequestListener {
    final TickerSnsCard card;
    final TickerSnsCard.VoteAction action;

    SnsRequestListener(TickerSnsCard card, TickerSnsCard.VoteAction action) {
        this.card = card;
        this.action = action;
    }

    @Override
    public void onSuccess(Call response, Object content) {
        handleResult(response, (TickerBullishBearishResultBase) content);
    }

    public void handleResult(Call<TickerBullishBearishResultBase> response, TickerBullishBearishResultBase content) {
        card.pendingRequest = null;
        // The returned userAction, not the sent action, becomes the card's state and decides which
        // buttons applyVoteResult re-enables.
        card.userAction = content.userAction;
        card.applyVoteResult(action, content.userAction);
        card.updateCounts(content.bullish, content.bearish);
    }

    @Override
    public void onFailure(ErrorResponse e) {
        card.pendingRequest = null;
        ToastUtils.makeText(R.string.operation_failed).show();
    }
}
