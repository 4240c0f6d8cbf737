/*
 * Binds one memo row inside a swipe menu layout. The memo's symbol, ticker name, content and a
 * relative update time go into text views, and clicks on the action area and the icon are
 * forwarded to a MemoViewModel. setViewModel and setMemo each store a variable and set their own
 * dirty bit. executeBindings, run by the data binding base class, then rebinds only the listeners
 * after a view model change and only the texts after a memo change. Both are redone after a full
 * invalidation, which the constructor requests. One MemoClickListener is kept per binding and
 * pointed at the current view model.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.Memo;
import com.talvidor.finance.users.memo.MemoViewModel;
import com.talvidor.finance.utils.IsoDateTimeUtils;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.views.TintableImageView;

import java.util.Date;

public class MemoItemBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 7 is found by id rather than by a binding tag, so the constructor leaves its view's
        // tag in place.
        sViewsWithIds.put(R.id.smContentView, 7);
    }
    // views
    public final LinearLayout actionsLayout;
    private final SwipeHorizontalMenuLayout swipeMenuLayout;
    public final AutofitTextView symbolView;
    public final TextView tickerNameView;
    public final TextView timeView;
    public final TextView contentView;
    public final LinearLayout contentContainer;
    public final TintableImageView iconView;
    // variables
    private MemoViewModel viewModel;
    private Memo memo;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    // listeners
    private MemoClickListener clickListener;
    
    public MemoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: slots 0 to 6 are found by binding tag and slot 7 by id. Each cast must
        // match the layout's view at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionsLayout = (LinearLayout) bindings[1];
        this.actionsLayout.setTag(null);
        this.swipeMenuLayout = (SwipeHorizontalMenuLayout) bindings[0];
        this.swipeMenuLayout.setTag(null);
        this.symbolView = (AutofitTextView) bindings[3];
        this.symbolView.setTag(null);
        this.tickerNameView = (TextView) bindings[2];
        this.tickerNameView.setTag(null);
        this.timeView = (TextView) bindings[5];
        this.timeView.setTag(null);
        this.contentView = (TextView) bindings[4];
        this.contentView.setTag(null);
        this.contentContainer = (LinearLayout) bindings[7];
        this.iconView = (TintableImageView) bindings[6];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the view model, 0x2 the memo and 0x4 a full rebind; 0x4 selects both
                // the listener blocks and the text blocks.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Ids 42 and 24 match the ids that setViewModel and setMemo pass to
            // notifyPropertyChanged.
            case 42 :
                setViewModel((com.talvidor.finance.users.memo.MemoViewModel) variable);
                break;
            case 24 :
                setMemo((com.talvidor.finance.networkapi.beans.Memo) variable);
                break;
            default:
                // Other ids return false, reported as not handled.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(MemoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Only the listener blocks, under mask 0x5, react to this bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public MemoViewModel getViewModel() {
        return viewModel;
    }
    public void setMemo(Memo memo) {
        this.memo = memo;
        synchronized(this) {
            // Only the text blocks, under mask 0x6, react to this bit.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public Memo getMemo() {
        return memo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taken and cleared under the lock, so bits set while this pass runs carry over into
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/method values
        com.talvidor.finance.users.memo.MemoViewModel viewModel = this.viewModel;
        com.talvidor.finance.networkapi.beans.Memo memo = this.memo;
        java.lang.String memoContent = null;
        java.lang.String memoSymbol = null;
        java.lang.String memoTickerName = null;
        Date memoUpdateTime = null;
        // Stays null without a view model, and a null here removes the click listeners below.
        MemoItemBinding.MemoClickListener clickListenerAViewModelAndroidViewViewOnClickListener = null;
        java.lang.String DateTimeUtilsFormatRelativeDateTimeUtilsFormatIsoMemoUpdateTimeInt = null;

        // Mask 0x5 is the view model bit or a full rebind. Example: after setMemo the bits are
        // 0x2, and 0x2 & 0x5 = 0, so the listeners stay and only the texts change.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // Created once and reused; withViewModel retargets it.
                    if (clickListener == null) {
                        clickListener = new MemoClickListener();
                    }
                    clickListenerAViewModelAndroidViewViewOnClickListener = clickListener.withViewModel(viewModel);
                }
        }
        // Mask 0x6 is the memo bit or a full rebind. After setViewModel the bits are 0x1, and 0x1
        // & 0x6 = 0, so the texts stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null memo every text value stays null, and the time formatting receives a
                // null date.
                if (memo != null) {
                    // read memo.content
                    memoContent = memo.content;
                    // read memo.symbol
                    memoSymbol = memo.symbol;
                    // read memo.tickerName
                    memoTickerName = memo.tickerName;
                    // read memo.updateTime
                    memoUpdateTime = memo.updateTime;
                }


                // read IsoDateTimeUtils.formatRelative(IsoDateTimeUtils.formatIso(memo.updateTime))
                DateTimeUtilsFormatRelativeDateTimeUtilsFormatIsoMemoUpdateTimeInt = IsoDateTimeUtils.formatRelative(IsoDateTimeUtils.formatIso(memoUpdateTime));
        }
        // Both views get the same listener instance, or both get null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read viewModel.onClick
                this.actionsLayout.setOnClickListener(clickListenerAViewModelAndroidViewViewOnClickListener);
                // read viewModel.onClick
                this.iconView.setOnClickListener(clickListenerAViewModelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All four texts are set together, so swapping the memo never leaves one view showing
            // the old memo.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.symbolView, memoSymbol);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tickerNameView, memoTickerName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, DateTimeUtilsFormatRelativeDateTimeUtilsFormatIsoMemoUpdateTimeInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, memoContent);
        }
    }
    // Listeners
    public static class MemoClickListener implements android.view.View.OnClickListener{
        /**
         * The target of forwarded clicks; each withViewModel call replaces it.
         */
        private com.talvidor.finance.users.memo.MemoViewModel viewModel;
        public MemoClickListener withViewModel(com.talvidor.finance.users.memo.MemoViewModel viewModel) {
            this.viewModel = viewModel;
            // A null view model yields no listener, so a listener from this path always has a
            // target when it is handed out.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view, either the action area or the icon, to the view model.
            this.viewModel.onClick(arg0);
        }
    }

    public static MemoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MemoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the memo row layout and returns its binding, cast to this type.
        return (MemoItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.memo_item, root, attachToRoot, bindingComponent);
    }
    public static MemoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MemoItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(R.layout.memo_item, null, false), bindingComponent);
    }
    public static MemoItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MemoItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root view was not inflated from this layout.
        if (!"layout/memo_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemoItemBinding(bindingComponent, view);
    }
}
