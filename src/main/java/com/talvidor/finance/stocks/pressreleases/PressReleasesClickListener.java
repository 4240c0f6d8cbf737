/*
 * Retry handler for the error view: shows the loading spinner again and reloads bulletins and
 * events through the fragment's layout and binding.
 */
package com.talvidor.finance.stocks.pressreleases;

import android.view.View;

class PressReleasesClickListener implements View.OnClickListener {
    final PressReleasesFragment fragment;

    PressReleasesClickListener(PressReleasesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.loadingProgressView.setVisibility(View.VISIBLE);
        fragment.layout.loadData(fragment.binding);
    }
}
