/*
 * Handles the guide's skip, finish and next buttons for UserGuideFragment. Skip and finish both
 * dismiss the guide, and next moves the fragment's pager one page forward.
 */
package com.talvidor.finance.userguide;

import android.view.View;

import com.talvidor.finance.R;

/**
 * @see UserGuideFragment
 */
class NextClickListener implements View.OnClickListener {
    final UserGuideFragment fragment;

    NextClickListener(UserGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_skip:
            case R.id.guide_finish:
                fragment.dismiss();
                break;
            case R.id.guide_next:
                // On the last page PageChangeListener hides the next button, so this step is
                // normally taken while a later page exists.
                final int nextPage = fragment.viewHolder.viewPager.getCurrentItem() + 1;
                fragment.viewHolder.viewPager.setCurrentItem(nextPage);
                break;
        }
    }
}
