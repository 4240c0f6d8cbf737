/*
 * Click handler that posts a Pop fragment request on EventBus for whatever handles
 * FragmentRequest; the click does not use the fragment it holds.
 */
package com.talvidor.finance.market;

import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;

import org.greenrobot.eventbus.EventBus;

class PopClickListener implements View.OnClickListener {
    final ForeignExchangeCalculatorFragment fragment;

    PopClickListener(ForeignExchangeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
    }
}
