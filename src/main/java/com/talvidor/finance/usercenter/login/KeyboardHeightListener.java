/*
 * Resizes the third party login view when the keyboard shows or hides, using the screen height
 * that KeyboardVisibility reports.
 */
package com.talvidor.finance.usercenter.login;

import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.utils.KeyboardVisibility;

class KeyboardHeightListener implements KeyboardVisibility.OnKeyboardListener {
    final LoginFragment fragment;

    KeyboardHeightListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(int screenHeight, boolean visible) {
        // keyboardHeight and statusBarHeight each take either screenHeight or 0, so at most one of
        // them is nonzero.
        int keyboardHeight = visible ? screenHeight : 0;
        int statusBarHeight = visible ? 0 : screenHeight;
        // positive height while the keyboard is shown, negative otherwise
        int otherLoginHeight = keyboardHeight - statusBarHeight;
        View otherLogin = fragment.binding.getRoot().findViewById(R.id.third_party);
        ViewGroup.LayoutParams layoutParams = otherLogin.getLayoutParams();
        // With a screen height of 800, a shown keyboard gives 800 - 20 = 780 and a hidden one
        // gives -800 - 20 = -820.
        layoutParams.height = otherLoginHeight - 20;
        otherLogin.setLayoutParams(layoutParams);
    }
}
