/*
 * Handles the change-password form. Clicks toggle each field's visibility, go back, open password
 * reset, or submit. Submit checks the three fields locally and shows the first rule that fails. It
 * then hashes both passwords and sends them through the network API, and
 * UpdatePasswordRequestListener hides the loading dialog and reports the result.
 */
package com.talvidor.finance.settings.privacysafe.updatepassword;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FragmentUpdatePasswordBinding;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.usercenter.password.ResetPasswordFragment;
import com.talvidor.finance.usercenter.common.MD5;
import com.talvidor.finance.utils.LoadingDialog;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.views.TintableImageView;
import com.talvidor.finance.widget.ResourceManager;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Pattern;

public class UpdatePasswordPresenter implements View.OnClickListener {

    private FragmentUpdatePasswordBinding binding;
    /**
     * Supplies the error background drawable for the new-password field.
     */
    private final ResourceManager ruleChecker = ResourceManager.getInstance();

    /**
     * Each flag tracks whether its field currently shows plain text; all start hidden and flip on
     * each tap of their eye icon.
     */
    private boolean oldPasswordVisible = false;
    private boolean newPasswordVisible = false;
    private boolean confirmPasswordVisible = false;

    public UpdatePasswordPresenter(FragmentUpdatePasswordBinding binding) {
        this.binding = binding;
    }

    /**
     * Must run after the binding is inflated; every edit of the new password then refreshes the
     * button and the hint.
     */
    public void bindPasswordWatcher() {
        binding.newPasswordEdit.addTextChangedListener(newPasswordWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_id:
                EventBus.getDefault().post(new FragmentRequest(
                        new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                break;
            case R.id.auth_submit:
                submitPasswordChange();
                break;
            case R.id.old_password_visible:
                oldPasswordVisible = !oldPasswordVisible;
                togglePasswordVisibility(binding.oldPasswordEdit, binding.oldPasswordIcon, oldPasswordVisible);
                break;
            case R.id.new_password_visible:
                newPasswordVisible = !newPasswordVisible;
                togglePasswordVisibility(binding.newPasswordEdit, binding.newPasswordIcon, newPasswordVisible);
                break;
            case R.id.new_password_confirm_visible:
                confirmPasswordVisible = !confirmPasswordVisible;
                togglePasswordVisibility(binding.confirmPasswordEdit, binding.confirmPasswordIcon, confirmPasswordVisible);
                break;
            case R.id.forget_password:
                EventBus.getDefault().post(new FragmentRequest(new ResetPasswordFragment()));
                break;
        }
    }

    /**
     * Switches the field between plain and masked display, and sets the icon to match the visible
     * flag passed in.
     */
    private void togglePasswordVisibility(EditText editText, TintableImageView imageView, boolean visible) {
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.talvidor_sign_in_display_password_show);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.talvidor_sign_in_display_password);
        }
        int position = editText.getText().length();
        editText.setSelection(position);//在切换完密码输入框内容时，要重新设置光标的位置。如果不重新设置，光标会重新回到最初的位置
    }

    /**
     * Only afterTextChanged does anything, so the button and hint are updated once per edit, after
     * the text is final.
     */
    private final TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmButton();
        }
    };

    /**
     * Enables backText while the new password is non-empty and resets the hint text to the
     * password rule. Only the text is set, so an error color left by a failed submit stays.
     */
    protected void updateConfirmButton() {
        boolean enabled = binding.newPasswordEdit.getText().length() > 0;
        binding.backText.setEnabled(enabled);
        binding.newPasswordErrorText.setText(R.string.auth_password_rule);
    }

    /**
     * The checks run in a fixed order and stop at the first failure: the old password is present,
     * the new one meets the rule, the confirmation matches, and the new one differs from the old.
     * All values are trimmed first, so " abc123 " is compared as "abc123".
     */
    private void submitPasswordChange() {
        final String oldPassword = binding.oldPasswordEdit.getText().toString().trim();
        final String newPassword = binding.newPasswordEdit.getText().toString().trim();
        final String confirmPassword = binding.confirmPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.makeText(R.string.auth_old_password_empty).show();
            return;
        }

        // A rule failure marks the field itself instead of showing a toast: the hint turns red and
        // the field gets the error background.
        if (!isPasswordValid(newPassword)) {
            binding.newPasswordErrorText.setTextColor(AppSession.getAppContext().getResources().getColor(R.color.error_color));
            binding.newPasswordErrorText.setText(R.string.auth_password_rule);
            binding.newPasswordEdit.setBackgroundResource(ruleChecker.getAuthEditTextErrorResId());
            return;
        } else {
            // The comparison is exact and case-sensitive, and it is made after trimming.
            if (!TextUtils.equals(newPassword, confirmPassword)) {
                ToastUtils.makeText(R.string.auth_password_discord).show();
                return;
            }

            if (TextUtils.equals(oldPassword, newPassword)) {
                ToastUtils.makeText(R.string.auth_new_password_old).show();
                return;
            }
        }

        requestUpdate(oldPassword, newPassword);
    }

    /**
     * Shows the loading dialog before the request, and every path in UpdatePasswordRequestListener
     * hides it again. Both passwords get the same fixed prefix and an MD5 digest, so the network
     * call receives only the hashes.
     */
    protected void requestUpdate(String oldPassword, String newPassword) {
        LoadingDialog.getInstance().show(R.string.auth_submiting);
        oldPassword = MD5.md5("<password-salt>" + oldPassword);
        newPassword = MD5.md5("<password-salt>" + newPassword);
        TalvidorNetworkApi.updatePassword(oldPassword, newPassword,
                new UpdatePasswordRequestListener(this));
    }

    public void hideLoading() {
        LoadingDialog.getInstance().hide();
    }

    /**
     * Requires 6 to 20 characters with at least one ASCII digit and one ASCII letter. For example,
     * "abc123" passes, "abcdef" fails because it has no digit, and a 21-character value fails on
     * length.
     */
    public boolean isPasswordValid(String password) {
        Pattern numberReg = Pattern.compile("([0-9])");
        Pattern letterReg = Pattern.compile("([A-Za-z])");
        return password.length() >= 6 && password.length() <= 20
                && numberReg.matcher(password).find()
                && letterReg.matcher(password).find();
    }
}
