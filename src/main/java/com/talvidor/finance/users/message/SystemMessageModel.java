/*
 * Holds the observable values the message layout binds to; mIsMessageEmpty starts true, so the
 * empty state shows before any page loads.
 */
package com.talvidor.finance.users.message;

import android.databinding.ObservableField;

public class SystemMessageModel {

    public ObservableField<String> messageContent = new ObservableField<>("");


    public ObservableField<String> messageDate = new ObservableField<>("");


    public ObservableField<Boolean> mIsMessageEmpty = new ObservableField<>(true);

}
