/*
 * Keeps one process-wide progress dialog, built lazily for the activity SystemUtils returns at
 * that moment, indeterminate and reused across show calls that only swap its message. hide keeps
 * the instance for reuse, while dismiss discards it so the next show builds a fresh dialog for the
 * then-current activity.
 */
package com.talvidor.finance.utils;

import android.app.ProgressDialog;

import com.talvidor.finance.util.SystemUtils;

public class LoadingDialog {

    private ProgressDialog dialog;

    private LoadingDialog() {
    }

    private static LoadingDialog instance = new LoadingDialog();

    public static LoadingDialog getInstance() {
        return instance;
    }

    /**
     * Resolves the string through the current activity's resources, so an activity must be
     * available.
     */
    public void show(int resID) {
        this.show(SystemUtils.getActivity().getResources().getString(resID));
    }

    public void show(int resID, boolean cancelable) {
        this.show(SystemUtils.getActivity().getResources().getString(resID), cancelable);
    }

    public void show(String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(SystemUtils.getActivity());
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
        }
        dialog.setMessage(msg);
        dialog.show();
    }

    public void show(String msg, boolean cancelable) {
        if (dialog == null) {
            dialog = new ProgressDialog(SystemUtils.getActivity());
            dialog.setIndeterminate(true);
            dialog.setCancelable(cancelable);
        }
        dialog.setMessage(msg);
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
