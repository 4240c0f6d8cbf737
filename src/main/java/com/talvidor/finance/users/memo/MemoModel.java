/*
 * Observable fields for the memo screen's binding: the count text, a date text, and whether the
 * list is empty.
 */
package com.talvidor.finance.users.memo;

import android.databinding.ObservableField;

public class MemoModel {
    public ObservableField<String> messageContent = new ObservableField<>("");
    public ObservableField<String> messageDate = new ObservableField<>("");
    public ObservableField<Boolean> mIsMemoEmpty = new ObservableField(false);
}
