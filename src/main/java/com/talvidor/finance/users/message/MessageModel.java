/*
 * Observable id, name and date strings, each starting empty so bindings read a non-null value
 * before data is set.
 */
package com.talvidor.finance.users.message;

import android.databinding.ObservableField;

public class MessageModel {
   public ObservableField<String> mId = new ObservableField<>("");
   public ObservableField<String> mName = new ObservableField<>("");
   public ObservableField<String> date = new ObservableField<>("");
}
