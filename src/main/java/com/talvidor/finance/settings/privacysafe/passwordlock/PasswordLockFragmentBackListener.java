/*
 * Back button handler for PasswordLockFragment. It posts a Pop FragmentRequest on EventBus, the
 * same request a successful entry sends, rather than acting on the fragment.
 */
package com.talvidor.finance.settings.privacysafe.passwordlock;

import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;

class PasswordLockFragmentBackListener implements View.OnClickListener {
    final PasswordLockFragment fragment;

    PasswordLockFragmentBackListener(PasswordLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post( new FragmentRequest(new FragmentOperation( null ).setOperation( FragmentOperation.Operation.Pop )));
    }
}
