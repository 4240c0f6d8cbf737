/*
 * Binds one MarketSector to a card layout: the sector's change ratio and its up, flat and down
 * counts go into text views, and the three counts also drive a bar. setSector stores the object
 * and sets a dirty bit. The data binding base class then runs executeBindings, which copies and
 * clears the bits under the instance lock and writes values into the views captured at
 * construction. A full invalidation, which the constructor requests, also sets the up and down
 * text colors from the application context; a sector change alone does not redo them. Instances
 * come from the static inflate and bind factories.
 */
package com.talvidor.finance.databinding;

import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.stock.sectorcard.SectorItemViewModel;
import com.talvidor.finance.networkapi.beans.MarketSector;

public class MarketSectorSummaryCardBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no id-only views, mapBindings finds all six views through their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView changeRatioView;
    /**
     * Public so callers can reach the bar that SectorItemViewModel.updateStockBar fills from the
     * three counts.
     */
    public final LinearLayout sectorBar;
    private final TextView upCountView;
    private final TextView flatCountView;
    private final TextView downCountView;
    // variables
    private MarketSector sector;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    
    public MarketSectorSummaryCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's six bound views into slots 0 to 5. Each cast below must match the
        // view type at that slot in the layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's locating tag is cleared once the view has been captured in a field.
        this.rootLayout.setTag(null);
        this.changeRatioView = (TextView) bindings[1];
        this.changeRatioView.setTag(null);
        this.upCountView = (TextView) bindings[3];
        this.upCountView.setTag(null);
        this.flatCountView = (TextView) bindings[4];
        this.flatCountView.setTag(null);
        this.downCountView = (TextView) bindings[5];
        this.downCountView.setTag(null);
        this.sectorBar = (LinearLayout) bindings[2];
        this.sectorBar.setTag(null);
        // Records this binding on the root view; invalidateAll then queues the first full pass,
        // which is the only pass that applies the text colors.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind, and bit 0x1, set by setSector, means only the
                // sector changed. Assigning 0x4 is enough because it alone selects every block in
                // executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the bits, and true again after
            // each setSector.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 14 :
                // session is accepted but not used
                break;
            case 37 :
                // Id 37 is the id setSector passes to notifyPropertyChanged. A value of another
                // type fails the cast with ClassCastException.
                setSector((com.talvidor.finance.networkapi.beans.MarketSector) variable);
                break;
            default:
                // Unknown ids return false, reporting that the variable is not handled by this
                // binding.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSession(AppSession session) {
        // not used, ignore
    }
    public AppSession getSession() {
        return null;
    }
    public void setSector(MarketSector sector) {
        this.sector = sector;
        synchronized(this) {
            // Marks the sector-driven views stale. The requestRebind call below asks the base
            // class to run executeBindings rather than binding here.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the sector variable changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public MarketSector getSector() {
        return sector;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are copied and zeroed under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            this.dirtyFlags = 0;
        }
        // field/method values
        java.lang.String sectorChangeRatio = null;
        int sectorFlatNum = 0;
        int sectorDownNumber = 0;
        int sectorUpNumber = 0;
        java.lang.String sectorFlatNumJavaLangString = null;
        com.talvidor.finance.networkapi.beans.MarketSector sector = this.sector;
        java.lang.String sectorDownNumberjavaLangString = null;
        java.lang.String sectorUpNumberjavaLangString = null;

        // Mask 0x5 covers a sector change (0x1) and a full rebind (0x4). Example: after setSector
        // the bits are 0x1; 0x1 & 0x5 is nonzero, so the values are read, while 0x1 & 0x4 is zero,
        // so the colors are left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null sector the counts stay 0 and the ratio stays null, so the card shows
                // "0" three times and the ratio adapter receives null.
                if (sector != null) {
                    // read sector.changeRatio
                    sectorChangeRatio = sector.changeRatio;
                    // read sector.flatNum
                    sectorFlatNum = sector.flatNum;
                    // read sector.downNumber
                    sectorDownNumber = sector.downNumber;
                    // read sector.upNumber
                    sectorUpNumber = sector.upNumber;
                }


                // read String.valueOf(sector.flatNum)
                sectorFlatNumJavaLangString = String.valueOf(sectorFlatNum);
                // read String.valueOf(sector.downNumber)
                sectorDownNumberjavaLangString = String.valueOf(sectorDownNumber);
                // read String.valueOf(sector.upNumber)
                sectorUpNumberjavaLangString = String.valueOf(sectorUpNumber);
        }
        // Same mask as the block above, so the values read there are exactly the ones written
        // here.
        if ((dirtyFlags & 0x5L) != 0) {

                // read CommonBindingAdapters.setChangeRatioWithoutBackground(changeRatioView, sectorChangeRatio)
                CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioView, sectorChangeRatio);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.upCountView, sectorUpNumberjavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.flatCountView, sectorFlatNumJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.downCountView, sectorDownNumberjavaLangString);
            // read SectorItemViewModel.updateStockBar(sectorBar, sector.upNumber, sector.flatNum, sector.downNumber)
            SectorItemViewModel.updateStockBar(this.sectorBar, sectorUpNumber, sectorFlatNum, sectorDownNumber);
        }
        // The colors depend only on the app context, not on the sector, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.upCountView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.getPositiveColorRes(true)));
            this.downCountView.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.getNegativeColorRes(true)));
        }
    }

    public static MarketSectorSummaryCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketSectorSummaryCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the card layout and returns the binding for it, cast to this
        // type.
        return (MarketSectorSummaryCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.market_sector_summary_card, root, attachToRoot, bindingComponent);
    }
    public static MarketSectorSummaryCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketSectorSummaryCardBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the root view
        // through bind.
        return bind(inflater.inflate(R.layout.market_sector_summary_card, null, false), bindingComponent);
    }
    public static MarketSectorSummaryCardBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MarketSectorSummaryCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout throws
        // RuntimeException with the tag that was found.
        if (!"layout/market_sector_summary_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketSectorSummaryCardBinding(bindingComponent, view);
    }
}
