/*
 * Holds one user's account details, watchlist and ticker opinions, and settings in a single
 * Gson-serializable object, delegating storage to three data holders and persisting changes
 * through the attached UserContext. The expected order is: build the profile (constructor or
 * createFromJson), call setUserContext, then init, which registers an EventHandler on the default
 * EventBus; logout later unregisters it and cancels in-flight calls. Watchlist edits arrive as
 * CategoryModel events, pass through updateWatchListIndexes and uploadWatchList, and are announced
 * with WatchListChangedEvent. checkWatchListIndexes either replaces the list from the server or
 * only refreshes prices of the stored list. Many setters dereference mUserContext without a null
 * check, so it must be set before they run.
 */
package com.talvidor.finance.usercenter.common;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.portfolio.sync.SyncStatus;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.RefreshToken;
import com.talvidor.finance.networkapi.beans.ThirdAccount;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.beans.User;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerSimpleRealTimeBase;
import com.talvidor.finance.networkapi.beans.WatchListIndexListBase;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.watchlistapi.WatchlistAppApi;
import com.talvidor.finance.portfolio.binding.WatchListTickerListViewModel;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.usercenter.login.UserProfileHolder;
import com.talvidor.finance.users.UserContext;
import com.talvidor.finance.utils.custom.CategoryTree;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;
import com.talvidor.finance.utils.category.CategoryModel;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.willremove.entity.KeepFields;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@KeepFields
public class UserProfile implements Serializable {

    /**
     * Transient, so neither Gson nor Java serialization keeps it; init replaces it with a fresh
     * instance before registering, so a profile rebuilt from JSON still gets a handler.
     */
    private transient EventHandler mEventHandler = new EventHandler();

    /**
     * Receives every save request from the setters and the upload callbacks; several of them use
     * it without a null check, so setUserContext must come first.
     */
    transient UserContext mUserContext;
    /**
     * References to the in-flight Retrofit requests, kept only so a newer request or logout can
     * cancel them; each callback nulls its own reference when it finishes.
     */
    transient Call mCheckWatchListIndexesCall, mUploadWatchListIndexesCall;
    /**
     * Not transient, so it is serialized too; composeTickerIdQueryString rebuilds it, and the
     * real-time price callback uses it to ignore quotes for tickers not in the watchlist.
     */
    Map<String, TickerTuple> watchListIds = new HashMap<>();//watchlist tickerid-tickertuple map
    UserInfoData userInfoData;
    UserTickerRelatedData userTickerRelatedData;
    private UserSettingData userSettingData;

    /**
     * Transient fields come back null, so the caller still needs setUserContext and init before
     * using the result.
     */
    public static UserProfile createFromJson(String json) {
        return GsonUtils.getLocalGson().fromJson(json, UserProfile.class);
    }

    /**
     * Reads the profile held by the application-wide UserContext, which is not necessarily this
     * instance.
     */
    public static UserProfile getCurrentUser() {
        return ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser();
    }

    /**
     * Starts with an empty ticker holder and default settings; only the uuid is taken from the
     * caller.
     */
    public  UserProfile(String uuid){
        userInfoData = new UserInfoData(uuid);
        userTickerRelatedData = new UserTickerRelatedData();
        userSettingData = new UserSettingData();
    }

    /**
     * Ticker data is prepared and layout config applied before event registration, so the first
     * CategoryModel event handled already sees initialised watchlist data.
     */
    public void init() {
        userTickerRelatedData.init();
        userSettingData.setConfigValueForLayout();
        mEventHandler = new EventHandler();
        EventBus.getDefault().register(mEventHandler);
    }

    public void setUserContext(UserContext userContext) {
        mUserContext = userContext;
    }

    /**
     * On success, copies the server fields into userInfoData, saves if a context is attached, then
     * posts a UserProfileHolder so listeners see the new values; failures are ignored and local
     * data stays as it was.
     */
    public void updateUserInfo() {
        TalvidorNetworkApi.getUserInfo(new RequestListener<User>() {
            @Override
            public void onSuccess(Call<User> call, User userInfo) {
                if (userInfo.avatarUrl != null) {
                    // Strips embedded double quotes, so a value sent as "abc" with the quotes
                    // becomes abc before it is stored.
                    userInfo.avatarUrl = userInfo.avatarUrl.replace("\"", "");
                    userInfoData.setAvatarRemoteUrl(userInfo.avatarUrl);
                }
                // Email, name, phone and third accounts are overwritten even when the server sends
                // null, whereas birthday and sex below keep their old values in that case.
                userInfoData.setEmail(userInfo.email);
                userInfoData.setName(userInfo.nickName);
                userInfoData.setPhone(userInfo.phone);
                userInfoData.setThirdAccounts(userInfo.thirdAccounts);
                if (userInfo.birthday != null) {
                    userInfoData.setBirthday(userInfo.birthday);
                }
                if (userInfo.sex != null) {
                    userInfoData.setSex(userInfo.sex);
                }
                if (mUserContext != null) {
                    mUserContext.saveUserData();
                }
                EventBus.getDefault().post(new UserProfileHolder(UserProfile.this));
            }

            @Override
            public void onFailure(ErrorResponse error) {

            }
        });
    }

    /**
     * Turns a watchlist position into a ticker id and looks the tuple up in GlobalIndexManager, so
     * it returns the globally shared tuple and may be null when the manager does not know that id.
     */
    public TickerTuple getWatchListIndex(int index) {
        return GlobalIndexManager.getInstance().getTickerTuple(String.valueOf(userTickerRelatedData.getWatchListIndexList().getTickerIdAt(index)));
    }

    /**
     * Does nothing when the id list matches the stored one; otherwise builds a new list in the
     * given order, timestamps it, stores it, starts the upload and posts a change event.
     */
    protected void updateWatchListIndexes(List<Integer> tickerIdList) {
        if (userTickerRelatedData.indexesHasChanged(tickerIdList)) {
            WatchListTickerListViewModel watchListTickerList = new WatchListTickerListViewModel();
            for (Integer tickerId : tickerIdList) {
                watchListTickerList.addTicker(
                        GlobalIndexManager.getInstance().getTickerTuple(String.valueOf(tickerId)));
            }
            watchListTickerList.operationTime = new Date();
            userTickerRelatedData.setWatchListIndexList(watchListTickerList);
            uploadWatchList();
            EventBus.getDefault().post(new WatchListChangedEvent());
        }
    }

    /**
     * Marks the list UPDATING and saves before the request, so a failed or cancelled upload leaves
     * UPDATING in the stored profile; only success sets SYNCED and saves again.
     */
    private void uploadWatchList() {
        final WatchListTickerListViewModel watchListTickerList = userTickerRelatedData.getWatchListIndexList();
        watchListTickerList.syncStatus = SyncStatus.UPDATING;
        mUserContext.saveUserProfile(UserProfile.this);
        // Cancels any earlier upload so only the newest list is in flight.
        cancelUploadWatchListIndexList();
        mUploadWatchListIndexesCall = WatchlistAppApi.uploadWatchListIndexes(watchListTickerList, new RequestListener<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Void result) {
                watchListTickerList.syncStatus = SyncStatus.SYNCED;
                mUserContext.saveUserProfile(UserProfile.this);
                mUploadWatchListIndexesCall = null;
            }

            @Override
            public void onFailure(ErrorResponse error) {
                mUploadWatchListIndexesCall = null;
            }
        });
    }

    /**
     * A logged-in user with isDelay false gets the full server list; an anonymous user, or any
     * call with isDelay true, only refreshes prices of the locally stored list.
     */
    public void checkWatchListIndexes(boolean isDelay) {
        cancelCheckWatchListIndexList();
        if (!isAnonymousUser() && !isDelay) {
            checkWatchListIndexesLogined();
        } else {
            checkWatchListIndexesUnlogin();
        }
    }

    /**
     * 检查自选列表,未登录状态下从网络获取
     */
    public void checkWatchListIndexesUnlogin() {
        // Also refills watchListIds, which the callback below relies on to match quotes.
        String tickerIds = this.composeTickerIdQueryString();
        // An empty watchlist yields an empty string, so no request is sent and no event is posted.
        if(tickerIds != null && !"".equals(tickerIds)) {
            TalvidorNetworkApi.getRealTimeTickers(tickerIds, new RequestListener<List<TickerSimpleRealTimeBase>>() {
                @Override
                public void onSuccess(Call<List<TickerSimpleRealTimeBase>> call, List<TickerSimpleRealTimeBase> tickerSimpleRealTimeBases) {
                    for(TickerSimpleRealTimeBase tickerSimpleRealTimeBase : tickerSimpleRealTimeBases){
                        // Quotes with a null ticker id or an id absent from watchListIds are
                        // skipped.
                        if(tickerSimpleRealTimeBase != null && tickerSimpleRealTimeBase.tickerId != null && watchListIds.containsKey(tickerSimpleRealTimeBase.tickerId.toString())){
                            // Reads the current user's list through the application, not this
                            // profile's own data, then walks every position and updates the
                            // observable price fields of each tuple whose id matches the quote.
                            WatchListTickerListViewModel watchListTickerListViewModel = ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().getWatchListIndexList();
                            if(watchListTickerListViewModel != null && watchListTickerListViewModel.getTickers() != null && watchListTickerListViewModel.getTickers().size() > 0) {
                                for(int i=0;i<watchListTickerListViewModel.getTickerCount();i++){
                                    TickerTuple tickerTuple = ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().getWatchListIndex(i);
                                    if(tickerTuple != null && tickerTuple.tickerId.intValue() == tickerSimpleRealTimeBase.tickerId.intValue()){
                                        tickerTuple.price.set(tickerSimpleRealTimeBase.close);
                                        tickerTuple.change.set(tickerSimpleRealTimeBase.change);
                                        tickerTuple.changeRatio.set(tickerSimpleRealTimeBase.changeRatio);
                                    }
                                }
                            }
                        }
                    }
                    // Posted after every successful response, even when no tuple was updated.
                    EventBus.getDefault().post(new WatchListChangedEvent(true));
                }

                @Override
                public void onFailure(ErrorResponse error) {
                }
            });
        }
    }

    public void checkWatchListIndexesLogined() {
        // The server list replaces the local one entirely, with no merge; on failure the method
        // falls back to a price refresh of the local list.
        mCheckWatchListIndexesCall = WatchlistAppApi.getWatchListIndexes(new RequestListener<WatchListIndexListBase>() {
            @Override
            public void onSuccess(Call<WatchListIndexListBase> call, WatchListIndexListBase watchListBase) {
                userTickerRelatedData.setWatchListIndexList(new WatchListTickerListViewModel(watchListBase));
                EventBus.getDefault().post(new WatchListChangedEvent());
                mCheckWatchListIndexesCall = null;
            }

            @Override
            public void onFailure(ErrorResponse error) {
                mCheckWatchListIndexesCall = null;
                checkWatchListIndexesUnlogin();
            }
        });
    }

    /**
     * Builds a comma-separated id list from the current user's watchlist, for example tickers 913
     * and 925 give "913,925"; returns an empty string when the list is missing or empty.
     */
    private String composeTickerIdQueryString(){
        WatchListTickerListViewModel watchListTickerListViewModel = ((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().getWatchListIndexList();

        StringBuilder sb = new StringBuilder();
        if (watchListIds != null && watchListTickerListViewModel != null && watchListTickerListViewModel.getTickers() != null && watchListTickerListViewModel.getTickers().size() > 0) {
            TickerTuple tickerTuple;
            // Cleared only when there are tickers, so stale ids from a previous call are dropped
            // before the map is refilled.
            watchListIds.clear();
            for(int i=0;i<watchListTickerListViewModel.getTickerCount();i++){
                tickerTuple = watchListTickerListViewModel.getTickers().get(i);
                if(tickerTuple != null){
                    String tickerId = String.valueOf(tickerTuple.tickerId);
                    // The comma is left out only after the last index, so each earlier non-null
                    // tuple is followed by a separator.
                    sb.append(tickerTuple.tickerId.intValue()).append(i != watchListTickerListViewModel.getTickerCount() - 1 ? "," : "");
                    watchListIds.put(tickerId, tickerTuple);
                }
            }
        }
        return sb.toString();
    }

    /*用户自选股票
     */
    public CategoryTree getSelectedWatchListCategory() {
        // One category with an empty title holds a checked item per watchlist ticker known to
        // GlobalIndexManager, titled with its name and keyed by its id as a string; unknown ids
        // are skipped.
        CategoryTree selectedIndexes = new CategoryTree();
        int categoryId = selectedIndexes.addCategory("");
        for (TickerTuple watchListIndex : userTickerRelatedData.getWatchListIndexList().getTickers()) {
            TickerTuple globalTickerTuple = GlobalIndexManager.getInstance().getTickerTuple(String.valueOf(watchListIndex.tickerId));
            if (globalTickerTuple != null) {
                selectedIndexes.addItem(categoryId, globalTickerTuple.name, String.valueOf(globalTickerTuple.tickerId), true);
            }
        }

        return selectedIndexes;
    }

    /**
     * 拼接自选股票名称
     * @return 自选股票名称字符串
     */
    public String getUserSelectedWatchListString() {
        // Joins names in list order, for example A and B give "A,B"; an empty list gives an empty
        // string.
        String watchListName = "";
        List<TickerTuple> tickerTuples = userTickerRelatedData.getWatchListIndexList().getTickers();
        for (TickerTuple item : tickerTuples) {
            watchListName += item.name;
            // The separator is chosen by the first position of the item, found with indexOf.
            watchListName += tickerTuples.indexOf(item) == tickerTuples.size() - 1 ? "" : ",";
        }
        return watchListName;
    }

    /**
     * 获取登录时自选股字符串
     * @return 获取登录时自选股字符串
     */
    public String getUserInitialSelectedWatchListString() {
        // Works from the current user's category tree, so only tickers known to GlobalIndexManager
        // appear, joined with commas per category.
        String selectedWatchList = "";
        MainApplication application = (MainApplication) SystemUtils.getContext();

        UserProfile currentUser = application.getUserContext().getCurrentUser();
        CategoryTree list = currentUser.getSelectedWatchListCategory();
        List<CategoryTree.Category> categories = list.getCategories();
        for (CategoryTree.Category category : categories) {
            for (CategoryTree.CategoryItem item : category.getItems()) {
                selectedWatchList += item.title;
                selectedWatchList += + category.getItems().indexOf(item) == category.getItems().size() - 1 ? "" : ",";
            }
        }
        return selectedWatchList;
    }

    /**
     * Nulling after cancel keeps a later cancel from touching a finished call.
     */
    private void cancelCheckWatchListIndexList() {
        if (mCheckWatchListIndexesCall != null) {
            mCheckWatchListIndexesCall.cancel();
            mCheckWatchListIndexesCall = null;
        }
    }

    private void cancelUploadWatchListIndexList() {
        if (mUploadWatchListIndexesCall != null) {
            mUploadWatchListIndexesCall.cancel();
            mUploadWatchListIndexesCall = null;
        }
    }

    private void cancelRequests() {
        cancelCheckWatchListIndexList();
        cancelUploadWatchListIndexList();
    }

    /**
     * Only stops event handling and pending network calls; the profile's data is left untouched.
     */
    public void logout() {
        if (mEventHandler != null) {
            EventBus.getDefault().unregister(mEventHandler);
        }
        cancelRequests();
    }

    public String getUuid() {
        return userInfoData.getUuid();
    }

    public String getAccessToken() {
        return userInfoData.getAccessToken();
    }

    /**
     * Each token setter saves immediately and needs a non-null context.
     */
    public void setAccessToken(String accessToken) {
        userInfoData.setAccessToken(accessToken);
        mUserContext.saveUserData();
    }

    public String getRefreshToken() {
        return userInfoData.getRefreshToken();
    }

    public void setRefreshToken(String refreshToken) {
        userInfoData.setRefreshToken(refreshToken);
        mUserContext.saveUserData();
    }

    public String getTokenExpireTime() {
        return userInfoData.getTokenExpireTime();
    }

    public void setTokenExpireTime(String expireTime) {
        userInfoData.setTokenExpireTime(expireTime);
        mUserContext.saveUserData();
    }

    public int getType() {
        return userInfoData.getType();
    }

    /**
     * Unlike most setters, this one tolerates a missing context and then only changes memory.
     */
    public void setType(int type) {
        this.userInfoData.setType(type);
        if (mUserContext != null) {
            mUserContext.saveUserData();
        }
    }

    /**
     * Transient fields such as the context, the calls and the event handler are left out of the
     * JSON.
     */
    public String toJson() {
        return GsonUtils.getLocalGson().toJson(this);
    }

    public String getBirthday() {
        return userInfoData.getBirthday();
    }

    public void setBirthday(String birthday) {
        userInfoData.setBirthday(birthday);
        mUserContext.saveUserData();
    }

    public String getSex() {
        return userInfoData.getSex();
    }

    public void setSex(String sex) {
        userInfoData.setSex(sex);
        mUserContext.saveUserData();
    }

    public String getName() {
        return userInfoData.getName();
    }

    public void setName(String name) {
        userInfoData.setName(name);
        if (mUserContext != null) {
            mUserContext.saveUserData();
        }
    }

    public String getEmail() {
        return userInfoData.getEmail();
    }

    public void setEmail(String email) {
        userInfoData.setEmail(email);
        mUserContext.saveUserData();
    }

    public String getPhone() {
        return userInfoData.getPhone();
    }

    public void setPhone(String phone) {
        userInfoData.setPhone(phone);
        mUserContext.saveUserData();
    }

    public String getSignature() {
        return userInfoData.getSignature();
    }

    public void setSignature(String signature) {
        userInfoData.setSignature(signature);
        mUserContext.saveUserData();
    }

    public String getLocation() {
        return userInfoData.getLocation();
    }

    public void setLocation(String location) {
        userInfoData.setLocation(location);
        mUserContext.saveUserData();
    }

    public String getAvatarRemoteUrl() {
        return userInfoData.getAvatarRemoteUrl();
    }

    public void setAvatarRemoteUrl(String avatarRemoteUrl) {
        userInfoData.setAvatarRemoteUrl(avatarRemoteUrl);
        if (mUserContext != null) {
            mUserContext.saveUserData();
        }
    }

    public UserPortfolioList getPortfolioList() {
        return userTickerRelatedData.getPortfolioList();
    }

    /**
     * Saves with saveUserData, while the bullish and bearish edits below use saveUserProfile.
     */
    public void setPortfolioList(UserPortfolioList portfolioList) {
        userTickerRelatedData.setPortfolioList(portfolioList);
        mUserContext.saveUserData();
    }

    public ThirdAccount[] getThirdAccount() {
        return userInfoData.getThirdAccounts();
    }

    public void setThirdAccount(ThirdAccount[] accounts) {
        userInfoData.setThirdAccounts(accounts);
        mUserContext.saveUserData();
    }

    public WatchListTickerListViewModel getWatchListIndexList() {
        return userTickerRelatedData.getWatchListIndexList();
    }

    public boolean isAnonymousUser() {
        // Anonymous users are recognised only by the literal uuid "anonymous"; a null uuid would
        // throw here.
        return userInfoData.getUuid().equals("anonymous");
    }

    public boolean isTickerBullish(Integer tickerId) {
        return userTickerRelatedData.getBullishTickers().contains(tickerId);
    }

    public boolean isTickerBearish(Integer tickerId) {
        return userTickerRelatedData.getBearishTickers().contains(tickerId);
    }

    /**
     * Adds the id to the bullish collection and saves the whole profile straight away.
     */
    public void addBullishTicker(Integer tickerId) {
        userTickerRelatedData.getBullishTickers().add(tickerId);
        mUserContext.saveUserProfile(this);
    }

    public void addBearishTicker(Integer tickerId) {
        userTickerRelatedData.getBearishTickers().add(tickerId);
        mUserContext.saveUserProfile(this);
    }

    public void removeBullishTicker(Integer tickerId) {
        // Passing an Integer rather than an int means removal is by value, not by position.
        userTickerRelatedData.getBullishTickers().remove(tickerId);
        mUserContext.saveUserProfile(this);
    }

    public void removeBearishTicker(Integer tickerId) {
        userTickerRelatedData.getBearishTickers().remove(tickerId);
        mUserContext.saveUserProfile(this);
    }


    //setting

    public int getIntValue(String key){
        return userSettingData.getIntValue(key);
    }

    public String getStringValue(String key){
        return userSettingData.getStringValue(key);
    }

    public long getLongValue(String key){
        return userSettingData.getLongValue(key);
    }

    public boolean getBooleanValue(String key){
        return userSettingData.getBooleanValue(key);
    }

    public void setIntValue(String key,final int value) {
        userSettingData.setIntValue(key, value);
        mUserContext.saveUserData();
    }

    /**
     * Only changes the in-memory setting; no save is triggered here.
     */
    public void setLongValue(String key,long value){
        userSettingData.setLongValue(key, value);
    }

    public void setBooleanValue(String key,final boolean value){
        userSettingData.setBooleanValue(key, value);
        mUserContext.saveUserData();
    }

    public void setStringValue(String key,final String value){
        userSettingData.setStringValue(key, value);
        if (mUserContext != null) {
            mUserContext.saveUserData();
        }
    }

    public boolean isEnablePasswordLock(){
        // Reads the "is_password_lock" boolean setting.
        return userSettingData.getBooleanValue("is_password_lock");
    }

    public void querySettings(boolean isDelay){
        userSettingData.querySettings(isDelay);
    }

    public void updateSettings(boolean isDelay){
        // Saves after delegating, whatever the delegate does with isDelay.
        userSettingData.updateSettings(isDelay);
        mUserContext.saveUserData();
    }

    public void setConfigValueForLayout(){
        userSettingData.setConfigValueForLayout();
    }

    public boolean isPollType() {
        return userSettingData.isPollType();
    }

    public boolean isPushType(){
        return userSettingData.isPushType();
    }

    public boolean isManualType(){
        return userSettingData.isManualType();
    }

    public void checkRefreshToken() {
        userInfoData.checkRefreshToken();
    }

    public long getRefreshInterval() {
        // The "timer_interval" setting is read in seconds; values below 5 fall back to 60, then
        // the result is converted to milliseconds, so 3 gives 60000 and 10 gives 10000.
        int interval = userSettingData.getIntValue("timer_interval");
        if (interval < 5) {
            interval = 60;
        }
        return interval * 1000;
    }

    public void updateToken(RefreshToken newToken) {
        // Each setter saves separately, so one token refresh causes three saves and needs a
        // non-null context.
        setAccessToken(newToken.accessToken);
        setRefreshToken(newToken.refreshToken);
        setTokenExpireTime(newToken.tokenExpireTime);
    }

    public void updatePinLockTime(){
        userSettingData.updatePinLockTime();
    }

    public boolean isRegionInChina(){
        return userSettingData.isRegionInChina();
    }

    public boolean isRegionInChinaOrHK(){
        // True when the settings delegate reports a China region or the "user_region_id" setting
        // equals 2.
        return isRegionInChina() || getIntValue("user_region_id") == 2;
    }

    /**
     * Maps each login kind to a fixed int code, 0 to 2, read back with getLoginType.
     */
    public enum LoginType {
        PHONE_OR_EMAIL(0),
        XIAOMI(1),
        WECHAT(2);

        private final int mType;

        LoginType(int type) {
            mType = type;
        }

        public int getLoginType() {
            return mType;
        }
    }

    /**
     * An inner class, so each handler feeds the profile that created it; it reacts only to
     * CategoryModel events whose title matches the watch list category. Item ids are parsed in
     * list order, so a non-numeric id throws NumberFormatException and the update is skipped.
     */
    public class EventHandler {
        @Subscribe
        public void onEvent(CategoryModel categoryModel) {
            if (categoryModel.title.equals(CustomizeCategoryFragment.WATCH_LIST_CATEGORY_TITLE)) {
                List<SelectionItem> items = categoryModel.items;
                List<Integer> tickerIdList = new ArrayList<>();
                for (SelectionItem tickerItem : items) {
                    tickerIdList.add(Integer.parseInt(tickerItem.tickerId));
                }
                UserProfile.this.updateWatchListIndexes(tickerIdList);
            }
        }
    }
}
