/*
 * Routes the avatar popup menu choice to the registration presenter: take_photo opens the camera
 * and select_from_gallery opens the gallery.
 */
package com.talvidor.finance.usercenter.registration;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.talvidor.finance.R;

class AvatarMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final RegistrationPresenter presenter;

    AvatarMenuClickListener(final RegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    public boolean onMenuItemClick(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.take_photo) {
            this.presenter.openCamera();
        } else if (menuItem.getItemId() == R.id.select_from_gallery) {
            this.presenter.openGallery();
        }
        // Returns true for every item, so the click counts as handled even for an id that matches
        // neither branch.
        return true;
    }
}
