/*
 * Builds and shows the customize screen. newInstance stores the two category trees, creates a
 * SelectionSession and fills its groups from the target tree, marking a cell checked when its
 * ticker appears in the source tree. It then resets the shared SelectionManager and seeds it from
 * the first source category. onCreateView binds the session, attaches an ItemClickHandler for taps
 * and a KeyBackListener for the back key, and takes focus so that listener gets key events.
 */
package com.talvidor.finance.utils.selection;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.CustomizeCategorySelectionBinding;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.custom.CategoryTree;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.utils.customize.CustomizeItem;

public class CustomizeFragment extends BaseFragment {
    private SelectionSession model;
    CustomizeCategorySelectionBinding binding;
    CategoryTree sourceSections;
    CategoryTree targetSections;

    /**
     * Fields are set directly instead of through arguments, so they are lost if the fragment is
     * recreated from saved state; such a fragment closes itself.
     */
    public static CustomizeFragment newInstance(String title, CategoryTree source,
                                                CategoryTree target, String id, int min, int max) {
        CustomizeFragment fragment = new CustomizeFragment();
        fragment.sourceSections = source;
        fragment.targetSections = target;
        fragment.model = new SelectionSession(title, id, min, max);
        // Must run after model and both trees are set, since it reads targetSections, calls
        // containsTicker on sourceSections and adds to model.groups.
        fragment.loadCategories();

        // Clearing first drops choices left from an earlier screen, because the list is static and
        // shared; source must hold at least one category, since its first one is read below.
        SelectionManager.getInstance().clear();
        // Items of the first source category start out selected, except the "-1" entry
        for (CategoryTree.CategoryItem item : source.getCategories().get(0).getItems()) {
            if(!"-1".equals(item.tickerId)) {
                SelectionItem selectionItem = new SelectionItem(item.title, item.tickerId, item.region);
                SelectionManager.getInstance().add(selectionItem);
            }
        }

        return fragment;
    }

    private void loadCategories(){
        for(CategoryTree.Category category : targetSections.getCategories()){
            int index = this.addCategory(category.name);
            for(CategoryTree.CategoryItem item : category.getItems()){
                // The target item's checked flag becomes the cell's selectable flag, and presence
                // in the source tree becomes its checked state; for example, a target ticker that
                // is also listed in any source category starts checked.
                this.addItem(index, item.title, item.tickerId, item.checked, containsTicker(item.tickerId));
            }
        }
    }

    /**
     * Linear scan over every item of every source category; each source tickerId must be non-null
     * because equals is called on it.
     */
    private boolean containsTicker(String tickerID){
        for(CategoryTree.Category category : sourceSections.getCategories()){
            for (CategoryTree.CategoryItem item : category.getItems()){
                if(item.tickerId.equals(tickerID)){
                    return true;
                }
            }
        }

        return false;
    }

    private int addCategory(String name){
        ItemGroup group = new ItemGroup();
        group.name = name;
        model.groups.add(group);
        // The group was just appended, so this is its index, size minus one.
        return model.groups.indexOf(group);
    }

    private void addItem(int categoryIndex, String name, String symbol, boolean selected, boolean checked){
        CustomizeItem item = new CustomizeItem();
        item.symbol = symbol;
        item.selectable = selected;
        item.name = name;
        item.checked.set(Boolean.valueOf(checked));

        // When the lookup finds nothing, regionName and countryCode stay null.
        TickerTuple ticker = GlobalIndexManager.getInstance().getTickerTuple(symbol);
        if(ticker != null){
            item.regionName = RegionManager.getInstance().getCountryNameFromIsoCode
                    (ticker.countryISOCode);
            item.countryCode = ticker.countryISOCode;
        }

        model.groups.get(categoryIndex).items.add(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (model == null) {
            // Rebuilt by the system without newInstance, so there is no list to show: the screen
            // closes and the one below it shows again.
            getFragmentManager().popBackStack();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (model == null) {
            // Returning null leaves no view while the pop requested in onCreate takes effect.
            return null;
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.customize_category_selection,
                container, false);

        binding.setData(model);

        // The handler registers itself with EventBus when constructed and unregisters while its
        // view is detached.
        binding.setSelection(new ItemClickHandler(container.getContext(), binding));

        // Focus on the root is needed for setOnKeyListener to receive the back key.
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        binding.getRoot().setOnKeyListener(new KeyBackListener(this));

        return binding.getRoot();
    }
}
