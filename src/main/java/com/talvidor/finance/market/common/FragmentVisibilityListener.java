/*
 * Callbacks telling a fragment its page has resumed or paused.
 */
package com.talvidor.finance.market.common;

public interface FragmentVisibilityListener {
    void onResumeFragment();
    void onPauseFragment();
}
