/*
 * Tints an ImageView's image and background with color state lists and blend modes read from XML
 * or set in code. Each image drawable passed in is run through ViewUtils.tintDrawable, and the
 * image is re-tinted whenever the view's drawable state changes, so state-dependent colors follow
 * states such as pressed or selected. The background tint list is also given to ViewCompat on
 * every re-tint.
 */
package com.talvidor.finance.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talvidor.finance.util.ViewUtils;

public class TintableImageView extends ImageView {

	private ColorStateList tintList;
	private PorterDuff.Mode tintMode;
	private ColorStateList bgTintList;
	private PorterDuff.Mode bgTintMode;

	/**
	 * Reads no attributes, so no tint applies until setTintColorList is called.
	 */
	public TintableImageView(Context context) {
		super(context);
	}

	public TintableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0);
	}

	public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs, defStyleAttr);
	}


	private void applyTint() {
		super.setImageDrawable(ViewUtils.tintDrawable(getDrawable(), tintList, tintMode));
		ViewCompat.setBackgroundTintList(this, bgTintList);
	}

	@Override
	protected void drawableStateChanged() {
		// Re-tints before the superclass updates drawable states, so the current image already
		// carries the tint.
		applyTint();
		super.drawableStateChanged();
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		// Any background set later is tinted with the current background list and mode.
		super.setBackgroundDrawable(ViewUtils.tintDrawable(background, bgTintList, bgTintMode));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(ViewUtils.tintDrawable(drawable, tintList, tintMode));
	}

	public void setTintColorList(ColorStateList tint) {
		// Compares by reference, so a different instance with the same colors still triggers a
		// re-tint.
		if (tint != this.tintList) {
			this.tintList = tint;
			applyTint();
		}
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		final TypedArray ta = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.TintableImageView, defStyleAttr, 0);
		final int count = ta.getIndexCount();
		try {
			for (int i = 0; i < count; i++) {
				final int attr = ta.getIndex(i);
				if (attr == FinanceViewResources.Styleable.TintableImageView_tintColor) {
					tintList = ta.getColorStateList(attr);
				} else if (attr == FinanceViewResources.Styleable.TintableImageView_colorTintMode) {
					// -1 means unset and leaves the mode as it was; other values index
					// PorterDuff.Mode by declaration order.
					int index = ta.getInt(attr, -1);
					if (index >= 0) {
						tintMode = PorterDuff.Mode.values()[index];
					}
				} else if (attr == FinanceViewResources.Styleable.TintableImageView_bgTintColor) {
					bgTintList = ta.getColorStateList(attr);
				} else if (attr == FinanceViewResources.Styleable.TintableImageView_colorBgTintMode) {
					int index = ta.getInt(attr, -1);
					if (index >= 0) {
						bgTintMode = PorterDuff.Mode.values()[index];
					}
				}
			}
		} finally {
			ta.recycle();
		}
	}
}
