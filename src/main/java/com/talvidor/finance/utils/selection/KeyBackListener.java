/*
 * Handles the hardware back key on the customize screen's root view. On key up it posts the result
 * built from the session's checked cells, then a request to pop the fragment.
 */
package com.talvidor.finance.utils.selection;

import android.view.KeyEvent;
import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;

import org.greenrobot.eventbus.EventBus;

class KeyBackListener implements View.OnKeyListener {
    final CustomizeFragment owner;

    KeyBackListener(CustomizeFragment fragment){
        this.owner = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Fires for both key down and key up; posting happens only on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                EventBus.getDefault().post(owner.binding.getData().buildResult());
                EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null)
                        .setOperation(FragmentOperation.Operation.Pop)));//return back
            }
            // Consuming both down and up keeps the back key from reaching other handlers.
            return true;
        }
        return false;
    }

}
