/*
 * Holds one UserProfile in a final field set only by the constructor.
 */
package com.talvidor.finance.usercenter.login;

import com.talvidor.finance.usercenter.common.UserProfile;

public class UserProfileHolder {
    public final UserProfile profile;

    public UserProfileHolder(UserProfile profile) {
        this.profile = profile;
    }
}
