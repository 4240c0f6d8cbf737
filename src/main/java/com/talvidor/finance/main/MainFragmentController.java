/*
 * Turns FragmentRequest events into fragment transactions on fragment_container, and reacts to
 * changes of the refresh-interval setting. The @Subscribe methods only run once an instance is
 * registered with EventBus. onNavigationEvent hands the request's operation to
 * applyFragmentRequest, which adds, hides, removes, replaces or pops a fragment, picks the
 * transition and may record a back-stack entry. onSettingChanged shuts the push connection when
 * push mode is off. It then either moves poll-timer callbacks from the stored pollInterval to the
 * new interval or clears them all, so pollInterval carries state from one call to the next.
 */
package com.talvidor.finance.main;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.i.TimerCallbackManager;
import com.talvidor.finance.i.UserPollTimer;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.userguide.LoginGuideDismissEvent;

import org.greenrobot.eventbus.Subscribe;

public class MainFragmentController {

    private static final String EMPTY_TAG = "";
    private FragmentManager fragmentManager;
    private static final String DYNAMIC_TAG_PREFIX = "__dynamic:";
    /**
     * This only grows: each Add or Replace takes its current value for the tag and then increments
     * it, so one controller never reuses a tag.
     */
    private int tagCounter = 0;
    /** The refresh interval that the screens' poll listeners were registered at. */
    private long pollInterval;

    public MainFragmentController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Seeded from the current user so the first interval change can find the listeners
        // registered at the starting interval.
        this.pollInterval = UserProfile.getCurrentUser().getRefreshInterval();
    }

    @Subscribe
    public void onSettingChanged(SettingChangedEvent event){
        // An exception is printed and swallowed, so a failure here does not propagate back to the
        // event poster.
        try {

            switch (event.key){

                case "timer_interval":

                    // 如果用户设置从推送切换到非推送，需要关闭长链接
                    if (!UserProfile.getCurrentUser().isPushType()) {
                        MqttPushApi.getInstance().removeAllListener();
                        MqttPushApi.getInstance().disconnectConnectionRightNow();
                    }

                    // 如果用户设置从集中切换到轮询，需要开启定时器服务
                    if (UserProfile.getCurrentUser().isPollType()) {
                        // 应用定时器服务
                        long refreshInterval = UserProfile.getCurrentUser().getRefreshInterval();
                        Logger.debug("MainActivityEventHandler", String.format("re-start timer service: [interval=%d]", refreshInterval));
                        UserPollTimer timerService = UserPollTimer.getInstance();
                        // Listeners are looked up by the interval they were registered at and
                        // re-added at the new one. For example, going from 5 to 10 moves every
                        // listener registered at 5 over to 10.
                        TimerCallbackManager.TimeoutListener[] listeners = timerService.getCallbacks(pollInterval);
                        for (TimerCallbackManager.TimeoutListener listener : listeners) {
                            timerService.removeCallback(listener);
                            timerService.addCallback(listener, refreshInterval);
                        }
                        // Recorded so the next change looks these listeners up under their new
                        // interval.
                        pollInterval = refreshInterval;


                    } else {
                        // 取消定时器服务
                        UserPollTimer timerService = UserPollTimer.getInstance();
                        timerService.clearAll();
                    }

                    break;

                default:
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onNavigationEvent(FragmentRequest request) {
        applyFragmentRequest(request.operation);
    }

    @Subscribe
    public void onUserGuideEvent(LoginGuideDismissEvent event) {
    }

    private void applyFragmentRequest(FragmentOperation operation) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hide, Pop and Remove keep this closing transition. Add and Replace switch to opening,
        // and an unmatched operation gets 0, which means no transition.
        int transit = FragmentTransaction.TRANSIT_FRAGMENT_CLOSE;

        switch (operation.getOperation()) {
            case Add:
                // The first added fragment is tagged "__dynamic:0", the next "__dynamic:1", and so
                // on.
                transaction.add(R.id.fragment_container, operation.fragment, dynamicTag(tagCounter++));
                transit = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                break;
            case Hide:
                transaction.hide(operation.fragment);
                break;
            case Pop:
                // Pop goes through the manager directly, so this transaction stays empty.
                fragmentManager.popBackStack();
                break;
            case Replace:
                String replaceTag = "__replace_tag__";
                operation.setTag(replaceTag);
                // An inclusive pop removes the back-stack entry recorded under this name and
                // everything above it; if no entry has the name, nothing is popped. The pop is
                // queued, not run at once.
                fragmentManager.popBackStack(replaceTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction.add(R.id.fragment_container, operation.fragment, dynamicTag(tagCounter++));
                transit = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                break;
            case Remove:
                transaction.remove(operation.fragment);
                break;
            default:
                transit = 0;
                break;
        }

        // Fragments whose class is TickerActivity, or a subclass of it, open without a transition.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN && operation.fragment != null && TickerActivity.class.isAssignableFrom(operation.fragment.getClass())) {
            transit = 0;
        }

        transaction.setTransition(transit);

        if (operation.isKeepInStack()) {
            transaction.addToBackStack(operation.getTag());
        }

        // When there is no fragment, as in a plain Pop, nothing is committed.
        // commitAllowingStateLoss still commits after the activity state has been saved, but the
        // change can be lost if that state is restored.
        if (operation.fragment != null) {
            transaction.commitAllowingStateLoss();
        }
    }

    private static String dynamicTag(int index) {
        return DYNAMIC_TAG_PREFIX + index;
    }
}
