/*
 * Callback pair a dialog invokes for its OK and Cancel clicks.
 */
package com.talvidor.finance.users.base;

public interface OnDialogCallbackListener {

    void onOkButtonClick();

    void onCancelButtonClick();

}
