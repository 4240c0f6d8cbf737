/*
 * Observable creation time, content and title strings for the message detail screen, each starting
 * empty so bound views read a non-null value first.
 */
package com.talvidor.finance.users.message;

import android.databinding.ObservableField;

public class MessageDetailModel {
   public ObservableField<String> mCreateTime = new ObservableField<>("");
   public ObservableField<String> mContent = new ObservableField<>("");
   public ObservableField<String> mTitle = new ObservableField<>("");
}
