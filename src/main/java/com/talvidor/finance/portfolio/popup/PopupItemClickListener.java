/*
 * Handles the portfolio popup's actions. Create opens an empty portfolio editor given the current
 * user's portfolio list, and manage opens the management screen; both are posted as a
 * FragmentRequest on EventBus. Any click then dismisses the popup when one was given, whether or
 * not the id matched.
 */
package com.talvidor.finance.portfolio.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.gain.AddOrEditPortfolioFragment;
import com.talvidor.finance.portfolio.manage.ManagePortfoliosFragment;
import com.talvidor.finance.usercenter.common.UserProfile;

import org.greenrobot.eventbus.EventBus;

public class PopupItemClickListener implements View.OnClickListener {
    private PopupWindow popupWindow;

    public PopupItemClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.create_portfolio) {
            AddOrEditPortfolioFragment fragment = AddOrEditPortfolioFragment.newInstance("", null, UserProfile.getCurrentUser().getPortfolioList());
            EventBus.getDefault().post(new FragmentRequest(fragment));
        } else if (v.getId() == R.id.manage_portfolios) {
            EventBus.getDefault().post(new FragmentRequest(new ManagePortfoliosFragment()));
        }
        // Dismissal comes after the event is posted, so the request is sent even though the popup
        // closes.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }
}
