/*
 * Handles the selection screen's back button. A click from back_id saves the shared
 * SelectedCountryManager list to RegionManager, posts it on the default EventBus and then requests
 * a pop.
 */
package com.talvidor.finance.settings.b;

import android.content.Context;
import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.SettingCustomizeCategorySelectionBinding;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The back button saves the shared selection, posts it as INTERESTED_MARKETS_CATEGORY, then pops the
 * fragment.
 */
public class BackClickListener implements View.OnClickListener {
    protected Context context;
    private SettingCustomizeCategorySelectionBinding binding;

    public BackClickListener(Context context, SettingCustomizeCategorySelectionBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        if (v.getId() == R.id.back_id) {
            RegionManager.getInstance().updateInterestCountries(SelectedCountryManager.getInstance().getSelectedItems());
            CategoryItem item = new CategoryItem();
            item.name = CustomizeCategoryFragment.INTERESTED_MARKETS_CATEGORY;
            // The posted item holds the manager's own list object, not a copy, so subscribers that
            // keep it see any later changes to the selection.
            item.items = SelectedCountryManager.getInstance().getSelectedItems();
            EventBus.getDefault().post(item);
            // remove current fragment
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        }
    }
}
