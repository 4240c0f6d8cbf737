/*
 * Back key handler for the selection fragment's root view. When the key is released, it posts the
 * model's checked items as a CategoryItem.
 */
package com.talvidor.finance.settings.b;

import android.view.KeyEvent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

class BackKeyListener implements View.OnKeyListener {

    final CategorySelectionFragment fragment;

    BackKeyListener(CategorySelectionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(this.fragment.binding.getSelection().buildSelection());
        }
        // Returning false leaves the key unconsumed, so normal back handling still runs.
        return false;
    }
}
