/*
 * Runs the region list. The constructor loads the supported regions once from RegionManager,
 * initList sets up the RecyclerView and adapter, and each change to the search model's searchText
 * rebuilds the visible rows. The class is also the layout's click handler: back posts a Pop
 * request, and the clear button empties searchText, which returns onPropertyChanged to the full
 * list. initList must run before searchText changes, because onPropertyChanged uses the adapter.
 */
package com.talvidor.finance.settings.region;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FragmentChooseregionBinding;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.networkapi.beans.Region;

import java.util.ArrayList;
import java.util.List;

public class RegionListController extends Observable.OnPropertyChangedCallback implements View.OnClickListener {
    private FragmentChooseregionBinding binding;
    private RegionAdapter adapter;
    private ArrayList<Region> regions = new ArrayList<>();
    private OnRegionItemClickListener itemClickListener = new RegionItemClickHandler(this);

    public RegionListController(FragmentChooseregionBinding binding) {
        this.binding = binding;
        // Needs the binding to already hold its search model, otherwise getSearchModel() has
        // nothing to register on.
        binding.getSearchModel().searchText.addOnPropertyChangedCallback(this);
        regions = RegionManager.getInstance().getSupportedRegions();
    }

    public void initList() {
        binding.regionRecyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        adapter = new RegionAdapter();
        adapter.setOnItemClickListener(itemClickListener);
        // Starts with the empty filter, which shows every supported region.
        adapter.setItems(filterRegions(""));
        binding.regionRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds new RegionItem objects on each call, so a row's selected flag always starts false. An
     * empty filter copies every region. Otherwise only names that contain the text are kept, as a
     * case-sensitive substring: "Sp" matches "Spain" but "sp" does not.
     */
    private List<RegionItem> filterRegions(String filterText) {
        List<RegionItem> results = new ArrayList<>();
        for (Region region : regions) {
            if (!TextUtils.isEmpty(filterText)) {
                if (region.name.contains(filterText)) {
                    RegionItem item = new RegionItem();
                    item.regionName.set(region.name);
                    item.regionId.set(region.id);
                    item.callingCode.set(region.countryCallingCode);
                    item.isoCode.set(region.isoCode);
                    results.add(item);
                }
            } else {
                RegionItem item = new RegionItem();
                item.regionName.set(region.name);
                item.regionId.set(region.id);
                item.callingCode.set(region.countryCallingCode);
                item.isoCode.set(region.isoCode);
                results.add(item);
            }
        }
        return results;

    }

    @Override
    public void onClick(View v) {
        // Clicks from other view ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.fragment_back: {
                org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                break;
            }
            case R.id.search_clear: {
                // Does not touch the adapter directly: the change reaches onPropertyChanged, which
                // restores the full list.
                binding.getSearchModel().searchText.set("");
                break;
            }
        }
    }

    // Re-filters the list whenever the search text changes
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        String searchText = binding.getSearchModel().searchText.get();
        // Non-empty text is filtered only when the change comes from searchText; empty text always
        // restores the full list, whatever the sender.
        if (sender == binding.getSearchModel().searchText && !TextUtils.isEmpty(searchText)) {
            adapter.setItems(filterRegions(searchText));
            adapter.notifyDataSetChanged();
        } else if (TextUtils.isEmpty(searchText)) {
            adapter.setItems(filterRegions(""));
            adapter.notifyDataSetChanged();
        }
    }
}
