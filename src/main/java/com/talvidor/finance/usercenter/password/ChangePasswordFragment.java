/*
 * Second page of the password reset flow: it inflates the new-password layout and binds it to the
 * model and view model it was built with, which are shared with the other pages. When its view is
 * destroyed it hides the keyboard for whatever view the activity reports as focused.
 */
package com.talvidor.finance.usercenter.password;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.ChangePasswordBinding;
import com.talvidor.finance.utils.KeyboardUtils;

public class ChangePasswordFragment extends Fragment {
    ResetPasswordModel model = new ResetPasswordModel();
    ResetPasswordViewModel viewModel;
    ChangePasswordBinding binding;


    public static ChangePasswordFragment newInstance(ResetPasswordModel model, ResetPasswordViewModel viewModel) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        // These are plain fields, not fragment arguments, so only an instance made by newInstance
        // has them.
        fragment.model = model;
        fragment.viewModel = viewModel;

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ChangePasswordBinding) DataBindingUtil.inflate(inflater, R.layout.get_back_password_change_password, container, false);
        binding.setModel(model);
        binding.setPresenter(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
    }
}
