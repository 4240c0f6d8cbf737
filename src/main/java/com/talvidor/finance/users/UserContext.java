/*
 * Keeps the one current UserProfile and stores each profile as JSON in its own SharedPreferences
 * file named after the user id. The constructor reads the stored current user id, falling back to
 * the anonymous id, and loads that profile. It then installs the profile through setNewUser and
 * registers the inner EventHandler. setNewUser logs out the previous profile, binds and
 * initialises the new one, and posts a UserProfileHolder. Login, logout, setting changes, token
 * refreshes and auth errors reach this class as EventBus events, and EventHandler reloads, merges
 * or saves the profile in response.
 */
package com.talvidor.finance.users;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.RefreshToken;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.LoginFragment;
import com.talvidor.finance.usercenter.login.UserLogoutEvent;
import com.talvidor.finance.usercenter.login.UserLoginEvent;
import com.talvidor.finance.usercenter.login.UserProfileHolder;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.PrefsCompat;
import com.talvidor.finance.util.SystemUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Manage user login and info
 */
public class UserContext {
    /**
     * Stored as the current user id when none is set, and the suffix of the anonymous profile's
     * file name, "user_anonymous".
     */
    public static final String ANONYMOUS_USER_UUID = "anonymous";
    public static final String LOCAL_AVATAR_NAME = "profile_avatar.png";
    /**
     * Key of the profile JSON inside each per-user preferences file.
     */
    private static final String PROFILE_KEY = "USER_PROFILE";

    /**
     * Null only before the constructor's setNewUser runs, or briefly inside setNewUser between
     * logoutCurrentUser and the new assignment.
     */
    @Nullable
    private UserProfile mCurrentUser;
    private final Context mContext;
    /**
     * Registered in the constructor, so its handlers receive events for as long as the bus holds
     * it.
     */
    private final EventHandler mEventHandler = new EventHandler();

    public UserContext(Context context) {
        mContext = context;
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String userId = preferenceStore.getCurrentUserId();
        UserProfile entity;
        // First run: the anonymous id is stored, and its profile file is created if empty, without
        // calling updateUserInfo.
        if (TextUtils.isEmpty(userId)) {
            // 设置系统当前用户ID
            preferenceStore.setCurrentUserId(UserContext.ANONYMOUS_USER_UUID);
            entity = loadOrCreateUserProfileWithoutUpdate(UserContext.ANONYMOUS_USER_UUID);
        } else {
            // A stored id whose file is empty yields a fresh profile that is not saved here.
            entity = loadUserProfile(userId);
        }
        setNewUser(entity);
        // Registered only after a user is set, so the handlers always find a current user.
        EventBus.getDefault().register(mEventHandler);
        // Non-null here, because setNewUser always assigns when mCurrentUser starts as null.
        getCurrentUser().setConfigValueForLayout();
    }

    public void querySettingsAndRefreshToken() {
        // Anonymous users make neither network call.
        if (!getCurrentUser().isAnonymousUser()) {
            getCurrentUser().querySettings(false);
            getCurrentUser().checkRefreshToken();
        }
    }

    private void setNewUser(UserProfile user) {
        // If same user, just return
        if (mCurrentUser == null || !mCurrentUser.getUuid().equals(user.getUuid())) {
            logoutCurrentUser();
            mCurrentUser = user;
            // The context is bound before init, and listeners are told only after init.
            mCurrentUser.setUserContext(this);
            mCurrentUser.init();
            EventBus.getDefault().post(new UserProfileHolder(mCurrentUser));
        }
    }

    private void logoutCurrentUser() {
        if (mCurrentUser != null) {
            mCurrentUser.logout();
            mCurrentUser = null;
        }
    }

    public void saveUserData() {
        // Needs a current user, since saveUserProfile reads its uuid.
        saveUserProfile(mCurrentUser);
    }

    public void saveUserProfile (UserProfile entity) {
        // For example, uuid "abc" gives the preferences file "user_abc".
        String name = composeUserProfilePrefName(entity.getUuid());
        SharedPreferences.Editor ed = mContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        ed.putString(PROFILE_KEY, entity.toJson());
        PrefsCompat.commitEditor(ed);
    }

    /**
     * 加载用户配置文件，如果不存在，则创建并保存
     */
    private UserProfile loadOrCreateUserProfile(String userId) {
        String name = composeUserProfilePrefName(userId);
        SharedPreferences sp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        String json = sp.getString(PROFILE_KEY, "");
        UserProfile entity;
        // A missing profile is saved at once, so isHasUserProfileInfo reports true from then on.
        if (TextUtils.isEmpty(json)) {
            entity = new UserProfile(userId);
            saveUserProfile(entity);
        } else {
            entity = UserProfile.createFromJson(json);
        }
        // Runs on both new and loaded profiles; the WithoutUpdate variant skips this step.
        entity.updateUserInfo();
        return entity;
    }

    /**
     * 加载用户配置文件，如果不存在，则创建
     * 此方法可以保证输出一定有数据
     */
    private UserProfile loadOrCreateUserProfileWithoutUpdate(String userId) {
        String name = composeUserProfilePrefName(userId);
        SharedPreferences sp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        String json = sp.getString(PROFILE_KEY, "");
        UserProfile entity;
        if (TextUtils.isEmpty(json)) {
            entity = new UserProfile(userId);
            saveUserProfile(entity);
        } else {
            entity = UserProfile.createFromJson(json);
        }
        return entity;
    }

    private UserProfile loadUserProfile(String userId) {
        String name = composeUserProfilePrefName(userId);
        SharedPreferences sp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        String json = sp.getString(PROFILE_KEY, "");
        // createFromJson also receives the empty string, and its result is replaced just below in
        // that case.
        UserProfile entity = UserProfile.createFromJson(json);
        if (TextUtils.isEmpty(json)) {
            // Unlike the loadOrCreate methods, this new profile is not written to preferences.
            entity = new UserProfile(userId);
        }
        return entity;
    }

    private boolean isHasUserProfileInfo(String userId) {
        String name = composeUserProfilePrefName(userId);
        SharedPreferences sp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        String json = sp.getString(PROFILE_KEY, "");
        return !TextUtils.isEmpty(json);
    }

    private String composeUserProfilePrefName(String userId) {
        return "user_" + userId;
    }


    @Nullable
    public final UserProfile getCurrentUser() {
        return mCurrentUser;
    }

    public final File userAvatarPath() {
        // One fixed file name in the cache dir, so every user shares the same avatar path.
        return new File(mContext.getCacheDir(), LOCAL_AVATAR_NAME);
    }

    public final UserPortfolioList getPortfolioList() {
        // Needs a current user.
        return mCurrentUser.getPortfolioList();
    }

    public class EventHandler {
        @Subscribe
        public void onEvent(UserLoginEvent loginEvent) {
            // Checked before loadOrCreateUserProfile, which saves a new profile and would make
            // this always true.
            boolean userProfileExist = isHasUserProfileInfo(loginEvent.userId);
            UserProfile userModel = loadOrCreateUserProfile(loginEvent.userId);
            setNewUser(userModel);
            // On a merge, the anonymous portfolio is copied in, portfolios are synced with false
            // and settings are pushed. Otherwise portfolios sync with true, and querySettings gets
            // true only for a profile that was just created.
            if (loginEvent.mergeLocal) {
                // 非匿名用户登录时，沿用匿名用户的自选股列表
                if (!ANONYMOUS_USER_UUID.equals(loginEvent.userId)) {
                    UserProfile profile = loadUserProfile(UserContext.ANONYMOUS_USER_UUID);
                    UserPortfolioList portfolioList = profile.getPortfolioList();
                    if (userModel != null && portfolioList != null) {
                        // Applied to mCurrentUser, which is the earlier instance when setNewUser
                        // kept an existing profile with the same uuid.
                        mCurrentUser.setPortfolioList(portfolioList);
                    }
                }
                PortfolioSyncManager.getInstance().syncPortfolios(false);
                getCurrentUser().updateSettings(false);
            } else {
                PortfolioSyncManager.getInstance().syncPortfolios(true);
                if (userProfileExist) {
                    //获取最新的个人设置
                    getCurrentUser().querySettings(false);
                }else{
                    getCurrentUser().querySettings(true);
                }
            }
            // The token fields go on the current instance and are persisted by saveUserData.
            mCurrentUser.setRefreshToken(loginEvent.refreshToken);
            mCurrentUser.setTokenExpireTime(loginEvent.tokenExpireTime);
            mCurrentUser.setType(loginEvent.loginInfo.getLoginType());
            saveUserData();
            // The current profile is reached through the application's UserContext rather than
            // this instance.
            MainApplication mainApplication= (MainApplication) SystemUtils.getContext();
            UserContext mUserContext= mainApplication.getUserContext();
            UserProfile currentUserProfile=mUserContext.getCurrentUser();
            currentUserProfile.checkWatchListIndexes(false);
        }

        @Subscribe
        public void onEvent(UserLogoutEvent event) {
            // If the current user is already anonymous, setNewUser keeps it, so this explicit
            // logout is the only one it gets.
            mCurrentUser.logout();
            setNewUser(loadUserProfile(ANONYMOUS_USER_UUID));
        }

        @Subscribe
        public void onEvent(SettingChangedEvent event) {
            // Every setting change rewrites the whole current profile to preferences.
            saveUserData();
        }

        @Subscribe
        public void onEvent(ErrorResponse errorResponse) {
            // Only the two token-error codes are handled; any other error is ignored.
            if (errorResponse != null && (TextUtils.equals("auth.token.expire", errorResponse.code)
                    || TextUtils.equals("auth.token.req", errorResponse.code))) {
                // The login screen is requested only for a logged-in user, and only when no
                // LoginFragment is already showing.
                if (isLogin() && !LoginFragment.isShowing) {
                    EventBus.getDefault().post(new FragmentRequest(new LoginFragment()));
                }
            }
        }

        @Subscribe
        public void onEvent(RefreshToken refreshToken) {
            // The session access token is updated first, then the profile takes the new token and
            // is saved.
            AppSession.setAccessToken(refreshToken.accessToken);
            getCurrentUser().updateToken(refreshToken);
            saveUserData();
        }
    }

    public boolean isLogin() {
        // Reads the user through the application's UserContext. All three must hold: the user is
        // not anonymous, the session uuid is non-empty and the access token is non-empty.
        return !((MainApplication)SystemUtils.getContext()).getUserContext().getCurrentUser().isAnonymousUser()
                    &&!TextUtils.isEmpty(AppSession.getUuid())&&!TextUtils.isEmpty(AppSession.getAccessToken());
    }
}
