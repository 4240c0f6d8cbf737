/*
 * Routes clicks from the first-login guide's buttons by view id. Login and register each dismiss
 * the guide fragment and then post a FragmentRequest on the default EventBus carrying a new login
 * or registration fragment. Ignore only dismisses, and any other id does nothing.
 */
package com.talvidor.finance.userguide;

import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.login.LoginFragment;
import com.talvidor.finance.usercenter.registration.RegistrationFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * @see FirstLoginFragment
 */
class FirstLoginClickListener implements View.OnClickListener {
    final FirstLoginFragment fragment;

    FirstLoginClickListener(FirstLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Dismissing first means the guide's removal request and its dismiss event are
                // posted before the request for the next screen.
                fragment.dismiss();
                EventBus.getDefault().post(new FragmentRequest(
                        new LoginFragment()));
                break;
            case R.id.register:
                fragment.dismiss();
                EventBus.getDefault().post(new FragmentRequest(new RegistrationFragment()));
                break;
            case R.id.ignore:
                fragment.dismiss();
                break;
        }
    }
}
