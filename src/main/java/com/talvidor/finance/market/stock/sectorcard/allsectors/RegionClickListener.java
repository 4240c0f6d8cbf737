/*
 * Opens a black-themed SpinnerPopup over the clicked view that lists the fragment's region names.
 * RegionItemListener handles the chosen entry.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import android.view.View;

import com.talvidor.finance.utils.spinner.SpinnerPopup;

class RegionClickListener implements View.OnClickListener {

    final AllSectorsFragment fragment;

    RegionClickListener(final AllSectorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new SpinnerPopup(v, fragment.regionNames, 0, new RegionItemListener(this),
                SpinnerPopup.SpinnerTheme.BLACK).show();
    }

}
