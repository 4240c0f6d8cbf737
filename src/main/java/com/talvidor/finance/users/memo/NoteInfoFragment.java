/*
 * Shows one memo's content and its last update time on a page of its own. The memo is held in a
 * field set by newInstance rather than in the fragment's arguments, so onCreateView returns early
 * when it is missing. Otherwise it inflates the layout, wires the back button and fills the two
 * text views.
 */
package com.talvidor.finance.users.memo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.Memo;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.IsoDateTimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class NoteInfoFragment extends BaseFragment {
    private View mView;
    private TextView textview_note_info;
    private TextView textview_updatetime;
    private Memo memo;
    public static NoteInfoFragment newInstance(Memo memo){
        NoteInfoFragment fragment = new NoteInfoFragment();
        fragment.memo = memo;
        return fragment;
    }
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (memo == null) {
            // Rebuilt by the system without newInstance, so there is no memo to show: the page
            // closes and the page below it shows again.
            getFragmentManager().popBackStack();
            return null;
        }
        // Any exception while inflating or filling the views is printed and swallowed. The
        // returned view may then be null or only partly filled.
        try {
            mView = inflater.inflate(R.layout.fragment_ucenter_note_info, container, false);
            mView.findViewById(R.id.fragment_back).setOnClickListener(clickListener);
            initView();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return mView;
    }
    private void initView(){
        textview_note_info = (TextView) mView.findViewById(R.id.textview_note_info);
        textview_updatetime = (TextView) mView.findViewById(R.id.textview_updatetime);
        textview_note_info.setText(memo.content);
        Calendar ca = Calendar.getInstance();
        // The Calendar is used only to turn updateTime into epoch milliseconds for the formatter.
        // A null updateTime throws here, and onCreateView catches it.
        ca.setTime(memo.updateTime);
        textview_updatetime.setText("修改时间:"+IsoDateTimeUtils.formatTimestamp(ca.getTimeInMillis()));
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.fragment_back:
                    // Goes back by posting a Pop request, the same way the memo list's back button
                    // does.
                    EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                    break;
            }
        }
    };
}
