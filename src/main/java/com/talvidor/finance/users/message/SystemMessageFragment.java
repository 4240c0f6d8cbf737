/*
 * Shows a paged list of user messages of one type, where getTitle names type 1 as system messages
 * and type 2 as price messages, chosen through newSystemMessageFragment. The type is restored from
 * the arguments in onCreate and passed into SystemMessageViewModel in onCreateView, and the view
 * model builds and fills the list in onViewCreated. From onCreate to onDestroy the fragment also
 * listens on its host activity for the "message_received_action" broadcast and, when the unread
 * type it carries is 1, rebuilds the list from its first page. An inner EventHandler is registered
 * with the default EventBus over the same span.
 */
package com.talvidor.finance.users.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FragmentSystemMessageBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.category.CategoryModel;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressWarnings("ALL")
public class SystemMessageFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab {
    private static final String TAG = "StockFragment";

    SystemMessageModel mModel = new SystemMessageModel();
    SystemMessageViewModel mViewModel;
    FragmentSystemMessageBinding mBinding;
    private MessageReceiver mMessageReceiver;

    // Create a Handler object in your Activity or Fragment's main thread.
    private Handler mHandler = new Handler() {
        // The Handler is bound to the Looper of the constructing thread; each message, whatever
        // its content, leads to onRefreshFinished.
        @Override
        public void handleMessage(Message msg) {
            onRefreshFinished();
        }
    };

    protected void onRefreshFinished() {
        if (mBinding != null) {
        }
    }

    private Call mStockReqest = null;

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getTitle() {
        // Type 1 gives the system message title, type 2 the price message title, and any other
        // type an empty string.
        return mMessageType == 1 ? AppSession.getAppContext().getString(R.string.user_profile_my_system_message) : mMessageType == 2 ? AppSession.getAppContext().getString(R.string.user_profile_my_price_message) : "";
    }

    /**
     * The type is held in a field and in the arguments bundle, so a fragment recreated by the
     * system keeps its type.
     */
    public static SystemMessageFragment newSystemMessageFragment(int messageType) {
        final SystemMessageFragment instance = new SystemMessageFragment();
        instance.mMessageType = messageType;
        final Bundle args = new Bundle();
        args.putInt("message_type", messageType);
        instance.setArguments(args);
        return instance;
    }

    private EventHandler mEventHandler = new EventHandler();

    public class EventHandler {
        @Subscribe
        public void onEvent(CategoryModel category) {
        }
    }

    public SystemMessageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation by the system only the arguments carry the type, since the factory's
        // field assignment is lost; the current field value is the fallback when the key is
        // absent.
        if (getArguments() != null) {
            mMessageType = getArguments().getInt("message_type", mMessageType);
        }
        final EventBus eventBus = EventBus.getDefault();
        eventBus.register(mEventHandler);
        // Runs in onCreate, after the fragment is attached, so getActivity returns the host that
        // onDestroy later unregisters from.
        registerMessageReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_system_message, container, false);
        mBinding.setModel(mModel);
        // mMessageType has already been restored from the arguments in onCreate.
        mViewModel = new SystemMessageViewModel(mBinding, mMessageType);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Builds a new adapter and loads page 0; the receiver calls this again to reload from
        // scratch.
        mViewModel.initRecycler();
    }

    @Override
    public void onResumeFragment() {
    }

    @Override
    public void onPauseFragment() {
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts, where receivers with higher values get the
        // broadcast first.
        filter.setPriority(1000);
        filter.addAction("message_received_action");
        getActivity().registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use the same activity as registerReceiver; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(mMessageReceiver);
        final EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(mEventHandler);
    }

    /**
     * Set by the factory and restored from the arguments in onCreate; until then it is 0, which
     * gives an empty title.
     */
    private int mMessageType;

    /**
     * Reacts only to type 1, whatever this fragment's own message type is; a reload drops the
     * current adapter and starts again from page 0.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("message_received_action".equals(intent.getAction())) {
                // A missing extra reads as 0 and is ignored.
                int type = intent.getIntExtra("unread_message_type", 0);
                // 系统消息类型为1, 价格预警类型为2
                if (1 == type)
                    mViewModel.initRecycler();
            }
        }
    }

}
