/*
 * Binds one economic-calendar category row: a description text, a region flag image and a title
 * text, fed from an EconomicCalendarDetail and a click-handling view model. Setting either
 * variable marks a dirty bit and requests a rebind, and executeBindings then updates only the
 * views that depend on what changed. The detail drives all three views, and the title is built as
 * name, "(", symbol, ")". The view model only supplies the title's click listener, through one
 * reused EventCategoryItemClickListener. Instances come from the static inflate and bind methods,
 * which check the root view's layout tag first.
 */
package com.talvidor.finance.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import com.talvidor.finance.networkapi.beans.EconomicCalendarDetail;

public class EconomicEventCategoryItemBinding extends ViewDataBinding
 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final TextView descriptionText;

    public final ImageView flagImage;

    public final TextView titleText;

    private final LinearLayout rootLayout;

    private EconomicEventCategoryItemViewModel viewModel;

    private EconomicCalendarDetail detail;

    /**
     * Created the first time it is needed and reused across rebinds, so a new view model only
     * changes the target of the same listener object.
     */
    private EventCategoryItemClickListener listener;

    /**
     * Bit 0x1 marks the view model, 0x2 the detail and 0x4 a full rebind; starting at -1 keeps
     * every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public EconomicEventCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: index 0 is the root layout, 1 the flag, 2 the title and 3 the description;
        // clearing each tag afterwards removes the marker used to find the view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.flagImage = (ImageView) bindings[1];
        this.flagImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to set every view, even if no variable is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x4 alone falls inside both the 0x5 and 0x6 masks of
            // executeBindings, so every view is rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one added after a bind pass started.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 42 is the view model and id 24 is the detail; each must match the id sent through
            // notifyPropertyChanged() in its setter.
            case 42 :
                setViewModel((EconomicEventCategoryItemViewModel) variable);
                break;
            case 24 :
                setDetail((EconomicCalendarDetail) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EconomicEventCategoryItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // OR keeps a detail bit that is still waiting, so two setters called before one bind
            // pass both take effect.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public EconomicEventCategoryItemViewModel getViewModel() {
        return viewModel;
    }

    public void setDetail(EconomicCalendarDetail Detail) {
        this.detail = Detail;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public EconomicCalendarDetail getDetail() {
        return detail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String detailRegionIsoCode = null;
        java.lang.String detailSymbol = null;
        EconomicEventCategoryItemViewModel viewModel = this.viewModel;
        java.lang.String detailDescription = null;
        java.lang.String detailTitle = null;
        EconomicCalendarDetail detail = this.detail;

        java.lang.String detailName = null;
        EventCategoryItemClickListener viewModelClickListener = null;
        java.lang.String detailNameOpenParen = null;
        java.lang.String detailNameSymbol = null;

        // 0x5 is the view-model bit 0x1 plus the full-rebind bit 0x4; a detail-only change (0x2)
        // skips this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model the listener stays null, and the later
                // setOnClickListener(null) removes any earlier click handler.
                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelClickListener = (((listener == null) ? (listener = new EventCategoryItemClickListener()) : listener).setViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null detail all four strings stay null, so Java string concatenation
                // below yields the text "null(null)". For example, name "Payrolls" and symbol
                // "NFP" give the title "Payrolls(NFP)".
                if (detail != null) {
                    // read detail.regionIsoCode
                    detailRegionIsoCode = detail.regionIsoCode;
                    // read detail.symbol
                    detailSymbol = detail.symbol;
                    // read detail.description
                    detailDescription = detail.description;
                    // read detail.name
                    detailName = detail.name;
                }




                // read (detail.name) + ("(")
                detailNameOpenParen = (detailName) + ("(");
                // read ((detail.name) + ("(")) + (detail.symbol)
                detailNameSymbol = (detailNameOpenParen) + (detailSymbol);
                // read (((detail.name) + ("(")) + (detail.symbol)) + (")")
                detailTitle = (detailNameSymbol) + (")");
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, detailDescription);
            // The raw region code is passed on, null included; how a null or unknown code is shown
            // is left to CommonBindingAdapters.setRegionIconByCode.
            CommonBindingAdapters.setRegionIconByCode(this.flagImage, detailRegionIsoCode);
            TextViewBindingAdapter.setText(this.titleText, detailTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the title view receives the click listener.
            this.titleText.setOnClickListener(viewModelClickListener);
        }
    }
    public static EconomicEventCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static EconomicEventCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds the binding; the cast
        // relies on this layout resolving to this binding class.
        return (EconomicEventCategoryItemBinding)DataBindingUtil.inflate(inflater, R.layout.economic_event_category_item, root, attachToRoot, bindingComponent);
    }
    public static EconomicEventCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EconomicEventCategoryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then goes through bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.economic_event_category_item, null, false), bindingComponent);
    }
    public static EconomicEventCategoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EconomicEventCategoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/economic_event_category_item_0; any other tag, or no
        // tag, raises a RuntimeException.
        if (!"layout/economic_event_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EconomicEventCategoryItemBinding(bindingComponent, view);
    }
    public static class EventCategoryItemClickListener implements View.OnClickListener {

        private EconomicEventCategoryItemViewModel viewModel;
        /**
         * Returns null for a null view model, so the result can go straight to setOnClickListener
         * and clear the handler; otherwise it returns this same listener.
         */
        public EventCategoryItemClickListener setViewModel(EconomicEventCategoryItemViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the clicked view to the view model stored at the last bind.
            this.viewModel.onClick(view);
        }
    }
}
