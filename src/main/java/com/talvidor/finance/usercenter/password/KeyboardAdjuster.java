/*
 * Resizes the third_party view of the account page when the keyboard shows or hides.
 */
package com.talvidor.finance.usercenter.password;

import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.utils.KeyboardVisibility;

class KeyboardAdjuster implements KeyboardVisibility.OnKeyboardListener {
    final ResetAccountFragment fragment;

    KeyboardAdjuster(ResetAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(int visibleHeight, boolean visible) {
        int offset = 0;
        if (!visible) {
            offset = visibleHeight;
            visibleHeight = 0;
        }
        // When the keyboard is visible, a height of 600 gives adjustment 600 and a layout height
        // of 580. When it is hidden, 600 becomes the offset, so the adjustment is -600 and the
        // height -620.
        int adjustment = visibleHeight - offset;
        View vw = fragment.binding.getRoot().findViewById(R.id.third_party);
        ViewGroup.LayoutParams lp = vw.getLayoutParams();
        lp.height = adjustment - 20;
        vw.setLayoutParams(lp);
    }
}
