/*
 * Shows an editable list built from a CategoryTree so the user can review and delete entries, then
 * hands the result to a selection screen. newInstance copies each category and its items into a
 * CustomizeViewModel of CustomizeGroups before the fragment is attached. onCreate adds a sentinel
 * entry to the first group and registers an EventBus subscriber, and the bound view gets an
 * EditActionHandler for its clicks. When a CategoryChangedEvent arrives, the tree's first category
 * is rebuilt from the first group's items and a CustomizeFragment is requested with the same trees
 * and limits.
 */
package com.talvidor.finance.utils.custom;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.CustomizeCategoryBinding;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.customize.CustomizeItem;
import com.talvidor.finance.utils.selection.CategoryChangedEvent;
import com.talvidor.finance.utils.selection.CustomizeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomizeCategoryFragment extends BaseFragment {
    private static final String TAG = "CustomizeCategoryFragment";

    private CustomizeViewModel viewModel;
    private final SelectionEventHandler selectionListener = new SelectionEventHandler();
    private CustomizeCategoryBinding binding;

    public static String PLACEHOLDER_ID_1 = "0xFFFFF";
    public static String PLACEHOLDER_ID_2 = "0xFFFFE";
    public static String PLACEHOLDER_ID_3 = "0xFFFFD";
    public static String INTERESTED_MARKETS_CATEGORY = "0xFFFFC";
    public static String PLACEHOLDER_ID_5 = "0xFFFFB";
    /**
     * Group names. The finished selection is posted as a CategoryModel titled with the group name
     * it was opened with, and listeners compare that title with these constants by reference, so
     * each screen that edits the same list opens with the very same constant.
     */
    public static final String WATCH_LIST_CATEGORY_TITLE = "watch_list";
    /**
     * TYPE_INDEX and SELECTION_MODE refer to the same String object as WATCH_LIST_CATEGORY_TITLE,
     * so a reference comparison against any of the three matches.
     */
    public static final String TYPE_INDEX = WATCH_LIST_CATEGORY_TITLE;
    public static final String SELECTION_MODE = WATCH_LIST_CATEGORY_TITLE;
    public static final String GLOBAL_INDICES_CATEGORY = "global_indices";
    public static final String TYPE_GLOBAL_INDICES = GLOBAL_INDICES_CATEGORY;
    public static final String INTERESTED_REGIONS_CATEGORY = "interested_regions";
    /** Names of the setting categories whose change events carry them. */
    public static final String FUND_CATEGORY = "fund";
    /** The markets of interest: their selection screen posts its change under this name. */
    public static final String TYPE_SETTINGS = INTERESTED_MARKETS_CATEGORY;
    /**
     * The tree being edited; its first category is overwritten from the view model when a
     * CategoryChangedEvent arrives.
     */
    CategoryTree categories;
    /**
     * Passed unchanged to the CustomizeFragment that follows.
     */
    CategoryTree otherCategories;
    String categoryName;
    private int minSelection;
    /**
     * Holds newInstance's minReserve and is passed to CustomizeFragment as its last argument.
     */
    private int maxSelection;

    /**
     * The fields are set directly instead of through arguments, so this state is lost if the
     * system recreates the fragment; such a fragment closes itself.
     */
    public static  CustomizeCategoryFragment newInstance( String title, String categoryName,
            CategoryTree categories, CategoryTree otherCategories,  final String groupName,
            final int minReserve, final int minSelection){
        CustomizeCategoryFragment ret = new CustomizeCategoryFragment();
        ret.categories = categories;
        ret.otherCategories = otherCategories;
        ret.viewModel = new CustomizeViewModel(title, groupName, minReserve);
        ret.categoryName = categoryName;
        ret.minSelection = minSelection;
        // minReserve is stored twice: as the view model's reserve and as maxSelection for the next
        // screen.
        ret.maxSelection = minReserve;
        // Fills viewModel.groups before attachment, which onCreate and onCreateView depend on;
        // categories must be non-null here.
        ret.loadCategories();
        return ret;
    }

    private void loadCategories(){
        for(CategoryTree.Category topCategory: categories.getCategories()){
            int categoryIndex = addCategory(topCategory.name);
            for(CategoryTree.CategoryItem topItem: topCategory.getItems()) {
                // Each tree item's checked flag goes into the selectable parameter, and every item
                // starts unchecked in the editor.
                addTicker(categoryIndex, topItem.title, topItem.tickerId, topItem.checked, false);
            }
        }
    }

    private int addCategory(String categoryName)
    {
        CustomizeGroup category = new CustomizeGroup();
        category.type = categoryName;
        viewModel.groups.add(category);
        // Uses the same append-then-indexOf pattern as CategoryTree.addCategory; CustomizeGroup
        // does not override equals, so this yields the new group's position.
        return viewModel.groups.indexOf(category);
    }

    private void addTicker(int categoryIndex, String title, String tickerId, boolean selectable, boolean checked){
        CustomizeItem customizeItem = new CustomizeItem();
        customizeItem.symbol = tickerId;
        customizeItem.selectable = selectable;
        customizeItem.name = title;
        customizeItem.checked.set(checked);
        // Region name and country code are filled only for tickers the global index manager knows;
        // other tickers keep the item defaults.
        TickerTuple tuple = GlobalIndexManager.getInstance().getTickerTuple(tickerId);
        if (tuple != null) {
            customizeItem.regionName = RegionManager.getInstance().getCountryNameFromIsoCode(tuple.countryISOCode);
            customizeItem.countryCode = tuple.countryISOCode;
        }

        viewModel.groups.get(categoryIndex).items.add(customizeItem);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewModel == null) {
            // Rebuilt by the system without newInstance, so there is no tree to edit: the screen
            // closes and the one below it shows again.
            getFragmentManager().popBackStack();
            return;
        }
        // Only the first group gets the sentinel, and refreshSelection subtracts exactly one item
        // for it.
        CustomizeGroup.ensureSentinelItem(viewModel.groups.get(0).items);
        // Registration spans onCreate to onDestroy rather than the view's lifetime.
        EventBus.getDefault().register(selectionListener);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Matches the early exit in onCreate: no view is built for a fragment that is popping
        // itself.
        if (viewModel == null) {
            return null;
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.customize_category, container, false);
        binding.setViewModel(viewModel);
        // minSelection becomes the handler's minCount, which drives the shared deleteEnabled flag.
        binding.setActionListener(new EditActionHandler(container.getContext(), binding, minSelection));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(selectionListener);
        super.onDestroy();
    }

    public class SelectionEventHandler {
        @Subscribe
        public void onSelectionChanged(CategoryChangedEvent event) {
            // Only category 0 is rewritten; other categories keep what newInstance received.
            categories.getCategories().get(0).getItems().clear();
            for (CustomizeItem item : viewModel.groups.get(0).items) {
                // Every item of group 0 is copied, the sentinel included. The item's selectable
                // flag becomes the tree item's checked field; the editor's checked state is not
                // carried over.
                CategoryTree.CategoryItem categoryItem = new CategoryTree.CategoryItem(item.name, item.symbol, item.selectable);
                categories.getCategories().get(0).getItems().add(categoryItem);
            }

            // A new CustomizeFragment is built each time and posted as a FragmentRequest; this
            // fragment does not remove itself here.
            CustomizeFragment fragment = CustomizeFragment.newInstance(categoryName, categories, otherCategories, viewModel.groupName, minSelection, maxSelection);
            EventBus.getDefault().post(new FragmentRequest(fragment));
        }
    }
}
