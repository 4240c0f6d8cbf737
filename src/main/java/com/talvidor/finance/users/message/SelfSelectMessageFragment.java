/*
 * Shows the message list for message type 3 inside a tab, using the same layout, model and view
 * model as the system message screen. onCreateView inflates the binding, attaches a fresh
 * SystemMessageModel and builds a SystemMessageViewModel with type 3, and onViewCreated then asks
 * the view model to set up the list and load its first page. An inner EventHandler is registered
 * with the default EventBus in onCreate and unregistered in onDestroy, so those two calls must
 * stay paired. A timer listener handed to the base class through createTimerCallback cancels any
 * request held in mStockReqest when it fires.
 */
package com.talvidor.finance.users.message;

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
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.databinding.FragmentSystemMessageBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.category.CategoryModel;
import com.talvidor.finance.i.TimerCallbackManager;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressWarnings("ALL")
public class SelfSelectMessageFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab {
    private static final String TAG = "StockFragment";

    /**
     * One model per fragment instance; it is bound in onCreateView before the view model is built,
     * because the view model's constructor writes the empty-state text into it.
     */
    SystemMessageModel mModel = new SystemMessageModel();
    SystemMessageViewModel mViewModel;
    FragmentSystemMessageBinding mBinding;

    // Create a Handler object in your Activity or Fragment's main thread.
    private Handler mHandler = new Handler() {
        // The Handler uses the no-argument constructor, so it is tied to the Looper of the thread
        // that constructs the fragment; each message it handles, whatever its content, leads to
        // onRefreshFinished.
        @Override
        public void handleMessage(Message msg) {
            onRefreshFinished();
        }
    };

    protected void onRefreshFinished() {
        if (mBinding != null) {
        }
    }

    /**
     * Holds the request that startLoadStock cancels; the check there skips a null call and one
     * that is already canceled.
     */
    private Call mStockReqest = null;

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.user_profile_my_selfcombination_message);
    }

    /**
     * Creates an instance with no arguments; the message type is fixed at 3 in onCreateView, so
     * nothing has to survive recreation.
     */
    public static SelfSelectMessageFragment newSelfSelectMessageFragment() {
        final SelfSelectMessageFragment instance = new SelfSelectMessageFragment();

        return instance;
    }

    private EventHandler mEventHandler = new EventHandler();

    public class EventHandler {
        @Subscribe
        public void onEvent(CategoryModel category) {
        }
    }

    public SelfSelectMessageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EventBus eventBus = EventBus.getDefault();
        // Registered once per fragment lifetime, since registering the same subscriber twice on
        // one bus throws.
        eventBus.register(mEventHandler);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_system_message, container, false);
        mBinding.setModel(mModel);
        // Type 3 selects the self-select empty text in the view model and is passed on to the
        // adapter and to the server request.
        mViewModel = new SystemMessageViewModel(mBinding, 3);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so mViewModel is set; this builds the adapter, resets paging to
        // page 0 and starts the first load.
        mViewModel.initRecycler();
    }

    @Override
    public void onResumeFragment() {
    }

    @Override
    public void onPauseFragment() {
    }

    /**
     * Supplied to the base class through createTimerCallback; each timeout logs and calls
     * startLoadStock.
     */
    private final TimerCallbackManager.TimeoutListener mTimerCallback = new TimerCallbackManager.TimeoutListener() {
        @Override
        public void onTimeout() {
            Logger.debug(TAG, SelfSelectMessageFragment.this.getClass().getSimpleName() + ".onMainTimerTimedOut: tab=");
            startLoadStock();
        }
    };

    @Override
    protected TimerCallbackManager.TimeoutListener createTimerCallback() {
        return mTimerCallback;
    }

    protected void startLoadStock() {
        if (null != mStockReqest && !mStockReqest.isCanceled()) {
            mStockReqest.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final EventBus eventBus = EventBus.getDefault();
        // Matches the register in onCreate so the bus stops holding the inner handler, and through
        // it the fragment, after destruction.
        eventBus.unregister(mEventHandler);
    }
}
