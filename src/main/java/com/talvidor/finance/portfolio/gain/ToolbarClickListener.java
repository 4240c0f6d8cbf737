/*
 * Toolbar handler for the add-or-edit portfolio page that acts on the clicked view's id: back asks
 * the owner to confirm discarding, save saves and then pops the fragment stack, and more opens the
 * popup menu.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.utils.BaseFragment;

class ToolbarClickListener implements View.OnClickListener {

    final AddOrEditPortfolioFragment owner;

    ToolbarClickListener(AddOrEditPortfolioFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                owner.confirmDiscard();
                break;

            case R.id.save_button:
                owner.saveChanges();
                BaseFragment.popupFragment();
                break;

            case R.id.more_button:
                owner.showPopupMenu(view);
                break;
        }
    }

}
