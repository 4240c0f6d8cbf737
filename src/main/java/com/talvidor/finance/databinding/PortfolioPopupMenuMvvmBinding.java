/*
 * Binds a portfolio drop-down card. A handler is wrapped as the click listener for the create and
 * manage rows. A PopupMenuParams model supplies the items, popup window and selected index, which
 * PopupMenuAdapter.bindPopupMenu applies to the recycler view. setHandler sets bit 0x1, setModel
 * sets 0x2 and invalidateAll sets 0x4. executeBindings takes and clears these bits under the
 * object's lock and updates only the views whose bits are set. The static inflate and bind methods
 * create instances, and bind throws unless the view's tag names this layout.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.portfolio.popup.PopupItemClickListener;
import com.talvidor.finance.portfolio.popup.PopupMenuAdapter;
import com.talvidor.finance.portfolio.popup.PopupMenuParams;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.views.TintableImageView;

import java.util.ArrayList;

public class PortfolioPopupMenuMvvmBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the two icons are found by id, in slots 4 and 5. Slots 0 to 3 have no entry here, and
     * the constructor clears their tags after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final CardView card;
    public final LinearLayout createPortfolio;
    public final TintableImageView createIcon;
    public final LinearLayout managePortfolio;
    public final TintableImageView manageIcon;
    public final ScrollDisabledRecyclerView recyclerView;
    /**
     * One wrapper is shared by both rows and kept across rebinds. When the handler changes, its
     * target is swapped in place.
     */
    private MvvmClickListener clickListener;
    /**
     * Bits: 0x1 for the handler, 0x2 for the model and 0x4 for a full rebind. The starting value
     * of -1 is replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    // variables
    private PopupItemClickListener handler;
    private PopupMenuParams model;

    static {
        sViewsWithIds.put(R.id.portfolio_dropdown_create_portfolio, 4);
        sViewsWithIds.put(R.id.portfolio_dropdown_manage_portfolio, 5);
    }

    public PortfolioPopupMenuMvvmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots. The casts below rely on the card at 0, the recycler at 1, the create row at
        // 2, the manage row at 3 and the icons at 4 and 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.createPortfolio = (LinearLayout) bindings[2];
        this.createPortfolio.setTag(null);
        this.managePortfolio = (LinearLayout) bindings[3];
        this.managePortfolio.setTag(null);
        this.createIcon = (TintableImageView) bindings[4];
        this.manageIcon = (TintableImageView) bindings[5];
        this.recyclerView = (ScrollDisabledRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which both masks in executeBindings include, so the
            // next pass redoes both the listeners and the list.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Ids 24 and 42 select setModel and setHandler, and other ids return false. A value of
            // the wrong type makes the cast throw ClassCastException.
            case 24 :
                setModel((com.talvidor.finance.portfolio.popup.PopupMenuParams) variable);
                break;
            case 42 :
                setHandler((com.talvidor.finance.portfolio.popup.PopupItemClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(PopupItemClickListener handler) {
        this.handler = handler;
        synchronized(this) {
            // Only the listener block in executeBindings reruns for this bit; the list is left
            // alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public PopupItemClickListener getHandler() {
        return handler;
    }

    public void setModel(PopupMenuParams model) {
        this.model = model;
        synchronized(this) {
            // Only the list block in executeBindings reruns for this bit; the row listeners are
            // left alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public PopupMenuParams getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the bits in one locked step, so a setter that runs during the pass
            // marks its bit again for the next one.
            this.dirtyFlags = 0;
        }
        PopupItemClickListener handler = this.handler;
        MvvmClickListener handlerAndroidViewViewOnClickListenerNull = null;
        PopupMenuParams model = this.model;
        // These defaults go to the adapter when the model is null: index 0, no items and no popup
        // window.
        int modelSelectedIndex = 0;
        ArrayList<LocalPortfolio> modelItems = null;
        PopupWindow modelPopupWindow = null;

        // The mask 0x5 means handler or full rebind. For example, after setHandler alone the flags
        // are 0x1. Then 0x1 & 0x5 is nonzero, while 0x1 & 0x6 is zero, so the adapter is not
        // called again.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null handler leaves the wrapper untouched and the local null, which clears
                // both rows' click listeners below.
                if (handler != null) {
                    // reuse the cached listener wrapper
                    MvvmClickListener handlerAndroidViewViewOnClickListenerNullhandler = clickListener;
                    if (handlerAndroidViewViewOnClickListenerNullhandler == null) {
                        handlerAndroidViewViewOnClickListenerNullhandler = new MvvmClickListener();
                        this.clickListener = handlerAndroidViewViewOnClickListenerNullhandler;
                    }
                    handlerAndroidViewViewOnClickListenerNull = handlerAndroidViewViewOnClickListenerNullhandler.setListener(handler);
                }

        }
        // The mask 0x6 means model or full rebind. For example, after setModel alone the flags are
        // 0x2. Then 0x2 & 0x6 is nonzero, so the model's fields are read, while 0x2 & 0x5 is zero
        // and the listeners stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {

                // The fields are read once per pass. Later changes to them are not seen until
                // setModel or invalidateAll marks the model dirty again.
                if (model != null) {
                    // read model.selectedIndex
                    modelSelectedIndex = model.selectedIndex;
                    // read model.items
                    modelItems = model.items;
                    // read model.popupWindow
                    modelPopupWindow = model.popupWindow;
                }


        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The same wrapper serves both rows, so the handler receives whichever row view was
            // clicked.
            this.createPortfolio.setOnClickListener(handlerAndroidViewViewOnClickListenerNull);
            this.managePortfolio.setOnClickListener(handlerAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Called even when the model is null, in which case it gets the defaults set above.
            PopupMenuAdapter.bindPopupMenu(this.recyclerView, modelItems, modelPopupWindow, modelSelectedIndex);
        }
    }
    public static PortfolioPopupMenuMvvmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioPopupMenuMvvmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the root can be attached to the given parent when
        // attachToRoot is true.
        return (PortfolioPopupMenuMvvmBinding)DataBindingUtil.inflate(inflater, R.layout.portfolio_popup_menu_mvvm, root, attachToRoot, bindingComponent);
    }
    public static PortfolioPopupMenuMvvmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioPopupMenuMvvmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.portfolio_popup_menu_mvvm, null, false), bindingComponent);
    }
    public static PortfolioPopupMenuMvvmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PortfolioPopupMenuMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        // check tag
        if (!"layout/portfolio_popup_menu_mvvm_0".equals(view.getTag())) {
            // A view with no tag fails too, because equals on null returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PortfolioPopupMenuMvvmBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): model
    flag mapping end*/
    public static class MvvmClickListener implements View.OnClickListener {
        /**
         * Set before the wrapper is attached to any view. onClick relies on it being non-null,
         * which executeBindings ensures by attaching the wrapper only after a non-null
         * setListener.
         */
        private PopupItemClickListener listener;

        public MvvmClickListener setListener(PopupItemClickListener listener) {
            this.listener = listener;
            // A null result for a null handler lets the caller pass it straight to
            // setOnClickListener to clear clicks.
            return listener == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }

}
