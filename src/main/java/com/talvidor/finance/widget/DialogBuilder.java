/*
 * Fluent wrapper around the support AlertDialog.Builder: each setter forwards to the builder and
 * returns this so calls chain, and the Res variants take resource ids instead of text. show()
 * builds and displays the dialog, keeps it, and recolors its message text from ResourceManager.
 * getDialog() and setSize() reuse that kept dialog or, before show(), create one without showing
 * it. Configure the builder before the dialog exists, because builder setters do not change a
 * dialog already built.
 */
package com.talvidor.finance.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Wraps an {@link android.support.v7.app.AlertDialog.Builder} and keeps the dialog it creates.
 */
public class DialogBuilder {
	private final AlertDialog.Builder builder;
	private AlertDialog dialog;

	public DialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public DialogBuilder setTitle(CharSequence title) {
		builder.setTitle(title);
		return this;
	}

	public DialogBuilder setTitleRes(int title) {
		builder.setTitle(title);
		return this;
	}

	public DialogBuilder setMessage(CharSequence message) {
		builder.setMessage(message);
		return this;
	}

	public DialogBuilder setPositiveButton(CharSequence message, DialogInterface.OnClickListener callback) {
		builder.setPositiveButton(message, callback);
		return this;
	}

	public DialogBuilder setPositiveButtonRes(int message, DialogInterface.OnClickListener callback) {
		builder.setPositiveButton(message, callback);
		return this;
	}

	public DialogBuilder setNegativeButton(CharSequence message, DialogInterface.OnClickListener callback) {
		builder.setNegativeButton(message, callback);
		return this;
	}

	public DialogBuilder setNegativeButtonRes(int message, DialogInterface.OnClickListener callback) {
		builder.setNegativeButton(message, callback);
		return this;
	}

	public DialogBuilder setNeutralButton(CharSequence message, DialogInterface.OnClickListener callback) {
		builder.setNeutralButton(message, callback);
		return this;
	}

	public DialogBuilder setNeutralButtonRes(int message, DialogInterface.OnClickListener callback) {
		builder.setNeutralButton(message, callback);
		return this;
	}

	public DialogBuilder setSingleChoiceItems(CharSequence[] chars, int checked,
	                                          DialogInterface.OnClickListener listener) {
		builder.setSingleChoiceItems(chars, checked, listener);
		return this;
	}

	public DialogBuilder setSingleChoiceAdapter(ListAdapter adapter, int checked,
	                                            DialogInterface.OnClickListener listener) {
		builder.setSingleChoiceItems(adapter, checked, listener);
		return this;
	}

	public DialogBuilder setMultiChoiceItems(CharSequence[] chars, boolean[] checked,
	                                         DialogInterface.OnMultiChoiceClickListener listener) {
		builder.setMultiChoiceItems(chars, checked, listener);
		return this;
	}

	public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
		builder.setOnDismissListener(listener);
		return this;
	}

	public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
		builder.setOnCancelListener(listener);
		return this;
	}

	public DialogBuilder setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	public DialogBuilder setView(View view) {
		builder.setView(view);
		return this;
	}
	
	public DialogBuilder show() {
		dialog = builder.show();
		// The message view is looked up only after show() has built the dialog, and it may be
		// null, in which case no color is applied.
		TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
		if (messageView != null)
			messageView.setTextColor(ResourceManager.getInstance().getNeutralTextColor());
		return this;
	}
	
	/**
	 * Values of zero or below keep the current width or height, so setSize(600, 0) changes only
	 * the width, to 600 px; the negative layout constants such as MATCH_PARENT cannot be passed
	 * through. Called before show(), it sizes the dialog made by getDialog(), and a later show()
	 * builds a new dialog from the builder and stores that one instead.
	 */
	public DialogBuilder setSize(int width, int height) {
		AlertDialog dialog = getDialog();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

		if (width > 0)
			params.width = width;
		
		if (height > 0)
			params.height = height;

		dialog.getWindow().setAttributes(params);
		return this;
	} 
	
	/**
	 * Creates the dialog lazily with create(), which does not display it, and returns the same
	 * instance on later calls until show() replaces it.
	 */
	public AlertDialog getDialog() {
		if (dialog == null)
			dialog = builder.create();
		return dialog;
	}
}
