/*
 * Turns taps on the bullish or bearish icon and label into vote requests on TickerSnsCard. For
 * users who are not logged in, it shows a login prompt instead.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

import com.talvidor.finance.R;

class SnsClickListener implements View.OnClickListener {

    final TickerSnsCard card;

    SnsClickListener(TickerSnsCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Icon and label share a case, so either target behaves the same.
            case R.id.bullish_icon:
            case R.id.bullish_label: {
                if (card.getUserContext().isLogin()) {
                    TickerSnsCard.VoteAction action = TickerSnsCard.VoteAction.BULLISH;
                    // When userAction is already 1, the tap toggles: CANCEL_BULLISH is sent
                    // instead of BULLISH.
                    if (card.userAction == 1) {
                        action = TickerSnsCard.VoteAction.CANCEL_BULLISH;
                    }
                    card.submitVote(action);
                } else {
                    card.showLoginPrompt();
                }
                break;
            }
            case R.id.bearish_label:
            case R.id.bearish_icon: {
                if (card.getUserContext().isLogin()) {
                    TickerSnsCard.VoteAction action = TickerSnsCard.VoteAction.BEARISH;
                    // Mirror of the bullish case: userAction -1 turns the tap into CANCEL_BEARISH.
                    if (card.userAction == -1) {
                        action = TickerSnsCard.VoteAction.CANCEL_BEARISH;
                    }
                    card.submitVote(action);
                } else {
                    card.showLoginPrompt();
                }
                break;
            }
        }

    }

}
