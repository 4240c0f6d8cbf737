/*
 * Hosts the price-notice screen by inflating the shared system-message layout and binding a
 * SystemMessageModel plus a SystemMessageViewModel built with type code 2. After the view exists,
 * the view model is asked to set up its recycler. A timer listener is given to BaseFragment
 * through createTimerCallback, and each timeout cancels any outstanding request. An inner EventBus
 * subscriber lives from onCreate to onDestroy. As a MarketTab, the fragment returns itself and the
 * price-message string as its title.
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
import com.talvidor.finance.i.TimerCallbackManager;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.category.CategoryModel;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PriceNoticeFragment extends BaseFragment implements FragmentVisibilityListener,MarketTab {
    private static final String TAG = "StockFragment";

    FragmentSystemMessageBinding mBinding;
    SystemMessageModel mModel = new SystemMessageModel();
    SystemMessageViewModel mViewModel;
    /**
     * Forwards each posted message to onRefreshFinished; the no-argument Handler uses the looper
     * of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PriceNoticeFragment.this.onRefreshFinished();
        }
    };
    /**
     * Outstanding network call, or null; startLoadStock cancels it only when it is set and not yet
     * cancelled.
     */
    private Call mStockReqest = null;

    protected void onRefreshFinished() {
        if (mBinding != null) {
        }
    }

    /**
     * Takes no arguments, so nothing needs restoring when the system recreates the fragment.
     */
    public static PriceNoticeFragment newPriceNoticeFragment() {
       return new PriceNoticeFragment();
    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment() {

    }

    @Override
    public String getTitle() {
        // Uses the application context, so the title can be read whether or not the fragment is
        // attached.
        return AppSession.getAppContext().getString(R.string.user_profile_my_price_message);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public class EventHandler {
        @Subscribe
        public void onEvent(CategoryModel model) {
        }
    }

    private EventHandler mEventHandler = new EventHandler();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; registering the same object twice would make
        // EventBus throw.
        EventBus.getDefault().register(mEventHandler);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the root view to the container
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_system_message, container, false);
        mBinding.setModel(mModel);
        // Type code 2 is the value MessageDetailViewModel maps to the price-message title.
        mViewModel = new SystemMessageViewModel(mBinding,2);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must follow onCreateView, where mViewModel is created; before that the field is null.
        mViewModel.initRecycler();
    }

    /**
     * A single final instance, so createTimerCallback returns the same listener to BaseFragment on
     * every call.
     */
    private final TimerCallbackManager.TimeoutListener mTimerCallback = new TimerCallbackManager.TimeoutListener() {
        @Override
        public void onTimeout() {
            Logger.debug(TAG, PriceNoticeFragment.this.getClass().getSimpleName() + ".onMainTimerTimedOut: tab=");
            startLoadStock();
        }
    };

    @Override
    protected TimerCallbackManager.TimeoutListener createTimerCallback() {
        return mTimerCallback;
    }

    protected void startLoadStock() {
        // Skips the cancel when no call is held or it was already cancelled.
        if (mStockReqest != null && !mStockReqest.isCanceled()) {
            mStockReqest.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus's reference to the handler, and through it to this destroyed fragment.
        EventBus.getDefault().unregister(mEventHandler);
    }

}
