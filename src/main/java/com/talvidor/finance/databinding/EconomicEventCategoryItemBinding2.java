package com.talvidor.finance.databinding;

import android.databinding.a.ar;
import android.databinding.an;
import android.databinding.j;
import android.databinding.k;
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

/**
 * Binds one event detail row: flag image, title "name(symbol)", description, and a click listener
 * taken from the view model.
 */
public class EconomicEventCategoryItemBinding2 extends an
 {

    private static final an.b_2 sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final TextView descriptionText;

    public final ImageView flagImage;

    public final TextView titleText;

    private final LinearLayout rootLayout;

    private EconomicEventCategoryItemViewModel viewModel;

    private EconomicCalendarDetail detail;

    /**
     * Kept across passes and reused, so rebinding does not allocate a new listener each time.
     */
    private EventCategoryItemClickListener listener;

    private long dirtyFlags = -1L;

    public EconomicEventCategoryItemBinding2(j bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.flagImage = (ImageView) bindings[1];
        this.flagImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        a(root);
        f();
    }

    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        j();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 42 is the view model and id 24 is the detail; each must match the id sent through
            // a() in its setter.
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
            dirtyFlags |= 0x1L;
        }
        a(42);
        super.j();
    }
    public EconomicEventCategoryItemViewModel getViewModel() {
        return viewModel;
    }

    public void setDetail(EconomicCalendarDetail Detail) {
        this.detail = Detail;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        a(24);
        super.j();
    }
    public EconomicCalendarDetail getDetail() {
        return detail;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void e() {
        long dirtyFlags = 0;
        synchronized (this) {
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

        if ((dirtyFlags & 0x5L) != 0) {



                // A null view model leaves the listener null, which clears the title's click
                // listener.
                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelClickListener = (((listener == null) ? (listener = new EventCategoryItemClickListener()) : listener).setViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null detail, the title still concatenates and becomes "null(null)",
                // because string + null yields "null".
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

            ar.a(this.descriptionText, detailDescription);
            CommonBindingAdapters.setRegionIconByCode(this.flagImage, detailRegionIsoCode);
            ar.a(this.titleText, detailTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the title text is clickable, not the whole row.
            this.titleText.setOnClickListener(viewModelClickListener);
        }
    }
    public static EconomicEventCategoryItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, k.a());
    }
    public static EconomicEventCategoryItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, j bindingComponent) {
        return (EconomicEventCategoryItemBinding2)k.a(inflater, R.layout.economic_event_category_item, root, attachToRoot, bindingComponent);
    }
    public static EconomicEventCategoryItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, k.a());
    }
    public static EconomicEventCategoryItemBinding2 inflate(LayoutInflater inflater, j bindingComponent) {
        return bind(inflater.inflate(R.layout.economic_event_category_item, null, false), bindingComponent);
    }
    public static EconomicEventCategoryItemBinding2 bind(View view) {
        return bind(view, k.a());
    }
    public static EconomicEventCategoryItemBinding2 bind(View view, j bindingComponent) {
        if (!"layout/economic_event_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EconomicEventCategoryItemBinding2(bindingComponent, view);
    }
    /**
     * Forwards clicks to the view model that is currently set; setViewModel returns null for a
     * null model so no listener gets attached.
     */
    public static class EventCategoryItemClickListener implements View.OnClickListener {

        private EconomicEventCategoryItemViewModel viewModel;
        public EventCategoryItemClickListener setViewModel(EconomicEventCategoryItemViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.viewModel.onClick(view);
        }
    }
}
