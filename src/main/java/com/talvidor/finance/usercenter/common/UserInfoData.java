/*
 * A serializable holder of one user's account data, plus the token renewal check.
 * checkRefreshToken guards itself with a transient in-flight flag and asks isTokenExpiring, which
 * parses the stored expiry string through parseExpireTime, before calling the passport service.
 * The rest are plain accessors.
 */
package com.talvidor.finance.usercenter.common;

import android.text.TextUtils;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.RefreshToken;
import com.talvidor.finance.networkapi.beans.ThirdAccount;
import com.talvidor.finance.networkapi.passportapi.PassportAppApi;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * The account part of a user profile: identity, tokens and the fields shown on the profile page.
 * Saved with the profile as JSON, so every field here is plain data.
 */
public class UserInfoData implements Serializable {
    /**
     * A token that expires within this time is renewed ahead.
     */
    private static final long REFRESH_AHEAD_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * The patterns are tried in order and the first that parses wins. The last has no zone, so it
     * is read in the device's default time zone.
     */
    private static final String[] EXPIRE_TIME_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss"};

    private String uuid;
    private String accessToken;
    private String refreshToken;
    private String tokenExpireTime;
    private int type;
    private String name;
    private String email;
    private String phone;
    private String sex;
    private String birthday;
    private String signature;
    private String location;
    private String avatarRemoteUrl;
    private ThirdAccount[] thirdAccounts;

    /**
     * Transient, so it is never saved. It stops a second renewal request while one is in flight,
     * and both callbacks clear it.
     */
    private transient boolean mRefreshing;

    public UserInfoData(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Asks the passport service for a new token when the stored one is expired or about to be. The
     * new token is posted on the event bus, where the user context stores it.
     */
    public void checkRefreshToken() {
        // Skipped when there is no refresh token, since there is nothing to renew with.
        if (mRefreshing || TextUtils.isEmpty(refreshToken) || !isTokenExpiring(System.currentTimeMillis())) {
            return;
        }
        mRefreshing = true;
        PassportAppApi.reFreshToken(refreshToken, new RequestListener<RefreshToken>() {
            @Override
            public void onSuccess(Call<RefreshToken> call, RefreshToken token) {
                mRefreshing = false;
                // A response without an access token is dropped, and the stored token stays as it
                // is.
                if (token != null && !TextUtils.isEmpty(token.accessToken)) {
                    EventBus.getDefault().post(token);
                }
            }

            @Override
            public void onFailure(ErrorResponse error) {
                mRefreshing = false;
            }
        });
    }

    /**
     * True when the expiry time is unknown, unreadable, past, or within a day of now.
     */
    boolean isTokenExpiring(long now) {
        Date expire = parseExpireTime(tokenExpireTime);
        // Example: an expiry two hours away leaves 7,200,000 ms, below the 86,400,000 ms margin,
        // so it counts as expiring; one two days away does not.
        return expire == null || expire.getTime() - now < REFRESH_AHEAD_MILLIS;
    }

    private static Date parseExpireTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // A string of digits is taken as milliseconds since the epoch; one too long for a long
        // makes parseLong throw.
        if (TextUtils.isDigitsOnly(time)) {
            return new Date(Long.parseLong(time));
        }
        for (String pattern : EXPIRE_TIME_PATTERNS) {
            try {
                // SimpleDateFormat keeps parse state, so a new one is made for each attempt
                // instead of being shared.
                return new SimpleDateFormat(pattern, Locale.US).parse(time);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        // No pattern matched, and the caller treats that as expiring.
        return null;
    }

    /**
     * uuid has no setter, so it is fixed when the object is built.
     */
    public String getUuid() {
        return uuid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        // An empty or null value turns checkRefreshToken off.
        this.refreshToken = refreshToken;
    }

    public String getTokenExpireTime() {
        return tokenExpireTime;
    }

    public void setTokenExpireTime(String tokenExpireTime) {
        // Read by parseExpireTime as epoch milliseconds in digits, or in one of
        // EXPIRE_TIME_PATTERNS.
        this.tokenExpireTime = tokenExpireTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAvatarRemoteUrl() {
        return avatarRemoteUrl;
    }

    public void setAvatarRemoteUrl(String avatarRemoteUrl) {
        this.avatarRemoteUrl = avatarRemoteUrl;
    }

    public ThirdAccount[] getThirdAccounts() {
        return thirdAccounts;
    }

    public void setThirdAccounts(ThirdAccount[] thirdAccounts) {
        // The array is stored by reference, not copied.
        this.thirdAccounts = thirdAccounts;
    }
}
