/*
 * Applies a pick from the region popup: the picked text is looked up in the region name list, and
 * the calling code at the same index of the parallel code list is stored in the model and shown
 * with a leading plus in the code field.
 */
package com.talvidor.finance.usercenter.registration;

import com.talvidor.finance.usercenter.common.RegistrableRegionsManager;
import com.talvidor.finance.utils.spinner.SpinnerItem;
import com.talvidor.finance.utils.spinner.SpinnerItemListener;

class RegionSelectedCallback implements SpinnerItemListener {
    final RegionPickerListener listener;

    RegionSelectedCallback(RegionPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSpinnerItemClicked(SpinnerItem item) {
        // A null item leaves both the model and the field untouched.
        if (item == null) {
            return;
        }
        listener.fragment.model.mUserCountryCode.set(
                RegistrableRegionsManager.getInstance().mRegionCountryCallingCode.get(
                        RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName.indexOf(item.text)));
        listener.fragment.binding.captchaInput.setText("+" +
                RegistrableRegionsManager.getInstance().mRegionCountryCallingCode.get(
                        RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName.indexOf(item.text)));
    }
}
