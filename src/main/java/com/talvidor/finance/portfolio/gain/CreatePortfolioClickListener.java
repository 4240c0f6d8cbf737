/*
 * Handles the create-portfolio link inside the move dialog. It opens a blank add-or-edit portfolio
 * screen through an event-bus fragment request, passing the user's current portfolio list, and
 * then closes the move dialog so the new screen is not left behind it.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.widget.DialogBuilder;

class CreatePortfolioClickListener implements android.view.View.OnClickListener {
    final TickerEditFragment fragment;
    final DialogBuilder dialog;

    CreatePortfolioClickListener(TickerEditFragment tickereditfragment, DialogBuilder dialogbuilder) {
        fragment = tickereditfragment;
        dialog = dialogbuilder;
    }

    @Override
    public void onClick(View view) {
        AddOrEditPortfolioFragment addOrEditPfFragment = AddOrEditPortfolioFragment.newInstance("", null, fragment.getUserContext().getPortfolioList());
        org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(addOrEditPfFragment));
        dialog.getDialog().dismiss();
    }
}
