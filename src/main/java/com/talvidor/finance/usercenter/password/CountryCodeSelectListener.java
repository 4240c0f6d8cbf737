/*
 * Applies a region picked from the popup to the reset model and to the account input.
 */
package com.talvidor.finance.usercenter.password;

import com.talvidor.finance.usercenter.common.RegistrableRegionsManager;
import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;

class CountryCodeSelectListener implements SpinnerItemListener {
    final CountryCodeClickListener parent;
    CountryCodeSelectListener(CountryCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSpinnerItemClicked(SpinnerItem item) {
        if (item != null) {
            // mRegionIsoCodePlusName and mRegionCountryCallingCode are read as parallel lists: the
            // index of the item's isoCode in the first picks the calling code in the second. An
            // isoCode that is not in the list gives index -1, and get throws.
            parent.fragment.model.mUserCountryCode.set(RegistrableRegionsManager
                    .getInstance().mRegionCountryCallingCode.get(RegistrableRegionsManager
                            .getInstance().mRegionIsoCodePlusName.indexOf(item.isoCode)));
            parent.fragment.binding.mAccountInput.setText("+" +
                    RegistrableRegionsManager.getInstance().mRegionCountryCallingCode
                    .get(RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName.indexOf(item.isoCode)));
        }
    }
}
