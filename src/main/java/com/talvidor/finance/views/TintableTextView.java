/*
 * Reads two colour lists and two modes from attributes, then tints every compound drawable and the
 * background with them. The constructors call readAttributes and then applyTint, and the
 * setCompoundDrawables override tints drawables set later with the same fields. tint is the shared
 * step that wraps one drawable.
 */
package com.talvidor.finance.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose compound drawables follow tintColor and whose background follows bgTintColor,
 * read like {@link TintableImageView}'s: the mode attributes are ordinals of PorterDuff.Mode.
 */
public class TintableTextView extends AppCompatTextView {

	/**
	 * Null when the attribute is absent, which leaves compound drawables untinted.
	 */
	private ColorStateList tintList;
	private PorterDuff.Mode tintMode;
	private ColorStateList bgTintList;
	private PorterDuff.Mode bgTintMode;

	public TintableTextView(Context context) {
		super(context);
	}

	public TintableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0);
		applyTint();
	}

	public TintableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs, defStyleAttr);
		applyTint();
	}

	static Drawable tint(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
		if (drawable == null || tint == null) {
			return drawable;
		}
		// mutate keeps the tint from reaching other users of the same drawable state, and wrap
		// lets DrawableCompat apply a tint list on older platform versions.
		Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
		DrawableCompat.setTintList(wrapped, tint);
		// With no mode given, the drawable keeps its default tint mode.
		if (mode != null) {
			DrawableCompat.setTintMode(wrapped, mode);
		}
		return wrapped;
	}

	private void applyTint() {
		Drawable[] drawables = getCompoundDrawables();
		if (tintList != null) {
			// Calls super directly, because the override would wrap the already tinted drawables a
			// second time. Drawables set while tintList was still null passed through untinted and
			// are tinted here, in the left, top, right, bottom order of getCompoundDrawables.
			super.setCompoundDrawables(tint(drawables[0], tintList, tintMode), tint(drawables[1], tintList, tintMode),
					tint(drawables[2], tintList, tintMode), tint(drawables[3], tintList, tintMode));
		}
		if (bgTintList != null) {
			ViewCompat.setBackgroundTintList(this, bgTintList);
			// A background mode is applied only together with a background colour list.
			if (bgTintMode != null) {
				ViewCompat.setBackgroundTintMode(this, bgTintMode);
			}
		}
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawables(tint(left, tintList, tintMode), tint(top, tintList, tintMode),
				tint(right, tintList, tintMode), tint(bottom, tintList, tintMode));
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		final TypedArray ta = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.TintableTextView,
				defStyleAttr, 0);
		try {
			tintList = ta.getColorStateList(FinanceViewResources.Styleable.TintableTextView_tintColor);
			bgTintList = ta.getColorStateList(FinanceViewResources.Styleable.TintableTextView_bgTintColor);
			tintMode = modeAt(ta.getInt(FinanceViewResources.Styleable.TintableTextView_colorTintMode, -1));
			bgTintMode = modeAt(ta.getInt(FinanceViewResources.Styleable.TintableTextView_colorBgTintMode, -1));
		} finally {
			// recycle in finally releases the TypedArray even when a read throws.
			ta.recycle();
		}
	}

	/**
	 * -1 (attribute absent) or an ordinal out of range keeps the default mode.
	 */
	private static PorterDuff.Mode modeAt(int index) {
		PorterDuff.Mode[] modes = PorterDuff.Mode.values();
		return index >= 0 && index < modes.length ? modes[index] : null;
	}
}
