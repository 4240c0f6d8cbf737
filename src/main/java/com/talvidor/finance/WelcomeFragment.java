/*
 * Shows the welcome layout. While the fragment is hidden it drops its splash logo image, and it
 * restores the image when the fragment is shown again.
 */
package com.talvidor.finance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvidor.finance.utils.BaseFragment;

public class WelcomeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        View view = getView();
        // getView is null before onCreateView has run and after the view is destroyed, so a
        // visibility change at those times is ignored.
        if (view == null) {
            return;
        }
        // The logo image is cleared while hidden and set again when shown
        ((ImageView) view.findViewById(R.id.splash_logo)).setImageResource(
                hidden ? 0 : R.drawable.splash_logo);
    }
}
