/*
 * Hosts the two-page registration flow. The fragment owns one RegistrationModel and creates the
 * RegistrationPresenter when its view is made; both are handed to the account page and the
 * nickname page, which a locked ViewPager shows in that order. Page changes feed
 * RegistrationPageListener, which updates the model's button flags, and activity results are
 * forwarded to the presenter, which started them.
 */
package com.talvidor.finance.usercenter.registration;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.RegistrationBinding;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.LoginTrigger;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.KeyboardVisibility;

import java.util.ArrayList;

public class RegistrationFragment extends Fragment {
    RegistrationBinding binding;
    RegistrationPresenter presenter;

    /**
     * Backing list of the pager adapter, also read by RegistrationPageListener to find the last
     * page; index 0 is the account page and index 1 the nickname page.
     */
    final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Created with the fragment, so create can fill it before any view exists.
     */
    RegistrationModel model = new RegistrationModel();

    /**
     * Stores the account under the phone or email field and sets the matching type; for any other
     * type only the login trigger is stored and the model keeps its defaults.
     */
    public static RegistrationFragment create(LoginTrigger loginTrigger,
                                              AccountType accountType,
                                              String account) {
        RegistrationFragment registrationFragment = new RegistrationFragment();
        registrationFragment.model.mLoginTrigger = loginTrigger;
        if (AccountType.PHONE == accountType) {
            registrationFragment.model.mPhoneNumber.set(account);
            registrationFragment.model.mAccountType.set(accountType);
        } else if (AccountType.EMAIL == accountType) {
            registrationFragment.model.mEmailAddress.set(account);
            registrationFragment.model.mAccountType.set(accountType);
        }
        return registrationFragment;

    }

    private class RegistrationPagerAdapter extends FragmentPagerAdapter{
        public RegistrationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
     }

    private final ViewPager.OnPageChangeListener pageChangeListener = new RegistrationPageListener(this);

    /**
     * Does nothing for a null view or one without focus; otherwise hides the keyboard for it
     * before clearing its focus.
     */
    public static void clearViewFocus(View view) {
        if (view != null && view.hasFocus()) {
            KeyboardUtils.hideKeyboard(view);
            view.clearFocus();
        }
    }

    @Override public
    @Nullable View onCreateView(LayoutInflater inflater,
                          ViewGroup container,
                          Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.registration, container, false);
        // 手动控制ViewPager的滑动
        binding.registrationPager.setSwipeLocked(true);
        binding.registrationPager.beginFakeDrag();

        binding.setViewModel(model);
        // The view model must be set on the binding first, because the presenter's constructor
        // reads the model from the binding.
        presenter = new RegistrationPresenter(binding,this);
        binding.setClickHandler(presenter);

        RegistrationPagerAdapter registrationPagerAdapter =
                new RegistrationPagerAdapter(getChildFragmentManager());
        binding.registrationPager.setAdapter(registrationPagerAdapter);
        binding.registrationPager.addOnPageChangeListener(pageChangeListener);

        // The pages are added after the adapter is set, and notifyDataSetChanged makes the pager
        // pick them up. The list is a field, so it is emptied first to keep a second onCreateView
        // on the same instance from appending another pair of pages.
        fragments.clear();
        fragments.add(AccountFragment.newInstance(model, presenter));
        fragments.add(NicknameFragment.newInstance(model, presenter));
        binding.registrationPager.getAdapter().notifyDataSetChanged();

        return binding.getRoot();
    }

    /**
     * Registers a KeyboardHeightListener for this fragment with KeyboardVisibility, keyed to the
     * hosting activity.
     */
    private void measureKeyboard() {
        KeyboardVisibility.OnKeyboardListener mOnKeyboardListener=new KeyboardHeightListener(this);
        KeyboardVisibility.observeKeyboard(getActivity(), mOnKeyboardListener);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        clearFocus();
    }

    public void clearFocus() {
        clearViewFocus(getActivity().getCurrentFocus());
    }

    /**
     * Results of the gallery, camera and crop requests that the presenter starts through this
     * fragment arrive here; presenter is set in onCreateView.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
