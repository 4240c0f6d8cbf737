/*
 * Starts the app's process-wide services in a fixed order at launch and keeps the one UserContext
 * that the rest of the code reaches through the application object. The context helpers are set
 * first, then the stored session and the lock, then connectivity, the routes and the market
 * reference data, and last the user context, which is created before the region tab ids are set.
 */
package com.talvidor.finance;

import android.app.Application;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.global.ExchangesManager;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.global.GlobalRegionManager;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.session.NetworkMonitor;
import com.talvidor.finance.settings.privacysafe.passwordlock.PasswordUnLockActivity;
import com.talvidor.finance.users.UserContext;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.utils.KeyboardUtils;

import org.wordpress.passcodelock.AppLockManager;

/**
 * The application object. Code everywhere casts the application context to it to reach the user
 * context, so the context helpers are pointed at it before anything else runs.
 */
public class MainApplication extends Application {

    /**
     * Assigned only in onCreate and never replaced, so it is null only before onCreate has run.
     */
    private UserContext userContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // SystemUtils.getContext() must return this object: callers cast it to MainApplication.
        SystemUtils.setContext(this);
        // AppSession reads the stored token and uuid from preferences here.
        AppSession.init(this);
        KeyboardUtils.init(this);
        // The passcode lock: the privacy settings use it, and a set passcode is asked for on the app's return.
        AppLockManager.getInstance().enableDefaultAppLockIfAvailable(this, PasswordUnLockActivity.class);
        // Connectivity changes are posted on the bus from now on.
        NetworkMonitor.getInstance().register();
        // The routes cached by the last run must be restored before any API service is built;
        // then the route server is asked for the current ones.
        RouteAppApi.init();
        RouteAppApi.updateDomains();
        // The currencies and every exchange rate are asked for once the start is done (posted).
        ForeignExchangeManager.getInstance().init();
        // The exchanges' trading hours and time zones, which the charts place their times by (posted).
        ExchangesManager.getInstance().init();
        // The region names (the market lists' region spinners) are asked for too.
        GlobalRegionManager.getInstance().init();
        // Loads the stored user, or the anonymous profile on a first run.
        userContext = new UserContext(this);
        userContext.querySettingsAndRefreshToken();
        // Region-scoped requests (news, calendar, market tabs) send the session's tab ids: the
        // stored regions of interest, or the user's region while none is stored.
        AppSession.setTabIds(RegionManager.getInstance().getInterestedCountryIds());
    }

    /**
     * Returns the context built in onCreate, which is the same instance for the whole process.
     */
    public UserContext getUserContext() {
        return userContext;
    }
}
