/*
 * Applies a region picked from the calling code popup. The title's position in the region name
 * list selects the calling code at the same position, which is stored in the login model and shown
 * with a leading plus sign.
 */
package com.talvidor.finance.usercenter.login;

import com.talvidor.finance.usercenter.common.RegistrableRegionsManager;
import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;

class CountryCodeSelectListener implements SpinnerItemListener {
    final CountryCodeClickListener clickListener;

    CountryCodeSelectListener(CountryCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSpinnerItemClicked(SpinnerItem item) {
        // A null item leaves the current code unchanged. Otherwise the title must appear in
        // mRegionIsoCodePlusName, since both lists are read as parallel.
        if (item != null) {
            clickListener.fragment.loginModel.mUserCountryCode.set(RegistrableRegionsManager.getInstance().mRegionCountryCallingCode.get(RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName.indexOf(item.title)));
            clickListener.fragment.binding.accountTypeInput.setText("+" + RegistrableRegionsManager.getInstance().mRegionCountryCallingCode.get(RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName.indexOf(item.title)));
        }
    }
}
