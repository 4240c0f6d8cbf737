/*
 * Binds one row that shows an economic calendar event: the event name through a shared adapter,
 * the description as text and a region flag picked by ISO code. setDetail stores the detail, sets
 * dirty bit 0x2 and asks for a rebind. executeBindings later takes and clears the dirty bits under
 * the lock, and it writes to the three views when bit 0x2 or the full-rebind bit 0x4 is set. The
 * static inflate and bind helpers create instances, and bind refuses any view whose root tag does
 * not name this layout.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.information.economiccalendar.dayview.EconomicEventCategoryItemViewModel;
import com.talvidor.finance.market.stock.economy.TodayEconomyBindings;
import com.talvidor.finance.networkapi.beans.EconomicCalendarDetail;

/**
 * Binds one economic calendar event row from an EconomicCalendarDetail; the view model variable
 * has no effect here.
 */
public class TodayEconomicEventCategoryItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id lookup table, so mapBindings finds the four views
     * only by their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView descriptionView;
    public final ImageView regionFlagView;
    private final LinearLayout rootLayout;
    public final TextView eventView;
    private EconomicCalendarDetail detail;
    /**
     * Starts with every bit set. The invalidateAll call in the constructor then narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    public TodayEconomicEventCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are registered, so onFieldChange never gets a call to handle, and
        // only setDetail triggers a rebind.
        super(bindingComponent, root, 0);
        // Collects the four tagged views into an array by tag index: 0 is the root layout, 1 the
        // flag, 2 the event name and 3 the description.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.descriptionView = (TextView) bindings[3];
        this.descriptionView.setTag(null);
        this.regionFlagView = (ImageView) bindings[1];
        this.regionFlagView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.eventView = (TextView) bindings[2];
        this.eventView.setTag(null);
        // Marks the root view so that this binding can later be found from the view.
        setRootTag(root);
        // Schedules the first pass, which writes whatever detail has been set by the time it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; the mask 0x6 combines it with the detail bit 0x2.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including the full-rebind bit from construction, means
            // executeBindings has work left.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 24 is the detail variable, the same id that setDetail announces through
            // notifyPropertyChanged.
            case 24 :
                setDetail((EconomicCalendarDetail) variable);
                break;
            // Id 42 is accepted and returns true, but the value is dropped, the same as
            // setViewModel doing nothing.
            case 42 :
                break;
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EconomicEventCategoryItemViewModel viewModel) {
    }

    /**
     * Always returns null, whatever was passed to setViewModel.
     */
    public EconomicEventCategoryItemViewModel getViewModel() {

        return null ;
    }

    public void setDetail(EconomicCalendarDetail detail) {
        // The field is written outside the lock. executeBindings reads this.detail only after
        // taking the flags, so it picks up the value stored here.
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        // Schedules executeBindings instead of running it now, so several setDetail calls in a row
        // lead to one pass.
        super.requestRebind();
    }

    public EconomicCalendarDetail getDetail() {
        return detail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock. A setDetail that arrives during
        // this pass sets fresh bits and causes another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String detailRegionIsoCode = null;
        java.lang.String detailDescription = null;
        EconomicCalendarDetail detail = this.detail;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null detail leaves the description and region code null, but
            // bindEconomicNameAndSymbol still receives the null detail itself.
            if (detail != null) {
                detailRegionIsoCode = detail.regionIsoCode;
                detailDescription = detail.description;
            }
        }
        // For example, after setDetail alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so all
        // three views are rewritten. A pass with flags 0 leaves them untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, detailDescription);
            CommonBindingAdapters.setRegionIconByCode(this.regionFlagView, detailRegionIsoCode);
            TodayEconomyBindings.bindEconomicNameAndSymbol(this.eventView, detail);
        }
    }
    public static TodayEconomicEventCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TodayEconomicEventCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil lets it choose this binding class from the layout id.
        return (TodayEconomicEventCategoryItemBinding)DataBindingUtil.inflate(inflater, R.layout.today_economic_event_category_item, root, attachToRoot, bindingComponent);
    }
    public static TodayEconomicEventCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TodayEconomicEventCategoryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.today_economic_event_category_item, null, false), bindingComponent);
    }
    public static TodayEconomicEventCategoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TodayEconomicEventCategoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted. Any other tag, or no tag at all,
        // throws a RuntimeException.
        if (!"layout/today_economic_event_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TodayEconomicEventCategoryItemBinding(bindingComponent, view);
    }
}
