/*
 * Keeps one process-wide copy of the user's chosen indices in userIndices, stored as JSON in the
 * user profile. Construction loads the stored copy and starts a server request:
 * IndicesFetchListener fills an empty store, while IndicesSyncListener compares timestamps and
 * either pushes local changes or takes the server list. User picks arrive through the EventBus
 * subscriber or saveSelectionAndSync, are saved with a fresh timestamp and synced set to false,
 * then go through the same sync path; every login reloads.
 */
package com.talvidor.finance.market;

import android.content.Context;
import android.text.TextUtils;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserLoginEvent;
import com.talvidor.finance.utils.custom.CategoryTree;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;
import com.talvidor.finance.utils.category.CategoryModel;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.widget.DialogBuilder;
import com.talvidor.finance.willremove.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * UserGlobalIndicesManager manages the user's selected global indices, its primary job is:
 * 1. Load user selected (or default) indices from disk quickly, and fetch them from server asynchronously.
 * 2. Save user selected indices to disk once they are changed (might not sync to server yet).
 * 3. Synchronize the changed indices to server asynchronously.
 */
public class UserGlobalIndicesManager {

    /**
     * loadUserIndices replaces this object each time, so references taken earlier keep pointing at
     * the old data.
     */
    public UserIndicesData userIndices = new UserIndicesData();
    private static final String userIndicesJsonKey = "user_selected_global_indices_json";
    private static UserGlobalIndicesManager instance;
    IndicesEventSubscriber eventSubscriber;
    /**
     * Set for a login started from customizing global indices; only IndicesFetchListener clears
     * it.
     */
    boolean pendingUserIndicesSync = false;

    /**
     * Lazily created with double-checked locking on GlobalIndexManager.class. The public
     * constructor also registers an EventBus subscriber, so every extra instance adds another
     * subscriber.
     */
    public static UserGlobalIndicesManager getInstance() {
        if (instance == null) {
            synchronized(GlobalIndexManager.class) {
                if (instance == null) {
                    instance = new UserGlobalIndicesManager();
                }
            }
        }

        return instance;
    }

    public UserGlobalIndicesManager() {
        eventSubscriber = new IndicesEventSubscriber();
        loadUserIndices();
        EventBus.getDefault().register(eventSubscriber);
    }

    public void loadUserIndices() {
        // This key must match the literal that IndicesUpdateListener writes.
        String userIndicesJson = UserProfile.getCurrentUser().getStringValue(userIndicesJsonKey);
        // An empty stored value means nothing was saved yet: start empty and let
        // IndicesFetchListener take the server list as it is.
        if (!TextUtils.isEmpty(userIndicesJson)){
            userIndices = GsonUtils.fromLocalJson(userIndicesJson, UserIndicesData.class);
            // A null parse result skips the server sync.
            if (userIndices != null) {
                fetchUserIndicesFromServer();
            }
        }else {
            userIndices = new UserIndicesData();
            SecuritiesAppApi.getUserGlobalIndices(new IndicesFetchListener(this));
        }
    }

    private void fetchUserIndicesFromServer() {
        SecuritiesAppApi.getUserGlobalIndices(new IndicesSyncListener(this));
    }

    public ArrayList<Integer> getTickerIds() {
        ArrayList<Integer> tickerIds = new ArrayList<>();
        for (TickerTuple tickerTuple: userIndices.tickers) {
            tickerIds.add(tickerTuple.tickerId);
        }
        return  tickerIds;
    }

    /**
     * Example: tickers with ids 3, 7 and 9 give "3,7,9"; an empty list gives "", which
     * IndicesSyncListener treats as nothing to push.
     */
    public String getTickerIdsCsv() {
        String tickerIds = "";
        for (TickerTuple tuple : userIndices.tickers) {
            tickerIds += String.valueOf(tuple.tickerId) + (userIndices.tickers.indexOf(tuple) == userIndices.tickers.size() - 1 ? "" : ",");
        }

        return  tickerIds;
    }

    /**
     * Same separator scheme as getTickerIdsCsv, using names; a null name appears as "null".
     */
    public String getTickerNamesCsv() {
        ArrayList<TickerTuple> tickers = userIndices.tickers;
        String tickerNames = "";
        for (TickerTuple tuple : tickers) {
            tickerNames += tuple.name + (tickers.indexOf(tuple) == tickers.size() - 1 ? "" : ",");
        }
        return  tickerNames;
    }

    /**
     * Writes at once and leaves updatedAt and synced as they are; callers set those beforehand.
     */
    public void saveUserIndices() {
        UserProfile.getCurrentUser().setStringValue(userIndicesJsonKey, GsonUtils.toJson(userIndices));
    }

    public void showIndicesPicker(CategoryTree categoryTree, Context context) {

        MainApplication application  = (MainApplication)SystemUtils.getContext();
        // Without a session uuid or for an anonymous user, only a login prompt is shown, and its
        // positive button goes to CustomizeIndicesDialogListener.
        if (TextUtils.isEmpty(AppSession.getUuid()) || application.getUserContext().getCurrentUser().isAnonymousUser()) {
            new DialogBuilder(context)
                    .setTitleRes(R.string.label_title_prompt)
                    .setMessage(SystemUtils.getContext().getString(R.string.label_message_need_login))
                    .setNegativeButtonRes(R.string.dialog_login_left_text, null)
                    .setPositiveButtonRes(R.string.dialog_login_right_text, new CustomizeIndicesDialogListener(this))
                    .show();
            return;
        }

        CustomizeCategoryFragment categoryFragment = CustomizeCategoryFragment.newInstance(
                AppSession.getAppContext().getString(R.string.added_indices),
                AppSession.getAppContext().getString(R.string.all_indices),
                categoryTree,
                GlobalIndexManager.getInstance().getCategoryList(),
                CustomizeCategoryFragment.TYPE_GLOBAL_INDICES,
                1,
                1000);

        // The picker is opened by posting the fragment as a FragmentRequest on EventBus.
        EventBus.getDefault().post(new FragmentRequest(categoryFragment));
    }

    /**
     * Rebuilds the list in selection order, stamps it with the current time, marks it unsynced and
     * saves it. Items whose tickerId GlobalIndexManager does not know are dropped, so an
     * all-unknown selection leaves an empty list, which IndicesSyncListener never pushes.
     */
    public void applyIndicesSelection(ArrayList<SelectionItem> selection) {
        userIndices.tickers.clear();
        userIndices.updatedAt = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
        userIndices.synced = false;
        for (SelectionItem item : selection) {
            TickerTuple tuple = GlobalIndexManager.getInstance().getTickerTuple(item.tickerId);
            if (tuple != null) {
                userIndices.tickers.add(tuple);
            }
        }
        saveUserIndices();
    }

    /**
     * The sync round trip that follows pushes the new list when the server timestamp is older than
     * the fresh local one.
     */
    public void saveSelectionAndSync(ArrayList<SelectionItem> selection) {
        applyIndicesSelection(selection);
        fetchUserIndicesFromServer();
    }

    class UserIndicesData {
        /**
         * Millisecond timestamp compared against the server's times field in IndicesSyncListener.
         */
        long               updatedAt;
        boolean            synced    = false;
        ArrayList<TickerTuple> tickers = new ArrayList<>();

        /**
         * Gson builds instances through reflection despite the private constructor.
         */
        private UserIndicesData() {
        }
    }

    /**
     * Registered in the manager's constructor and never unregistered.
     */
    public class IndicesEventSubscriber {
        @Subscribe
        public void onIndicesSelected(CategoryModel categoryModel) {
            // Category events from other customize screens are ignored.
            if (categoryModel.title == CustomizeCategoryFragment.TYPE_GLOBAL_INDICES) {
                applySelectedIndices(categoryModel);
                fetchUserIndicesFromServer();
            }
        }

        @Subscribe
        public void onLoginFinished(UserLoginEvent event) {
            // Every login reloads and resyncs from the current user's profile; the pending flag is
            // set only for a login started from customizing global indices.
            if (event.trigger == RegisterLoginBaseModel.LoginTrigger.CUSTOMIZE_MARKET_GLOBAL_INDICES) {
                pendingUserIndicesSync = true;
            }
            loadUserIndices();
        }

        private void applySelectedIndices(CategoryModel categoryModel) {
            applyIndicesSelection(categoryModel.items);
        }
    }
}
