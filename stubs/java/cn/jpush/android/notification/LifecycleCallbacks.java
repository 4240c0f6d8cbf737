// Stand-in for the JPush SDK's activity lifecycle hook (the SDK can't be had): each resumed
// activity starts a page session in SessionTracker and each paused one ends it.
package cn.jpush.android.notification;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        if (LifecycleHelper.active) {
            SessionTracker.getInstance().startSessionFor(activity, activity.getClass().getName());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (LifecycleHelper.active) {
            SessionTracker.getInstance().endSessionFor(activity, activity.getClass().getName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
