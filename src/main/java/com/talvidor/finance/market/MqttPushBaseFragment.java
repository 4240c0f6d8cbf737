/*
 * Base for market fragments that receive live ticker updates; subclasses supply refreshData,
 * onTickersChanged and onTickerDataReady, and call updateTickers and setFragmentActive. Listening
 * needs both the static active flag and the visibility hint, and combines an MQTT ticker listener
 * for push users, a timer that calls refreshData, and an EventBus subscriber for settings changes.
 * Lifecycle callbacks, visibility changes and settings events all go through refreshListening,
 * which either stops everything or refreshes data once and restarts the listeners. Because active
 * is static, one fragment's setFragmentActive affects every instance.
 */
package com.talvidor.finance.market;

import android.os.Handler;

import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.mqttpush.remoteprocess.TopicType;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.settings.b.CategoryItem;
import com.talvidor.finance.i.TimerCallbackManager.TimeoutListener;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public abstract class MqttPushBaseFragment extends BaseFragment implements MqttPushMessageListener {
    public static final String TAG = "MqttPushBaseFragment";
    /**
     * Ids currently subscribed; updateTickers replaces the whole list whenever it changes.
     */
    ArrayList<Integer> tickerIds = new ArrayList<>();
    boolean userVisible = false;
    protected TopicType topicType = TopicType.TICKER;
    private final TimeoutListener timerCallback = new MqttTimerCallback(this);
    private MqttSettingsSubscriber settingsSubscriber = new MqttSettingsSubscriber();
    private boolean initialized = false;
    /**
     * Static, so shared by every instance of every subclass.
     */
    static boolean active = false;

    @Override
    public void onMessageReceived(String topic, Object message) {
        // The message is cast unchecked to a ticker tuple list; dispatchTickerMessage drops topics
        // that are not ticker tuple types.
        ArrayList<TickerTuple> datas = (ArrayList<TickerTuple>) message;
        dispatchTickerMessage(topic, datas);
    }

    /**
     * Registers only with a non-empty id list, a visible fragment, the shared active flag set and
     * a push-type user; otherwise nothing is registered, for example before the first
     * updateTickers.
     */
    private void registerTickerListener() {
        if (tickerIds.size() > 0 && userVisible && active) {
            if (UserProfile.getCurrentUser().isPushType()) {
                MqttPushApi.getInstance().registerTickerMessageListener(topicType, tickerIds, this);
                onListenerRegistered();
            }
        }
    }

    // Re-registers the push listener when the ticker list changes size or contains unknown ticker ids
    public void updateTickers(ArrayList<TickerTuple> tickers) {
        // Null is ignored. Example: ids [1,2] and tickers [2,1] have the same size and no unknown
        // id, so nothing is re-registered; tickers [1,3] contain unknown id 3, so ids become [1,3]
        // and the listener is registered again. After a size change the second check finds every
        // id known, so only one registration happens.
        if (null != tickers) {
            if (tickerIds.size() != tickers.size()) {
                tickerIds.clear();
                for (TickerTuple ticker : tickers) {
                    tickerIds.add(ticker.tickerId);
                }
                registerTickerListener();
            }
            // Stays true while every ticker id is already known.
            boolean isEmpty = true;
            for (TickerTuple ticker : tickers) {
                if (tickerIds.indexOf(ticker.tickerId) == -1) {
                    isEmpty = false;
                }
            }
            if (!isEmpty) {
                tickerIds.clear();
                for (TickerTuple ticker : tickers) {
                    tickerIds.add(ticker.tickerId);
                }
                registerTickerListener();
            }
        }
    }

    public void dispatchTickerMessage(String topic, ArrayList<TickerTuple> datas) {
        if (TopicType.isTickerTupleType(topic)) {
            onTickersChanged(datas);
        }
    }

    @Override
    protected TimeoutListener createTimerCallback() {
        // Returns the same callback object on every call.
        return timerCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming re-checks listening without forcing a data reload.
        refreshListening(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopListening();
        if (EventBus.getDefault().isRegistered(settingsSubscriber)) {
            EventBus.getDefault().unregister(settingsSubscriber);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When hiding, stop runs before userVisible is cleared, because stopListening acts only
        // while userVisible is true.
        if (!isVisibleToUser && active) {
            stopListening();
        }
        userVisible = isVisibleToUser;
        refreshListening(false);
    }

    protected void onListenerRegistered() {
    }

    private void startListening() {
        // Clears every push listener first, so only this fragment's registration survives. The
        // isRegistered guard avoids registering twice, which EventBus rejects. Manual-type users
        // get the timer and the settings subscriber but no push listener.
        MqttPushApi.getInstance().removeAllListener();
        listenToTimer(true);
        if (!EventBus.getDefault().isRegistered(settingsSubscriber)) {
            EventBus.getDefault().register(settingsSubscriber);
        }
        if (!UserProfile.getCurrentUser().isManualType()) {
            registerTickerListener();
        }
    }

    private void stopListening() {
        // A fragment that is not visible skips all of these steps.
        if (userVisible) {
            MqttPushApi.getInstance().removeAllListener();
            listenToTimer(false);
            EventBus.getDefault().unregister(settingsSubscriber);
        }
    }

    /**
     * Does nothing while inactive; a hidden fragment without force is stopped. Otherwise
     * refreshData runs on the first call or when forced, then listeners restart. Example: the
     * first visible resume loads data, later resumes only restart listeners, and a language change
     * forces a reload.
     */
    void refreshListening(boolean forceRefresh) {

        if (active) {
            if (!userVisible && !forceRefresh) {
                stopListening();
            } else {
                if (!initialized || forceRefresh) {
                    refreshData();
                    initialized = true;
                }
                startListening();
            }
        }
    }

    protected void setFragmentActive(boolean active) {
        // When deactivating, listeners stop before the flag is cleared. When activating, the flag
        // is set first because refreshListening does nothing while it is false.
        if (!active) {
            stopListening();
            MqttPushBaseFragment.active = false;
        } else {
            MqttPushBaseFragment.active = true;
            refreshListening(false);
        }
    }

    protected abstract void refreshData();

    protected abstract void onTickersChanged(ArrayList<TickerTuple> tickers);

    protected abstract void onTickerDataReady();

    public class MqttSettingsSubscriber {
        /**
         * Outer fragment captured so DelayedRefreshRunnable can reach it.
         */
        final MqttPushBaseFragment fragment = MqttPushBaseFragment.this;

        @Subscribe
        public void onSettingEventDelayed(CategoryItem categoryModel) {
            if (categoryModel.name == CustomizeCategoryFragment.TYPE_SETTINGS) {
                // The refresh for a settings category event runs 100 ms later on a Handler bound
                // to the posting thread's Looper, which that thread must have.
                new Handler().postDelayed(new DelayedRefreshRunnable(this), 100);
            }
        }

        @Subscribe
        public void onSettingChanged(SettingChangedEvent ev) {
            // Only the language and timer_interval keys trigger an immediate full restart with a
            // forced refresh.
            if ("language".equals(ev.key) || "timer_interval".equals(ev.key)) {
                MqttPushApi.getInstance().removeAllListener();
                listenToTimer(false);
                refreshListening(true);
            }
        }
    }
}
