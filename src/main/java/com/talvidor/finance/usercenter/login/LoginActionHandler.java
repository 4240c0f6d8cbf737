/*
 * Drives the login form. It watches the email, phone and password fields so the login button is
 * enabled only when the inputs are complete, validates the input and sends the login request.
 * Clicks arrive in onClick, which switches account type, starts a login, or posts fragment
 * requests on the event bus to pop this screen or push registration and password reset. The
 * network result goes to LoginRequestListener, which may call attemptLogin again on a redirect. A
 * bad password opens a dialog whose OK button resets the login button through
 * PasswordErrorDismissListener.
 */
package com.talvidor.finance.usercenter.login;

import android.databinding.Observable;
import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.LoginBinding;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.search.SearchActivity;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseViewModel;
import com.talvidor.finance.usercenter.registration.RegistrationFragment;
import com.talvidor.finance.usercenter.password.ResetPasswordFragment;
import com.talvidor.finance.users.thirdLogin.ThirdLoginManager;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.widget.DialogBuilder;

public class LoginActionHandler extends RegisterLoginBaseViewModel implements View.OnClickListener {
    private static final String PWD_MISMATCH_CODE = "account.pwd.mismatch";
    /**
     * Response code that LoginRequestListener treats as a redirect: it updates the domains and
     * retries the login.
     */
    public static final String REDIRECT_CODE = "login.redirect";
    private static final String ACCOUNT_LOCKED_CODE ="account.locked";
    private static final int ENTER_KEY_ACTION = 6;
    LoginViewModel model;
    LoginBinding binding;
    /**
     * Must be built after the binding has its login model, because the model is read from the
     * binding here. Registering this handler on the three fields makes every edit rerun
     * updateLoginButtonState through onPropertyChanged.
     */
    public LoginActionHandler(final LoginBinding binding) {
        this.binding = binding;
        model = binding.getLoginModel();
        model.mEmailAddress.addOnPropertyChangedCallback(this);
        model.mPhoneNumber.addOnPropertyChangedCallback(this);
        model.mPassword.addOnPropertyChangedCallback(this);
        binding.passwordInput.setOnEditorActionListener(new ImeLoginListener(this));
    }


    final void attemptLogin() {
        // Clears any earlier error first. An invalid account ends here, with no request and no
        // dialog.
        model.errorMessage.set("");
        if (model.isAccountValid()) {
            if (!model.isValidPassword()) {
                // The dialog's OK button only resets the login button progress, undoing the 30 set
                // by the circle progress click.
                new DialogBuilder(binding.getRoot().getContext())
                        .setTitleRes(R.string.warning)
                        .setMessage(SystemUtils.getContext().getString(R.string.password_login_alertdialog_message))
                        .setPositiveButtonRes(android.R.string.ok, new PasswordErrorDismissListener(this))
                        .show();
            } else {
                SearchActivity.hideSoftInput(binding.getRoot().getContext());
                // Results arrive in LoginRequestListener, which holds this handler so it can
                // update the model and the button.
                TalvidorNetworkApi.login(model.getAccountType(), model.getAccount(), model.getServerPassword(), new LoginRequestListener(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back and skip both just pop this fragment.
        if (v.getId() == R.id.back_id || v.getId() == R.id.ignore_login) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if (v.getId() == R.id.login) {
            attemptLogin();
        } else if (v.getId() == R.id.account_type_email) {
            // Switching account type clears the error, moves focus to the matching input and
            // reevaluates the button, since the enabling rule depends on the type.
            model.mAccountType.set(RegisterLoginBaseModel.AccountType.EMAIL);
            model.errorMessage.set("");
            requestFocusAndOpenKeyboard(binding.emailInput);
            updateLoginButtonState();
        } else if (v.getId() == R.id.account_type_phone) {
            model.mAccountType.set(RegisterLoginBaseModel.AccountType.PHONE);
            model.errorMessage.set("");
            requestFocusAndOpenKeyboard(binding.phoneInput);
            updateLoginButtonState();
        } else if (v.getId() == R.id.register_right_now) {
            // Pops the login screen first, then pushes registration with the same login trigger
            // and no account type preselected.
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
            RegistrationFragment registrationFragment = RegistrationFragment.create(model.mLoginTrigger,RegisterLoginBaseModel.AccountType.NONE,"");
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(registrationFragment));
        } else if (v.getId() == R.id.get_back_password) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(ResetPasswordFragment.newInstance(model.mAccountType.get())));
        } else if (v.getId() == R.id.wechat_login) {
            // Third party logins start the authorization and close this screen at once, without
            // waiting for a result here.
            ThirdLoginManager.getInstance().wechatAuthLogin(0);
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if (v.getId() == R.id.xiaomi_login) {
            ThirdLoginManager.getInstance().xiaomiAuthLogin(0);
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if (v.getId() == R.id.circle_progress_login) {
            // Shows progress at 30 before attemptLogin when the account is valid; the listeners later reset it.
            if (model.isAccountValid()) {
                binding.loginButton.setIndeterminateProgressMode(true);
                binding.loginButton.setProgress(30);
            }
            attemptLogin();
        }
        else {
            // Unhandled ids fall through to the base view model.
            super.onClick(v);
        }
    }

    @Override
    public void onPropertyChanged(Observable dataBindingObservable, int propertyId) {
        updateLoginButtonState();
    }

    public void updateLoginButtonState() {
        // && binds tighter than ||, so the button is disabled when the selected type's input is
        // empty, or the password is empty or shorter than 6. For example, EMAIL with an address
        // and the password 12345 stays disabled. Any other account type is judged on the password
        // alone.
        model.loginDisabled.set(RegisterLoginBaseModel.AccountType.PHONE == model.mAccountType.get() && StringUtils.isEmpty(model.mPhoneNumber.get()) || RegisterLoginBaseModel.AccountType.EMAIL == model.mAccountType.get() && StringUtils.isEmpty(model.mEmailAddress.get())
                || StringUtils.isEmpty(model.mPassword.get())
                || model.mPassword.get().length() < 6);
    }
}
