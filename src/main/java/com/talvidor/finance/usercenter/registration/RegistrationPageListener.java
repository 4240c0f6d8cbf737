/*
 * Updates the model's step and button flags each time the registration pager settles on a page;
 * scroll callbacks are ignored.
 */
package com.talvidor.finance.usercenter.registration;

import android.support.v4.view.ViewPager;

class RegistrationPageListener implements ViewPager.OnPageChangeListener {
    final RegistrationFragment fragment;

    RegistrationPageListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With two pages, position 0 gives isFirstStep true, next shown, finish hidden and
        // isFirstPage false; position 1 gives the reverse of each.
        boolean isLastPage = (position == fragment.fragments.size()-1);
        fragment.model.isFirstStep.set(Boolean.valueOf(position == 0));
        fragment.model.showFinishButton.set(Boolean.valueOf(isLastPage));
        fragment.model.showNextButton.set(Boolean.valueOf(!isLastPage));
        fragment.model.isFirstPage.set(Boolean.valueOf(position == 0?false:true));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
