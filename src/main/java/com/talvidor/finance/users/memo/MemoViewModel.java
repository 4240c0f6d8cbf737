/*
 * Drives the memo list screen through the fragment's binding. initMemoView wires a MemoAdapter and
 * then loads memos. initMemoViewDate fetches the list from the network and updates both the
 * adapter and the MemoModel's text and empty flag. onClick serves the back button, the swipe-out
 * delete menu and taps on a row, reading the row's memo from the view tag MemoAdapter set. A
 * successful delete reloads the list, and tapping a row posts a request for the edit page.
 */
package com.talvidor.finance.users.memo;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FragmentMemoBinding;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.Memo;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.note.MemoEditFragment;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.users.message.OnSystemMessageItemClickListener;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.widget.DialogBuilder;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MemoViewModel implements View.OnClickListener {
    FragmentMemoBinding mBinding;
    MemoAdapter adapter;
    public MemoViewModel(FragmentMemoBinding binding){
        this.mBinding = binding;

    }
    /**
     * Must run before any initMemoViewDate call, since the load callbacks use the adapter created
     * here.
     */
    public void initMemoView(){
        mBinding.systemMessageList.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext()));
        adapter = new MemoAdapter(this);
        adapter.setItemClickListener(onRegionItemClickListener);
        mBinding.systemMessageList.setAdapter(adapter);
        initMemoViewDate();
    }
    public void initMemoViewDate(){
        // Results arrive only through these callbacks, so the adapter and model change only when
        // the request ends. Each call starts a new request, even if one is still pending.
        RequestListener<List<Memo>> listener = new RequestListener<List<Memo>>() {
            @Override
            public void onSuccess(Call<List<Memo>> response, List<Memo> memoList) {
                if(memoList != null && memoList.size() > 0){
                    adapter.setMemos(memoList);
                    adapter.notifyDataSetChanged();
                    // Joins the total and strip resources around the count with spaces, so three
                    // memos give "<total> 3 <strip>".
                    mBinding.getMemoModel().messageContent.set
                            (AppSession.getAppContext().getString(R.string.common_text_total) + " "
                                    + memoList.size() + " " + AppSession.getAppContext().getString(R.string.common_text_strip));
                    mBinding.getMemoModel().mIsMemoEmpty.set(false);
                    mBinding.messageText.setVisibility(View.VISIBLE);
                }else{
                    // A null or empty result replaces the list with a new empty one instead of
                    // keeping old rows, and the count text uses a fixed 0.
                    adapter.setMemos(new ArrayList<Memo>());
                    adapter.notifyDataSetChanged();
                    mBinding.getMemoModel().mIsMemoEmpty.set(true);
                    mBinding.getMemoModel().messageContent.set
                            (AppSession.getAppContext().getString(R.string.common_text_total) + " 0 "
                                    + AppSession.getAppContext().getString(R.string.common_text_strip));
                    UserProfile userProfile = ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser();
                    if(userProfile != null && "anonymous".equals(userProfile.getUuid())){

                    }
                }
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                // On failure the adapter keeps whatever rows it had. Only the empty flag is raised
                // and the count text is hidden.
                mBinding.getMemoModel().mIsMemoEmpty.set(true);
                mBinding.messageText.setVisibility(View.GONE);
                UserProfile userProfile = ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser();
                if(userProfile != null && "anonymous".equals(userProfile.getUuid())){

                }
            }
        };
        TalvidorNetworkApi.getMemos(null, listener);
    }
    private OnSystemMessageItemClickListener onRegionItemClickListener = new OnSystemMessageItemClickListener() {
        @Override
        public void onItemClick(final View view) {
        }
    };

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.fragment_back:
                // Pops the current page by posting a FragmentRequest on EventBus instead of using
                // the fragment manager directly.
                EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                break;
            case R.id.smMenuViewRight:
                DialogBuilder dialog = new DialogBuilder(mBinding.getRoot().getContext())
                        .setTitleRes(R.string.title_delete_note)
                        .setMessage(AppSession.getAppContext().getResources().getString(R.string.label_delete_note_content));
                dialog.setPositiveButtonRes(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tag is the memo that MemoAdapter.bind set on this delete-menu view.
                        // It is read when OK is pressed, not when the dialog opens.
                        final Memo memo = (Memo) view.getTag();
                        if (memo !=null) {
                            TalvidorNetworkApi.deleteMemos(String.valueOf(memo.id), new RequestListener<String>() {
                                @Override
                                public void onSuccess(Call<String> response, String data) {
                                    ((SwipeHorizontalMenuLayout) view.getParent()).smoothCloseMenu();
                                    initMemoViewDate();
                                    ToastUtils.makeText(R.string.user_profile_favorite_dis_success).show();
                                }

                                @Override
                                public void onFailure(ErrorResponse errorResponse) {
                                    // On failure the menu stays open and the list is not reloaded.
                                    ToastUtils.makeText(R.string.user_profile_favorite_dis_filed).show();
                                }

                            });
                        }
                    }
                });
                // Cancel passes no listener, so nothing is deleted.
                dialog.setNegativeButtonRes(android.R.string.cancel, null);
                dialog.show();
                break;
            case R.id.item_container:
                final Memo memo = (Memo) view.getTag();
                TickerTuple tickerTuple = new TickerTuple();
                tickerTuple.tickerId = memo.tickerId;
                // A memo with no type gets type 2; otherwise its own type is copied.
                tickerTuple.type = memo.type == null ? 2 : memo.type;
                tickerTuple.symbol = memo.symbol;
                tickerTuple.name = memo.tickerName;
                // Opens the edit page for this memo and its ticker via EventBus. Any
                // MemoChangedEvent posted afterwards makes MemoFragment reload this list.
                EventBus.getDefault().post(new FragmentRequest(MemoEditFragment.newInstance(tickerTuple,memo)));
                break;
        }
    }
}
