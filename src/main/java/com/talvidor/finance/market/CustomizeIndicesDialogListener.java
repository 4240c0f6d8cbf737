/*
 * Dialog button handler that dismisses the dialog and then posts a FragmentRequest on the default
 * EventBus to open a login screen whose trigger marks it as coming from global market index
 * customization. The stored owner is not read here.
 */
package com.talvidor.finance.market;

import android.content.DialogInterface;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.login.LoginFragment;

import org.greenrobot.eventbus.EventBus;

class CustomizeIndicesDialogListener implements DialogInterface.OnClickListener {
    final UserGlobalIndicesManager owner;

    CustomizeIndicesDialogListener(UserGlobalIndicesManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventBus.getDefault().post(new FragmentRequest(LoginFragment.newInstance(RegisterLoginBaseModel.LoginTrigger.CUSTOMIZE_MARKET_GLOBAL_INDICES)));
    }
}
