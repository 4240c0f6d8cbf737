/*
 * Immutable event carrying the outcome of a successful sign-in: the server uuid, the token pair
 * with its expiry, whether local data is merged, what triggered it and the login type.
 */
package com.talvidor.finance.usercenter.login;

import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.common.UserProfile;

/**
 * Posted on the event bus once a login or registration has succeeded. userId and uuid carry the
 * same server uuid; mergeLocal is true when the anonymous user's local data should follow the new
 * account (registration), false when the server copy wins (login).
 */
public class UserLoginEvent {
    public final String uuid;
    public final String userId;
    public final String accessToken;
    public final String refreshToken;
    public final String tokenExpireTime;
    public final boolean mergeLocal;
    public final RegisterLoginBaseModel.LoginTrigger trigger;
    public final UserProfile.LoginType loginInfo;

    /**
     * Takes the uuid once and fills both uuid and userId from it, so subscribers reading either
     * field get the same id. The token strings are stored as given, and tokenExpireTime is not
     * parsed.
     */
    public UserLoginEvent(String uuid, String accessToken, String refreshToken, String tokenExpireTime,
                          boolean mergeLocal, RegisterLoginBaseModel.LoginTrigger trigger,
                          UserProfile.LoginType loginInfo) {
        this.uuid = uuid;
        this.userId = uuid;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenExpireTime = tokenExpireTime;
        this.mergeLocal = mergeLocal;
        this.trigger = trigger;
        this.loginInfo = loginInfo;
    }
}
