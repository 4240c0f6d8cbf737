/*
 * Binds the talvidor_activity_main layout to a MainPageState and switches which pager is visible
 * from the state's currentPage field. setViewModel and changes of currentPage OR bits into
 * mDirtyFlags and request a rebind. executeBindings snapshots the bits, reads the current PageTab
 * once and sets visibility on the three pagers and the tab strip. The other views are only exposed
 * for callers to use. Bit 0x1 is the currentPage field, 0x4 the view model and 0x8 a full
 * invalidation; all three lie in mask 0xd.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.main.MainPageState;
import com.talvidor.finance.main.NoOpClickListener;
import com.talvidor.finance.views.TintableImageView;

public class MainActivityBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        // Views with no binding expression are found by id and land at indices 5 to 14 of the
        // bindings array.
        sViewIdMap.put(R.id.drawer_layout, 5);
        sViewIdMap.put(R.id.main_content, 6);
        sViewIdMap.put(R.id.appbar, 7);
        sViewIdMap.put(R.id.tool_bar, 8);
        sViewIdMap.put(R.id.menu_button, 9);
        sViewIdMap.put(R.id.title, 10);
        sViewIdMap.put(R.id.search_button, 11);
        sViewIdMap.put(R.id.overflow_menu_id, 12);
        sViewIdMap.put(R.id.drawer_view, 13);
        sViewIdMap.put(R.id.fragment_container, 14);
    }

    // views
    public final AppBarLayout appBar;
    public final DrawerLayout drawerLayout;
    public final NavigationView drawerView;
    public final FrameLayout fragmentContainer;
    public final CoordinatorLayout mainContent;
    public final ViewPager marketPager;
    public final TintableImageView menuButton;
    public final TintableImageView overflowMenuButton;
    public final ViewPager portfolioPager;
    public final TintableImageView searchButton;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final LinearLayout toolBar;
    public final ViewPager informationPager;
    // variables
    private MainPageState viewModel;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x8.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootFrame;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for currentPage (localFieldId 0).
        super(bindingComponent, root, 1);
        // 15 entries: indices 0 to 4 are tagged views whose tags are cleared below, and indices 5
        // to 14 come from sViewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewIdMap);
        this.appBar = (AppBarLayout) bindings[7];
        this.drawerLayout = (DrawerLayout) bindings[5];
        this.drawerView = (NavigationView) bindings[13];
        this.fragmentContainer = (FrameLayout) bindings[14];
        this.mainContent = (CoordinatorLayout) bindings[6];
        this.marketPager = (ViewPager) bindings[4];
        // Only the tagged views at indices 0 to 4 have their tags cleared; views found by id keep
        // theirs.
        this.marketPager.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.menuButton = (TintableImageView) bindings[9];
        this.overflowMenuButton = (TintableImageView) bindings[12];
        this.portfolioPager = (ViewPager) bindings[2];
        this.portfolioPager.setTag(null);
        this.searchButton = (TintableImageView) bindings[11];
        this.tabLayout = (TabLayout) bindings[1];
        this.tabLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.toolBar = (LinearLayout) bindings[8];
        this.informationPager = (ViewPager) bindings[3];
        this.informationPager.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the pagers get a visibility even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside mask 0xd and forces the tab to be re-read on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 24 routes to setViewModel; ids other than 42 and 24 return false.
        switch (variableId) {
            case 42 :
                break;
            case 24 :
                setViewModel((MainPageState) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setStateHandler(NoOpClickListener StateHandler) {
    }
    public NoOpClickListener getStateHandler() {
        return null;
    }
    public void setViewModel(MainPageState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in mask 0xd, so the next pass reads currentPage from the new view model and
            // moves the slot 0 registration to that field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public MainPageState getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the currentPage field registered in executeBindings, is the only slot.
        switch (localFieldId) {
            case 0 :
                return onTabChanged((android.databinding.ObservableField<MainPageState.PageTab>) object, fieldId);
        }
        return false;
    }
    private boolean onTabChanged(android.databinding.ObservableField<MainPageState.PageTab> Tab, int fieldId) {
        switch (fieldId) {
            // ObservableField.set notifies with fieldId 0, so a tab switch marks bit 0x1.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set while views are being updated schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPortfolioAndViewModelPortfolioViewAndViewModelMarket = 0;
        int viewModelMarket = 0;
        int viewModelPortfolioView = 0;
        int viewModelInformationView = 0;
        // Copied once, so the whole pass works from a single view model even if the field is
        // replaced meanwhile.
        com.talvidor.finance.main.MainPageState viewModel = this.viewModel;
        android.databinding.ObservableField<MainPageState.PageTab> viewModelTab = null;
        boolean viewModelTabMarket = false;
        boolean viewModelTabPortfolio = false;
        com.talvidor.finance.main.MainPageState.PageTab viewModelTabGet = null;
        boolean viewModelTabInformation = false;

        // A tab change, a new view model and a full invalidation all take this one path; there is
        // no partial update.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentPage
                    viewModelTab = viewModel.currentPage;
                }
                // With a null view model or null currentPage this passes null, leaving slot 0 with
                // no field to observe.
                updateRegistration(0, viewModelTab);


                // A null field leaves viewModelTabGet null, which matches none of the three tabs.
                if (viewModelTab != null) {
                    // read viewModel.tab.get()
                    viewModelTabGet = viewModelTab.get();
                }


                // read viewModel.tab.get() == PageTab.MARKET
                viewModelTabMarket = (viewModelTabGet) == (com.talvidor.finance.main.MainPageState.PageTab.MARKET);
                // read viewModel.tab.get() == PageTab.PORTFOLIO
                viewModelTabPortfolio = (viewModelTabGet) == (com.talvidor.finance.main.MainPageState.PageTab.PORTFOLIO);
                // read viewModel.tab.get() == PageTab.INFORMATION
                viewModelTabInformation = (viewModelTabGet) == (com.talvidor.finance.main.MainPageState.PageTab.INFORMATION);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelTabMarket) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelTabPortfolio) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelTabInformation) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.tab.get() == PageTab.PORTFOLIO ? 0 : 8
                viewModelPortfolioAndViewModelPortfolioViewAndViewModelMarket = ((viewModelTabPortfolio)) ? (0) : (8);
                // read viewModel.tab.get() == PageTab.MARKET ? 0 : 8
                viewModelMarket = ((viewModelTabMarket)) ? (0) : (8);
                // read viewModel.tab.get() == PageTab.PORTFOLIO ? 8 : 0
                viewModelPortfolioView = ((viewModelTabPortfolio)) ? (8) : (0);
                // read viewModel.tab.get() == PageTab.INFORMATION ? 0 : 8
                viewModelInformationView = ((viewModelTabInformation)) ? (0) : (8);
        }
        // 0 is View.VISIBLE and 8 is View.GONE. PORTFOLIO shows portfolioPager and hides
        // tabLayout, MARKET shows marketPager, INFORMATION shows informationPager, and tabLayout
        // stays visible for any tab except PORTFOLIO. Example: a null tab hides all three pagers
        // and leaves tabLayout visible.
        if ((dirtyFlags & 0xdL) != 0) {
            this.marketPager.setVisibility(viewModelMarket);
            this.portfolioPager.setVisibility(viewModelPortfolioAndViewModelPortfolioViewAndViewModelMarket);
            this.tabLayout.setVisibility(viewModelPortfolioView);
            this.informationPager.setVisibility(viewModelInformationView);
        }
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates talvidor_activity_main into root and returns its binding, cast
        // here.
        return (MainActivityBinding)DataBindingUtil.inflate(inflater, R.layout.talvidor_activity_main, root, attachToRoot, bindingComponent);
    }
    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the new root through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.talvidor_activity_main, null, false), bindingComponent);
    }
    public static MainActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from talvidor_activity_main, whose root carries the tag
        // "layout/talvidor_activity_main_0", by throwing RuntimeException.
        if (!"layout/talvidor_activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainActivityBinding(bindingComponent, view);
    }
}
