/*
 * Shows a two-button confirm dialog whose OK and Cancel buttons both report to one
 * OnDialogCallbackListener. OkClickListener and CancelClickListener each call that callback and
 * then dismiss the dialog.
 */
package com.talvidor.finance.utils;

import android.content.Context;

import com.talvidor.finance.users.base.OnDialogCallbackListener;
import com.talvidor.finance.widget.DialogBuilder;

public class DialogUtils {

    /**
     * 显示两个按钮对话框
     *
     * @param c        Context
     * @param title    对话框标题
     * @param message  对话框主体消息
     * @param listener 点击“OK”、“Cancel”时的响应事件
     */
    public static void showConfirmDialog(Context c, String title, String message, OnDialogCallbackListener listener) {
        DialogBuilder db = new DialogBuilder(c);
        db.setTitle(title);
        db.setMessage(message);
        db.setPositiveButtonRes(android.R.string.ok, new OkClickListener(listener));
        db.setNegativeButtonRes(android.R.string.cancel, new CancelClickListener(listener));
        db.show();

    }
}
