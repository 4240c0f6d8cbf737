/*
 * Subclass of the framework AlertDialog whose three protected constructors pass their arguments
 * unchanged to the matching super constructors, so instances come from subclasses or this package.
 */
package com.talvidor.finance.widget;

import android.app.AlertDialog;
import android.content.Context;

public class BaseAlertDialog extends AlertDialog {

    protected BaseAlertDialog(Context context) {
        super(context);
    }

    protected BaseAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected BaseAlertDialog(Context context, int theme) {
        super(context, theme);
    }
}
