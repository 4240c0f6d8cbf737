/*
 * Binds the portfolio screen layout to typed view fields and drives it from two variables. One is
 * a PortfolioClickListener2 that handles clicks; the other is a PortfolioObservables model whose
 * isVisible and isEditable fields set the visibility of the button bar and the page indicator.
 * Setters and observable-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views whose inputs
 * changed. Clicks on the title and the three image buttons go through one reused
 * PortfolioClickHandler.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.home.PortfolioClickListener2;
import com.talvidor.finance.portfolio.home.PortfolioObservables;
import com.talvidor.finance.views.CircleViewPageIndicator;
import com.talvidor.finance.views.TintableImageView;
import com.talvidor.finance.views.TintableTextView;

public class PortfolioFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TintableTextView titleText;
    public final LinearLayout header;
    private PortfolioObservables viewModel;
    private PortfolioClickListener2 portfolio;
    /**
     * Bit meanings: 0x1 the slot-0 field (viewModel.isVisible) changed, 0x2 the slot-1 field
     * (viewModel.isEditable) changed, 0x4 portfolio was set, 0x8 viewModel was set, 0x10 full
     * refresh. Access is guarded by this object's monitor.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TintableImageView leftButton;
    public final TintableImageView rightButton;
    public final ViewPager portfolioListPager;
    public final TintableImageView menuButton;
    public final CircleViewPageIndicator indicator;
    public final LinearLayout buttonBar;
    public final ViewPager watchListPager;
    /**
     * Created the first time it is needed, then reused; each qualifying pass points it at the
     * current portfolio.
     */
    private PortfolioClickHandler clickHandler;

    public PortfolioFragmentBinding(final DataBindingComponent dataBindingComponent, final View root) {
        // 2 is the number of observable slots, which executeBindings fills through
        // updateRegistration(0, ...) and updateRegistration(1, ...).
        super(dataBindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // 10 is the array size. Slots 0 to 6 come from binding tags in the layout, and slots 7 to
        // 9 come from the ids in the static block.
        final Object[] mapBindings = mapBindings(dataBindingComponent, root, 10, PortfolioFragmentBinding.sIncludes, PortfolioFragmentBinding.sViewsWithIds);
        this.titleText = (TintableTextView) mapBindings[2];
        // Views found by their binding tag have the tag cleared once mapped. The header and the
        // two pagers, found by id, keep their tags.
        this.titleText.setTag((Object) null);
        this.header = (LinearLayout) mapBindings[7];
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.rootLayout.setTag((Object) null);
        this.leftButton = (TintableImageView) mapBindings[1];
        this.leftButton.setTag((Object) null);
        this.rightButton = (TintableImageView) mapBindings[4];
        this.rightButton.setTag((Object) null);
        this.portfolioListPager = (ViewPager) mapBindings[9];
        this.menuButton = (TintableImageView) mapBindings[3];
        this.menuButton.setTag((Object) null);
        this.indicator = (CircleViewPageIndicator) mapBindings[6];
        this.indicator.setTag((Object) null);
        this.buttonBar = (LinearLayout) mapBindings[5];
        this.buttonBar.setTag((Object) null);
        this.watchListPager = (ViewPager) mapBindings[8];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 on its own drives every branch in executeBindings, because each mask tested
            // there (0x14, 0x1B, 0x19, 0x1A) includes it.
            this.mDirtyFlags = 16L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Variable id 42 routes to setPortfolio and id 24 to setViewModel. A value of the wrong
        // type fails the cast.
        switch (variableId) {
            case 42: {
                this.setPortfolio((PortfolioClickListener2) variable);
                return true;
            }
            case 24: {
                this.setViewModel((PortfolioObservables) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Stores the listener, sets bit 0x4, notifies this binding's observers of property 42 and
     * schedules a rebind. The views' click listeners change only when executeBindings runs.
     */
    public void setPortfolio(final PortfolioClickListener2 portfolio) {
        this.portfolio = portfolio;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        super.notifyPropertyChanged(42);
        super.requestRebind();
    }

    public PortfolioClickListener2 getPortfolio() {
        return this.portfolio;
    }

    /**
     * Bit 0x8 lies inside both visibility masks, 0x19 and 0x1A. The next pass therefore re-reads
     * and re-registers both fields of the new model.
     */
    public void setViewModel(final PortfolioObservables viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        super.notifyPropertyChanged(24);
        super.requestRebind();
    }

    public PortfolioObservables getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration: slot 0 holds viewModel.isVisible
        // and slot 1 holds viewModel.isEditable. Returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0: {
                return this.updateLoadingFlag((ObservableField) object, fieldId);
            }
            case 1: {
                return this.updateEmptyFlag((ObservableField) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * fieldId 0 is the id an ObservableField reports when its value is set. It sets bit 0x1 so the
     * next pass recomputes only the button bar's visibility; any other id is ignored.
     */
    private boolean updateLoadingFlag(final ObservableField<Boolean> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Works like the method above for slot 1, setting bit 0x2 so that only the indicator's
     * visibility is recomputed.
     */
    private boolean updateEmptyFlag(final ObservableField<Boolean> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing the flags under the lock means a setter or field
            // change that arrives after this point sets fresh bits and triggers another pass
            // rather than being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are copied once, so the whole pass works with one pair even if a setter
        // runs at the same time.
        final PortfolioClickListener2 portfolio = this.portfolio;
        final PortfolioObservables viewModel = this.viewModel;
        PortfolioClickHandler portfolioClickHandler = null;
        // 0x14 means portfolio set (0x4) or full refresh (0x10). When portfolio is null, the
        // handler stays null.
        if ((mDirtyFlags & 0x14L) != 0x0L && portfolio != null) {
            if (this.clickHandler == null) {
                portfolioClickHandler = new PortfolioClickHandler();
                this.clickHandler = portfolioClickHandler;
            }
            else {
                portfolioClickHandler = this.clickHandler;
            }
            // Returns the same handler, now forwarding to this portfolio.
            portfolioClickHandler = portfolioClickHandler.withPortfolio(portfolio);
        }
        // Both start at 0 (View.VISIBLE), which is what a view keeps when the model or its field
        // value is null.
        int buttonBarVisibility = 0;
        int indicatorVisibility = 0;
        // 0x1B covers full refresh, viewModel set and either field change. A change to portfolio
        // alone skips this whole block.
        if ((mDirtyFlags & 0x1BL) != 0x0L) {
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                ObservableField<Boolean> buttonBarFlag = null;
                if (viewModel != null) {
                    buttonBarFlag = viewModel.isVisible;
                }
                // Moves slot 0 onto the current model's isVisible, or clears it when there is no
                // model. Changes on a replaced model then no longer trigger rebinds.
                this.updateRegistration(0, buttonBarFlag);
                Boolean showButtonBar = null;
                if (buttonBarFlag != null) {
                    showButtonBar = buttonBarFlag.get();
                }
                if ((mDirtyFlags & 0x19L) != 0x0L) {
                    // This unboxes showButtonBar only when it is non-null. A null viewModel or a
                    // null field value takes the else branch here.
                    if (showButtonBar != null && showButtonBar) {
                        mDirtyFlags |= 0x40L;
                    }
                    else {
                        mDirtyFlags |= 0x20L;
                    }
                }
                if (showButtonBar != null) {
                    // A false value gives 8 (View.GONE), which removes the bar from layout. For
                    // example, setting isVisible to false sets bit 0x1, the 0x19 mask matches, and
                    // the bar is hidden.
                    buttonBarVisibility = (showButtonBar ? 0 : 8);
                }
            }
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                ObservableField<Boolean> indicatorFlag = null;
                if (viewModel != null) {
                    indicatorFlag = viewModel.isEditable;
                }
                // Slot 1 tracks isEditable in the same way that slot 0 tracks isVisible.
                this.updateRegistration(1, indicatorFlag);
                Boolean showIndicator = null;
                if (indicatorFlag != null) {
                    showIndicator = indicatorFlag.get();
                }
                if ((mDirtyFlags & 0x1AL) != 0x0L) {
                    // This unboxes showIndicator only when it is non-null, in the same way as
                    // showButtonBar above.
                    if (showIndicator != null && showIndicator) {
                        mDirtyFlags |= 0x100L;
                    }
                    else {
                        mDirtyFlags |= 0x80L;
                    }
                }
                if (showIndicator != null) {
                    // A false value gives 4 (View.INVISIBLE), so the indicator is hidden but keeps
                    // its space, unlike the button bar.
                    indicatorVisibility = (showIndicator ? 0 : 4);
                }
            }
        }
        if ((mDirtyFlags & 0x14L) != 0x0L) {
            // This also runs with a null handler when portfolio is null, which removes the click
            // listener from all four views.
            this.titleText.setOnClickListener((View.OnClickListener)portfolioClickHandler);
            this.leftButton.setOnClickListener((View.OnClickListener)portfolioClickHandler);
            this.rightButton.setOnClickListener((View.OnClickListener)portfolioClickHandler);
            this.menuButton.setOnClickListener((View.OnClickListener)portfolioClickHandler);
        }
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            // Each view is updated only when its own mask matched, so an isEditable change leaves
            // the button bar as it is.
            this.indicator.setVisibility(indicatorVisibility);
        }
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            this.buttonBar.setVisibility(buttonBarVisibility);
        }
    }

    public static PortfolioFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates fragment_portfolio and returns the binding
        // directly.
        return (PortfolioFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_portfolio, root, attachToRoot, bindingComponent);
    }

    public static PortfolioFragmentBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioFragmentBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root-tag check applies.
        return bind(inflater.inflate(R.layout.fragment_portfolio, (ViewGroup)null, false), bindingComponent);
    }

    public static PortfolioFragmentBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PortfolioFragmentBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including one with a null tag, throws.
        if ("layout/fragment_portfolio_0".equals(view.getTag())) {
            return new PortfolioFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Only these three views have registered ids; the other seven slots are filled from layout
        // binding tags.
        PortfolioFragmentBinding.sViewsWithIds.put(R.id.fragment_header, 7);
        PortfolioFragmentBinding.sViewsWithIds.put(R.id.watch_list_view_pager, 8);
        PortfolioFragmentBinding.sViewsWithIds.put(R.id.portfolio_list_view_pager, 9);
    }

    /**
     * A single instance per binding is shared by the four clickable views. It passes each click,
     * with the clicked view, to the listener it was last given.
     */
    public static class PortfolioClickHandler implements View.OnClickListener {
        private PortfolioClickListener2 portfolio;

        public PortfolioClickHandler withPortfolio(final PortfolioClickListener2 portfolio) {
            this.portfolio = portfolio;
            // The null result lets executeBindings pass null to setOnClickListener, which clears
            // the listeners.
            return (portfolio == null) ? null : this;
        }

        @Override
        public void onClick(final View view) {
            this.portfolio.onClick(view);
        }
    }
}
