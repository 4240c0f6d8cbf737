/*
 * Resizes the auth_other_register view in the registration page's layout when the soft keyboard
 * shows or hides, using the height that KeyboardVisibility reports.
 */
package com.talvidor.finance.usercenter.registration;

import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.utils.KeyboardVisibility;

 class KeyboardHeightListener implements KeyboardVisibility.OnKeyboardListener{
   final RegistrationFragment fragment;

   KeyboardHeightListener(RegistrationFragment fragment) {
       this.fragment = fragment;
   }

   @Override
   public void onVisibilityChanged(int totalHeight, boolean visible) {
       // 显示时，关闭键盘的高度为0；隐藏时，关闭键盘的高度为totalHeight。
       final int keyboardHeight = visible ? 0 : totalHeight ;
       // 显示时，键盘高度等于totalHeight；隐藏时，键盘高度为0。
       final int keyboardHeightNew = visible ? totalHeight : 0 ;
       // The delta is totalHeight when shown and minus totalHeight when hidden; for totalHeight
       // 600, a show goes from 0 to 600 for a delta of 600, and a hide goes from 600 to 0 for a
       // delta of -600.
       final int heightDelta = keyboardHeightNew - keyboardHeight;
       View  otherRegister = fragment.binding.getRoot().findViewById(R.id.auth_other_register);
       ViewGroup.LayoutParams params = otherRegister.getLayoutParams();
       params.height = heightDelta;
       otherRegister.setLayoutParams(params);

       Logger.debug("测量后的键盘宽高是:" + heightDelta);
   }
}
