/*
 * Shows a single message identified by id. newMessageDetailFragment takes the id and a type code
 * and stores them both in fields and in the argument bundle; after the system recreates the
 * fragment, they are read back from that bundle. onCreateView binds a MessageDetailModel and
 * builds a MessageDetailViewModel from the id and type. onViewCreated then asks the view model to
 * load the message. An inner EventBus subscriber is kept registered from onCreate to onDestroy.
 */
package com.talvidor.finance.users.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.MessageDetailBinding;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.category.CategoryModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageDetailFragment extends BaseFragment {
    MessageDetailBinding mBinding;
    private String messageId;
    MessageDetailModel mModel = new MessageDetailModel();
    MessageDetailViewModel mViewModel;
    /**
     * Has no setter, so it is set only by the factory or restored in onCreate; it stays 0 when
     * neither has happened.
     */
    private int messageType;
    private static final String ARG_MESSAGE_ID = "message_id";
    private static final String ARG_MESSAGE_TYPE = "message_type";
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MessageDetailFragment.this.onRefreshFinished();
        }
    };

    public String getMessageId() {
        return messageId;
    }

    /**
     * Also writes into an existing argument bundle so the new id survives recreation; a fragment
     * built without arguments keeps it only in this field.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
        if (getArguments() != null) {
            getArguments().putString(ARG_MESSAGE_ID, messageId);
        }
    }

    /**
     * The id and type are also kept in fragment arguments, so they are restored if the system
     * recreates the fragment.
     */
    public static MessageDetailFragment newMessageDetailFragment(String messageId,int messageType) {
        MessageDetailFragment messageDetailFragment = new MessageDetailFragment();
        messageDetailFragment.messageId = messageId;
        messageDetailFragment.messageType = messageType;
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE_ID, messageId);
        args.putInt(ARG_MESSAGE_TYPE, messageType);
        messageDetailFragment.setArguments(args);
        return messageDetailFragment;
    }

    protected void onRefreshFinished() {
        if (mBinding != null) {
        }
    }

    /**
     * Separate subscriber object for EventBus; as an inner class it holds a reference to the
     * fragment until it is unregistered.
     */
    public class EventHandler {
        @Subscribe
        public void onEvent(CategoryModel model) {
        }
    }
    private EventHandler mEventHandler = new EventHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh instance from the factory already has the fields set. Only after recreation,
        // signalled by a saved state, are they null and 0 and read back from the arguments; for
        // example, arguments holding message_id "42" and message_type 2 restore both values.
        if (savedInstanceState != null && getArguments() != null) {
            messageId = getArguments().getString(ARG_MESSAGE_ID);
            messageType = getArguments().getInt(ARG_MESSAGE_TYPE);
        }
        // Paired with the unregister in onDestroy so the bus does not keep the fragment reachable
        // after it is destroyed.
        EventBus.getDefault().register(mEventHandler);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view to
        // the container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_messag_detail, container, false);
        mBinding.setModel(mModel);
        // Needs messageId and messageType already restored by onCreate; the model must be set on
        // the binding first because the view model's constructor writes the title into it.
        mViewModel = new MessageDetailViewModel(mBinding,messageId,messageType);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Starts the asynchronous fetch; the result reaches the screen through the model's
        // observable fields.
        mViewModel.initSystmeMessageViewData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mEventHandler);
    }

}
