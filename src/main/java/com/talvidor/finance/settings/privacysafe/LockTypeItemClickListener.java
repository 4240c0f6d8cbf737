/*
 * Passes a tap in the lock-type popup list on to a LockTypeListener, using the tapped row position
 * as the lock type, and then dismisses the popup that shows the list.
 */
package com.talvidor.finance.settings.privacysafe;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

class LockTypeItemClickListener implements AdapterView.OnItemClickListener {
    final PrivacySafePresenter presenter;
    final PrivacySafePresenter.LockTypeListener listener;
    final ListPopupWindow window;

    LockTypeItemClickListener(final PrivacySafePresenter presenter,
                              final PrivacySafePresenter.LockTypeListener listener,
                              final ListPopupWindow window) {
        this.presenter = presenter;
        this.listener = listener;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used as the lock type index, so the list order must match the order
        // of lockTypes.
        listener.onLockTypeSelected(position);
        window.dismiss();
    }
}
