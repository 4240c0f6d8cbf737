package com.talvidor.finance.widget;

import android.support.annotation.IdRes;
import android.view.View;

/**
 * Holds a fragment's root view and looks up views in it.
 */
public class FragmentViewWrapper {
	/**
	 * All lookups search only inside this root view.
	 */
	public final View fragmentView;
	
	public FragmentViewWrapper(View fragmentView) {
		this.fragmentView = fragmentView;
	}

	public View findViewById(@IdRes int id) {
		return fragmentView.findViewById(id);
	}
}
