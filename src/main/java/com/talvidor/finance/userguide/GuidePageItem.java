/*
 * Pager entry contract: a fragment to show and its page title.
 */
package com.talvidor.finance.userguide;

import android.support.v4.app.Fragment;

/**
 * @see GuidePage
 */
public interface GuidePageItem {

	Fragment getFragment();

	String getTitle();
}
