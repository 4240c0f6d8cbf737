/*
 * Opens the note editor from the stock note tab, or the login page when the user is signed out, by
 * posting a FragmentRequest on EventBus.
 */
package com.talvidor.finance.stocks.note;

import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.login.LoginFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * {@link NoteInfoFragment} view click listener
 */
class NoteInfoClickListener implements View.OnClickListener {
    final NoteInfoFragment fragment;

    NoteInfoClickListener(NoteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The note area and the empty or sign-in text share one action.
            case R.id.layout_note:
            case R.id.textview_note_empty:
                if (fragment.isLoggedIn()) {
                    // The fragment's memo may be null; in that case the editor fetches the note
                    // itself.
                    EventBus.getDefault().post(new FragmentRequest(MemoEditFragment.newInstance(fragment.ticker, fragment.memo)));
                } else {//未登录时跳转
                    EventBus.getDefault().post(new FragmentRequest(new LoginFragment()));
                }
                break;
            default:
                break;
        }
    }

}
