/*
 * Click handler that closes the screen by finishing the activity that hosts the owning category
 * detail fragment.
 */
package com.talvidor.finance.market.commodity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CategoryDetailFragment owner;

    BackClickListener(CategoryDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }
}
