/*
 * Handles a tap on a region row. It saves the item's id and name in the current user's profile,
 * then posts a Pop FragmentRequest on the default EventBus to close the picker.
 */
package com.talvidor.finance.settings.region;

import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.usercenter.common.UserProfile;

class RegionItemClickHandler implements OnRegionItemClickListener {
    final RegionListController owner;

    RegionItemClickHandler(RegionListController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v, RegionItem item) {
        // Set user region
        UserProfile.getCurrentUser().setStringValue("user_region_id", item.regionId.get());
        UserProfile.getCurrentUser().setStringValue("user_region", item.regionName.get());
        // Posted only after both profile values are written, so the screen that is returned to can
        // read the new region.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
    }
}
