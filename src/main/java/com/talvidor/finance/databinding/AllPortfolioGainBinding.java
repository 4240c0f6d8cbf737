/*
 * Binds the all-portfolio gain layout. A PortfolioMenuController supplies one click listener,
 * which is set on the back, refresh and add buttons. An AllPortfolioGainListViewModel supplies an
 * observable gain item, which a static adapter pushes into the RecyclerView. The bits are 0x1 for
 * the observed gain field, 0x2 for the listener, 0x4 for the view model and 0x8 for everything.
 * Setters and the field callback only set bits and request a rebind, and executeBindings later
 * takes and clears the bits and writes only the affected views.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.binding.AllPortfolioGainListViewModel;
import com.talvidor.finance.portfolio.binding.AllPortfolioGainViewModel;
import com.talvidor.finance.portfolio.holdingmenu.PortfolioMenuController;
import com.talvidor.finance.views.TintableImageView;

public class AllPortfolioGainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // The header is the only view found by id alone, and it gets index 5 after the tagged
        // views 0 to 4.
        VIEWS_WITH_IDS.put(R.id.fragment_header, 5);
    }

    public final TintableImageView backButton;
    public final LinearLayout headerLayout;
    private final LinearLayout rootLayout;
    public final TintableImageView refreshButton;
    public final RecyclerView gainList;
    public final TintableImageView addButton;

    private OnClickListenerImpl clickListenerImpl;
    private PortfolioMenuController listener;
    private AllPortfolioGainListViewModel viewModel;
    private long dirtyFlags = -1L;

    public AllPortfolioGainBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which watches the view model's gain field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS);
        this.backButton = (TintableImageView) bindings[1];
        this.backButton.setTag(null);
        this.headerLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshButton = (TintableImageView) bindings[3];
        this.refreshButton.setTag(null);
        this.gainList = (RecyclerView) bindings[4];
        this.gainList.setTag(null);
        this.addButton = (TintableImageView) bindings[2];
        this.addButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both masks in executeBindings (0xa and 0xd), so a full invalidation
            // rewrites the click handlers and the list.
            dirtyFlags = 0x8L;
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
        // Returns true only for ids 42 (listener) and 24 (view model); a wrong value type throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 42:
                setListener((PortfolioMenuController) variable);
                break;
            case 24:
                setViewModel((AllPortfolioGainListViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x2, which only the 0xa gates test. The controller's clickListener field is read during
     * the pass, so assigning it later has no effect until the next rebind with 0x2 or 0x8.
     */
    public void setListener(PortfolioMenuController listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public PortfolioMenuController getListener() {
        return listener;
    }

    /**
     * Sets 0x4, which is inside 0xd, so the next pass re-registers slot 0 on the new model's field
     * and rebinds the list.
     */
    public void setViewModel(AllPortfolioGainListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public AllPortfolioGainListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGainItem((ObservableField<AllPortfolioGainViewModel>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets 0x1 and returns true; any other id returns false and causes no rebind.
     */
    private boolean onChangeGainItem(ObservableField<AllPortfolioGainViewModel> gainItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        AllPortfolioGainViewModel viewModelGainItemValue = null;
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during the pass
        // triggers another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PortfolioMenuController listener = this.listener;
        final AllPortfolioGainListViewModel viewModel = this.viewModel;
        OnClickListenerImpl listenerClickListenerAndroidViewViewOnClickListener;
        // 0xa means the listener bit or the full-invalidation bit.
        if ((dirtyFlags & 0xaL) != 0) {
            View.OnClickListener listenerClickListener;
            if (listener != null) {
                listenerClickListener = listener.clickListener;
            } else {
                listenerClickListener = null;
            }
            // A null controller or a null clickListener yields null here, which removes click
            // handling from all three buttons.
            if (listenerClickListener != null) {
                OnClickListenerImpl listenerImpl;
                if (clickListenerImpl == null) {
                    listenerImpl = new OnClickListenerImpl();
                    clickListenerImpl = listenerImpl;
                } else {
                    listenerImpl = clickListenerImpl;
                }
                listenerClickListenerAndroidViewViewOnClickListener = listenerImpl.setListener(listenerClickListener);
            } else {
                listenerClickListenerAndroidViewViewOnClickListener = null;
            }
        } else {
            listenerClickListenerAndroidViewViewOnClickListener = null;
        }
        // 0xd means the gain field, the view model, or a full invalidation; the gain value stays
        // null when the view model or its field is null.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<AllPortfolioGainViewModel> viewModelGainItem;
            if (viewModel != null) {
                viewModelGainItem = viewModel.allPortfolioGainObservable;
            } else {
                viewModelGainItem = null;
            }
            // Moves the slot 0 watch to the current field, or drops it when the field is null.
            updateRegistration(0, viewModelGainItem);
            if (viewModelGainItem != null) {
                viewModelGainItemValue = viewModelGainItem.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            backButton.setOnClickListener(listenerClickListenerAndroidViewViewOnClickListener);
            refreshButton.setOnClickListener(listenerClickListenerAndroidViewViewOnClickListener);
            addButton.setOnClickListener(listenerClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Also receives null when no gain item is available.
            AllPortfolioGainListViewModel.bindAllPortfolioGain(gainList, viewModelGainItemValue);
        }
    }

    public static AllPortfolioGainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AllPortfolioGainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_all_portfolio_gain, root, attachToRoot, bindingComponent);
    }

    public static AllPortfolioGainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AllPortfolioGainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_all_portfolio_gain, null, false), bindingComponent);
    }

    public static AllPortfolioGainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AllPortfolioGainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag "layout/fragment_all_portfolio_gain_0" identifies this layout's root; any other
        // tag throws a RuntimeException naming the tag it found.
        if (!"layout/fragment_all_portfolio_gain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new AllPortfolioGainBinding(bindingComponent, view);
    }

    /**
     * Shared by the three buttons; setListener returns null when given null, so the caller can
     * pass the result straight to setOnClickListener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private View.OnClickListener listener;

        public OnClickListenerImpl setListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onClick(arg0);
        }
    }

}
