/*
 * Hosts the memo list screen. onCreateView inflates the layout, binds a fresh MemoModel and builds
 * a MemoViewModel around the binding, and onViewCreated then has the view model set up the list
 * and fetch memos. An EventBus subscriber, registered in onCreate and unregistered in onDestroy,
 * reloads the list whenever a MemoChangedEvent is posted. The timer callback handed to the base
 * class cancels a pending request when it fires.
 */
package com.talvidor.finance.users.memo;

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
import com.talvidor.finance.databinding.FragmentMemoBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.stocks.note.MemoChangedEvent;
import com.talvidor.finance.i.TimerCallbackManager;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.category.CategoryModel;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemoFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab{
    private static final String TAG = "StockFragment";
    FragmentMemoBinding mBinding;
    /**
     * Any message sent to this handler runs onRefreshFinished, whose body only checks the binding
     * for null.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            onRefreshFinished();
        }
    };

    protected void onRefreshFinished() {
        if(mBinding != null){
        }
    }

    private Call mStockReqest = null;
    /**
     * A separate subscriber object is what EventBus registers, not the fragment itself. It is
     * created with the fragment, so it exists before onCreate registers it.
     */
    private EventHandler mEventHandler = new EventHandler();
    MemoModel mModel = new MemoModel();
    MemoViewModel mViewModel;
    public static MemoFragment newSystemMessageFragment() {
        return new MemoFragment();
    }

    public MemoFragment() {
        super();
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.user_profile_my_system_message);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so events are delivered for the fragment's
        // whole life, across any re-creation of its view.
        EventBus.getDefault().register(mEventHandler);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_memo, container, false);
        mBinding.setMemoModel(mModel);
        // The view model keeps the binding and its load callbacks read the MemoModel back from it,
        // so the model must be set on the binding first.
        mViewModel = new MemoViewModel(mBinding);
        mBinding.setMemoViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the list view that the view model configures is already
        // inflated.
        mViewModel.initMemoView();
    }

    @Override
    protected TimerCallbackManager.TimeoutListener createTimerCallback() {
        return mTimerCallback;
    }

    private final TimerCallbackManager.TimeoutListener mTimerCallback = new TimerCallbackManager.TimeoutListener() {
        @Override
        public void onTimeout() {
            Logger.debug(TAG, MemoFragment.this.getClass().getSimpleName() + ".onMainTimerTimedOut: tab=");
            startLoadStock();
        }
    };


    protected void startLoadStock() {
        // Cancels an in-flight request, if there is one, so a timeout does not leave an old call
        // running. Nothing here starts a new request.
        if(mStockReqest != null && !mStockReqest.isCanceled()){
            mStockReqest.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mEventHandler);
    }
    public class EventHandler {

        @Subscribe
        public void onEvent(CategoryModel category) {

        }

        // Reload the memo list after a note was submitted
        @Subscribe
        public void onSubmitNote(final MemoChangedEvent memoChangedEvent) {
            mViewModel.initMemoViewDate();
        }
    }
}
