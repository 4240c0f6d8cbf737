/*
 * Back button handler that finishes the activity hosting the given fragment, so the fragment must
 * be attached when clicked.
 */
package com.talvidor.finance.market.stock;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ListCardDetailFragment fragment;

    FinishClickListener(ListCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
