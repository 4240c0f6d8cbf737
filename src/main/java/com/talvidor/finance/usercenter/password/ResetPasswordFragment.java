/*
 * Hosts the password reset flow as a two-page ViewPager: the account and code page, then the
 * new-password page. It owns the shared model, builds the view model from its binding and gives
 * both to each page. StepPageChangeListener updates the model's step flags as pages change.
 */
package com.talvidor.finance.usercenter.password;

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
import com.talvidor.finance.databinding.GetBackPasswordBinding;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.utils.KeyboardUtils;

import java.util.ArrayList;

public class ResetPasswordFragment extends Fragment {
    /**
     * Created with the fragment so newInstance can set the account type before any view exists.
     */
    ResetPasswordModel model = new ResetPasswordModel();

    ResetPasswordViewModel viewModel;
    final ArrayList<Fragment> pages = new ArrayList<>();
    GetBackPasswordBinding binding;
    private final ViewPager.OnPageChangeListener pageChangeListener = new StepPageChangeListener(this);

    private class StepPagerAdapter extends FragmentPagerAdapter {
        public StepPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }

    public static ResetPasswordFragment newInstance(RegisterLoginBaseModel.AccountType accountType) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.model.mAccountType.set(accountType);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (GetBackPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.get_back_password, container, false);
        binding.setModel(model);
        // setModel must come first, since the view model's constructor reads the model back from
        // the binding.
        viewModel = new ResetPasswordViewModel(binding);
        binding.setPresenter(viewModel);

        binding.viewPager.beginFakeDrag();
        binding.viewPager.setSwipeLocked(true);
        binding.viewPager.setAdapter(new StepPagerAdapter(getChildFragmentManager()));
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        // Cleared first so a recreated view does not append a second pair of pages. Index 0 is the
        // account page and index 1 is the new-password page, and the title and step-flag logic
        // rely on that order.
        pages.clear();
        pages.add(ResetAccountFragment.newInstance(model, viewModel));
        pages.add(ChangePasswordFragment.newInstance(model, viewModel));

        // The adapter reads pages lazily, so filling the list after setAdapter works once this
        // notify runs.
        binding.viewPager.getAdapter().notifyDataSetChanged();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
    }
}
