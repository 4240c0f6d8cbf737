/*
 * Updates the reset model's step flags when the pager selects a page.
 */
package com.talvidor.finance.usercenter.password;

import android.support.v4.view.ViewPager;

class StepPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ResetPasswordFragment fragment;
    StepPageChangeListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With two pages the last index is 1. Page 0 therefore shows only back, while page 1 shows
        // back, next and finish and marks the last step.
        boolean isLastStep = position == fragment.pages.size() - 1;   // the last step, zero based
        fragment.model.finishVisible.set(isLastStep);
        fragment.model.lastStep.set(isLastStep);
        fragment.model.backVisible.set(position == 0 || position == 1);
        fragment.model.nextVisible.set(position == 1 || position == 2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
