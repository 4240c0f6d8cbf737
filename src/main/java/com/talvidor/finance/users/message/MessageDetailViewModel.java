/*
 * Drives the message detail screen through the model held by its binding. The constructor writes a
 * title chosen by type code. initSystmeMessageViewData fetches the message by id and writes its
 * content and formatted creation time. onClick turns a back-button click into a pop request posted
 * on EventBus.
 */
package com.talvidor.finance.users.message;

import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.MessageDetailBinding;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.Message;
import com.talvidor.finance.users.util.DateTimeUtils;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailViewModel implements View.OnClickListener {
    MessageDetailBinding mBinding;
    private String messageId;

    public MessageDetailViewModel(MessageDetailBinding binding,String messageId,int type) {
        this.mBinding = binding;
        this.messageId = messageId;
        // Codes 1 to 4 select the system, price, self-combination and market titles. Any other
        // value, such as the 0 of a type that was never set, leaves the title unchanged. Requires
        // binding.getModel() to be non-null already.
        if(1 == type){
            mBinding.getModel().mTitle.set(AppSession.getAppContext().getString(R.string.user_profile_my_system_message));
        }else if(2 == type){
            mBinding.getModel().mTitle.set(AppSession.getAppContext().getString(R.string.user_profile_my_price_message));
        }else if(3 == type){
            mBinding.getModel().mTitle.set(AppSession.getAppContext().getString(R.string.user_profile_my_selfcombination_message));
        }else if(4 == type){
            mBinding.getModel().mTitle.set(AppSession.getAppContext().getString(R.string.user_profile_my_market_message));
        }
    }

    public void initSystmeMessageViewData(){
        // Returns at once; the listener runs when the response arrives, and setting the observable
        // fields refreshes any views bound to them.
        TalvidorNetworkApi.getMessageById(messageId, new RequestListener<Message>() {
            @Override
            public void onSuccess(Call<Message> request, Message result) {
                // A null result leaves content and time unchanged; createTime is turned into
                // display text by DateTimeUtils.getDateTimeStr.
                if(result != null){
                    mBinding.getModel().mContent.set(result.content);
                    mBinding.getModel().mCreateTime.set(DateTimeUtils.getDateTimeStr(result.createTime));
                }
            }

            @Override
            public void onFailure(ErrorResponse response) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fragment_back:
                // The view model holds no fragment manager, so the pop is posted as a
                // FragmentRequest for the EventBus subscriber that handles navigation.
                EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                break;
            default:
                break;
        }
    }
}
