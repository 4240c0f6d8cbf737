/*
 * The screen where the user picks interested markets from grouped country lists. A factory fills a
 * CategoryModel with one CategoryGroup per category of the full market tree, and checks each item
 * whose tickerId appears anywhere in the selected tree. The seeded factory also reloads the shared
 * SelectedCountryManager list from the first selected category. The view binds the model and a
 * BackClickListener, and keeps the chosen-countries header in sync through RefreshEvent. On each
 * resume it installs a back key listener that posts the current selection.
 */
package com.talvidor.finance.settings.b;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.SettingCustomizeCategorySelectionBinding;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.custom.CategoryTree;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.utils.customize.CustomizeItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategorySelectionFragment extends BaseFragment {
    private CategoryModel model;
    CategoryTree selectedMarkets;
    CategoryTree allMarkets;
    SettingCustomizeCategorySelectionBinding binding;
    private EventSubscriber subscriber = new EventSubscriber();

    /**
     * SelectedCountryManager is left untouched, so the header shows whatever is already stored
     * there. The model gets no subtitle, so any selection it builds carries a null name.
     */
    public static CategorySelectionFragment newInstance(String title, CategoryTree selectedMarkets, CategoryTree allMarkets) {

        CategorySelectionFragment fragment = new CategorySelectionFragment();
        fragment.selectedMarkets = selectedMarkets;
        fragment.allMarkets = allMarkets;
        fragment.model = new CategoryModel(title);
        fragment.populateModel();


        return fragment;
    }

    public static CategorySelectionFragment newInstanceWithCategory(String title, CategoryTree selectedMarkets, CategoryTree allMarkets, String categoryName) {

        CategorySelectionFragment fragment = new CategorySelectionFragment();
        fragment.selectedMarkets = selectedMarkets;
        fragment.allMarkets = allMarkets;

        // Clearing first makes the shared list match this screen's seed exactly, instead of adding
        // to earlier choices.
        SelectedCountryManager.getInstance().clear();
        // only the first category holds the currently chosen countries
        for (CategoryTree.CategoryItem item : selectedMarkets.getCategories().get(0).getItems()) {
            // Items whose tickerId is "-1" are skipped and never enter the shared list.
            if (!"-1".equals(item.tickerId)) {
                SelectionItem selectionItem = new SelectionItem(item.title, item.tickerId, item.region);
                SelectedCountryManager.getInstance().addItem(selectionItem);
            }
        }

        fragment.model = new CategoryModel(title, categoryName);
        fragment.populateModel();


        return fragment;
    }

    /**
     * Requires selectedMarkets, allMarkets and model to be set first, which both factories do
     * before calling it.
     */
    private void populateModel() {
        for (CategoryTree.Category categoryGroup : allMarkets.getCategories()) {
            int categoryIndex = this.addCategory(categoryGroup.name);
            for (CategoryTree.CategoryItem item : categoryGroup.getItems()) {
                // The checked state comes from any category of the selected tree, but the shared
                // list is seeded from the first category only. The two can therefore differ when
                // later categories hold items.
                boolean selected = containsCountry(item.tickerId);
                addItem(categoryIndex, item.title, item.tickerId, item.region, item.checked, selected);
            }
        }
    }

    private boolean containsCountry(String tickerId) {
        for (CategoryTree.Category category : selectedMarkets.getCategories()) {
            for (CategoryTree.CategoryItem item : category.getItems()) {
                if (item.tickerId.equals(tickerId)) return true;
            }
        }
        return false;
    }

    /**
     * add a category
     *
     * @return the index of the new category
     */
    private int addCategory(String title) {
        CategoryGroup category = new CategoryGroup();
        category.title = title;
        model.categories.add(category);
        // Groups are only appended, and CategoryGroup does not override equals, so indexOf finds
        // this instance at the last position.
        return model.categories.indexOf(category);
    }

    /**
     * add an item to the category at the given index
     */
    private void addItem(int index, String name, String tickerId, String countryCode, boolean val, boolean selected) {
        CustomizeItem item = new CustomizeItem();
        item.symbol = tickerId;
        // val comes from the tree item's checked flag but decides whether the item can be toggled
        // at all. selected decides whether it starts checked.
        item.selectable = val;
        item.name = name;
        item.countryCode = countryCode;
        item.checked.set(selected);
        CategoryGroup category = model.categories.get(index);
        category.items.add(item);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.setting_customize_category_selection, container, false);

        binding.setSelection(model);
        // The BackClickListener is handed to the layout through the binding's category variable.
        binding.setCategory(new BackClickListener(container.getContext(), binding));

        // Registered here but removed in onDestroy; a second onCreateView finds the subscriber
        // already registered and leaves it as it is.
        registerEventBus();
        // Fills the header once at creation. Later changes arrive as RefreshEvent.
        updateTitle();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is repeated on every resume, because the root view only receives key events while
        // it holds focus.
        registerKeyListener();
    }

    /**
     * register the back key listener
     */
    private void registerKeyListener() {
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * update the markets category title
     */
    private void updateTitle() {
        // Any exception while building the text is printed, and the previous text stays.
        try {
            binding.alreadyChosen.setText(model.joinCountryNames());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A separate inner object is registered instead of the fragment itself. By default, EventBus
     * delivers RefreshEvent on the posting thread.
     */
    public class EventSubscriber {
        @Subscribe
        public void onRefreshEvent(RefreshEvent event) {
            updateTitle();
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus() {
        // Called from onDestroy; after that, the header stops following RefreshEvent.
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Opens the screen seeded with the saved interested countries and tagged with
     * INTERESTED_MARKETS_CATEGORY.
     */
    public static void openCategorySelection() {
        // The saved interested countries seed both the checked state and the shared list.
        CategoryTree trash = RegionManager.getInstance().getCustomCategoryInterestedCountries();
        CategoryTree allMarkers = RegionManager.getInstance().getSupportedCoutries();
        String title = AppSession.getAppContext().getResources().getString(R.string.interested_markets);
        CategorySelectionFragment fragment = newInstanceWithCategory(title, trash, allMarkers, CustomizeCategoryFragment.INTERESTED_MARKETS_CATEGORY);
        // The screen is shown by posting a FragmentRequest, not by a direct fragment transaction.
        EventBus.getDefault().post(new FragmentRequest(fragment));
    }
}
