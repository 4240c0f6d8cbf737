/*
 * Task posted with a 1500 ms delay by PasswordUnLockActivity.openLoginDelayed. When run, it posts
 * a FragmentRequest for a LoginFragment created with the RESET_PASSWORDLOCK trigger.
 */
package com.talvidor.finance.settings.privacysafe.passwordlock;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.login.LoginFragment;

class ResetPasswordRunnable implements Runnable {
    final PasswordUnLockActivity activity;

    ResetPasswordRunnable(PasswordUnLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 发送切换到登录消息
        org.greenrobot.eventbus.EventBus.getDefault().post( new FragmentRequest( LoginFragment.newInstance(RegisterLoginBaseModel.LoginTrigger.RESET_PASSWORDLOCK)) );
    }
}
