/*
 * Second registration page, where the nickname is entered. It binds the nickname layout to the
 * shared model, with the presenter as click handler, and hides the keyboard when its view goes
 * away. Unlike the account page, it registers no property callbacks on the model.
 */
package com.talvidor.finance.usercenter.registration;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.NicknameBinding;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.KeyboardUtils;

public class NicknameFragment extends BaseFragment {
    RegistrationPresenter presenter;
    RegistrationModel model;
    NicknameBinding binding;

    /**
     * Hands over the model and presenter that RegistrationFragment owns; the pager adapter shows
     * the instance made here.
     */
    public static NicknameFragment newInstance(RegistrationModel model,
                                               RegistrationPresenter presenter) {
        NicknameFragment nicknameFragment = new NicknameFragment();
        nicknameFragment.model = model;
        nicknameFragment.presenter = presenter;
        return nicknameFragment;
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
        if (model == null) {
            // Rebuilt by the system without newInstance: the registration page, rebuilt before
            // this view is made, holds the shared model and presenter.
            model = ((RegistrationFragment) getParentFragment()).model;
            presenter = ((RegistrationFragment) getParentFragment()).presenter;
        }
        binding = DataBindingUtil.inflate(inflater,
                R.layout.registration_nickname,
                container,
                false);
        binding.setViewModel(model);
        binding.setClickHandler(presenter);

        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // getCurrentFocus is read from the activity, so the keyboard is hidden for whichever view
        // holds focus, which may lie outside this page.
        KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
    }
}
