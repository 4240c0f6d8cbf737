/*
 * Click listener on the error layout that sends both bulletin requests again through the
 * fragment's loadData.
 */
package com.talvidor.finance.stocks.bulletin;

import android.view.View;

class BulletinRetryListener implements View.OnClickListener {
    final BulletinFragment fragment;

    BulletinRetryListener(BulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData();
    }
}
