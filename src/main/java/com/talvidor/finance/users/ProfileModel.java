/*
 * Observable login flag and user details for data binding, starting as logged out with empty
 * strings; bound views update when a field is set.
 */
package com.talvidor.finance.users;

import android.databinding.ObservableField;

public class ProfileModel {
    public ObservableField<Boolean> mIsLogined = new ObservableField<>(false);
    public ObservableField<String> mUserNickname = new ObservableField<>("");
    public ObservableField<String> mUserEmail = new ObservableField<>("");
    public ObservableField<String> mUserAvatarUrl = new ObservableField<>("");
    public ObservableField<String> mUserPhone = new ObservableField<>("");

}
