/*
 * Binds the memo screen: a back button whose clicks go to a MemoViewModel, plus a message text and
 * an empty-state container driven by two observable fields of a MemoModel. Setting either variable
 * ORs a bit into dirtyFlags, and changes to the two observables OR in bits through onFieldChange.
 * executeBindings snapshots the bits and re-applies only the affected views. Bit 0x10 stands for
 * full invalidation and is in every mask, so the first pass sets the listener, the visibility and
 * the text.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.users.memo.MemoModel;
import com.talvidor.finance.users.memo.MemoViewModel;
import com.talvidor.finance.views.TintableImageView;

public class FragmentMemoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar_title, 4);
        sViewsWithIds.put(R.id.recycleview_system_message, 5);
        sViewsWithIds.put(R.id.textview_note_empty, 6);
    }

    public final TextView actionBarTitle;

    public final TintableImageView backButton;

    private final LinearLayout contentLayout;

    /**
     * Not exposed; its visibility is set only from memoModel.mIsMemoEmpty in executeBindings.
     */
    private final LinearLayout emptyContainer;

    public final TextView messageText;

    public final RecyclerView systemMessageList;

    public final TextView emptyText;

    /**
     * Dirty bits: memoViewModel 0x4 and memoModel 0x8; mIsMemoEmpty 0x1 and messageContent 0x2;
     * 0x10 is full invalidation.
     */
    private MemoViewModel memoViewModel;
    private MemoModel memoModel;
    private long dirtyFlags = -1;
    /**
     * Created on first use and reused; each pass only swaps the view model it forwards to.
     */
    private MemoClickListener clickListener;
    public FragmentMemoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 observable slots: 0 for mIsMemoEmpty and 1 for messageContent.
        super(bindingComponent, root, 2);
        // Slots 0 to 3, the root and the three views with expressions, are filled from their
        // binding tags. Slots 4 to 6 come from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.actionBarTitle = (TextView) bindings[4];
        this.backButton = (TintableImageView) bindings[1];
        this.backButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.emptyContainer = (LinearLayout) bindings[3];
        this.emptyContainer.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.systemMessageList = (RecyclerView) bindings[5];
        this.emptyText = (TextView) bindings[6];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x10 bit is set, and it lies in every mask, so the next pass re-applies
                // listener, visibility and text.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 42 and 24 are accepted and anything else returns false. A wrong-typed value for
        // an accepted id throws ClassCastException.
        boolean variableSet = true;
        if (42 == variableId) {
            setMemoViewModel((MemoViewModel) variable);
        }
        else if (24 == variableId) {
            setMemoModel((MemoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMemoViewModel(MemoViewModel memoViewModel) {
        this.memoViewModel = memoViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public MemoViewModel getMemoViewModel() {
        return memoViewModel;
    }
    /**
     * Bit 0x8 lies in 0x19 and 0x1a, so a new memoModel re-registers both observables and
     * re-applies visibility and text. It leaves the back button listener untouched.
     */
    public void setMemoModel(MemoModel memoModel) {
        this.memoModel = memoModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public MemoModel getMemoModel() {
        return memoModel;
    }

    /**
     * Slot 0 is the empty flag and slot 1 the message text. Only fieldId 0 sets a bit, and
     * returning true lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMemoIsEmpty((android.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeMessageContent((android.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is only in 0x19, so a change of the empty flag updates nothing but the container's
     * visibility.
     */
    private boolean onChangeMemoIsEmpty(android.databinding.ObservableField<java.lang.Boolean> MemoIsEmpty, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is only in 0x1a, so a message change re-reads and re-sets only the text.
     */
    private boolean onChangeMessageContent(android.databinding.ObservableField<java.lang.String> MessageContent, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a change arriving mid-pass set fresh bits for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Starts at 0, which equals View.VISIBLE, and keeps that when memoModel, its flag field or
        // the flag's value is null. The container is therefore hidden only when the flag is false.
        int memoModelMemoIsEmptyViewVISIBLEViewGONE = 0;
        java.lang.String memoModelMessageContent = null;
        android.databinding.ObservableField<java.lang.String> memoModelMessageContent1 = null;
        android.databinding.ObservableField<java.lang.Boolean> memoModelMemoIsEmpty1 = null;
        final MemoViewModel memoViewModel = this.memoViewModel;
        final MemoModel memoModel = this.memoModel;
        java.lang.Boolean memoModelMemoIsEmpty = null;
        MemoClickListener memoViewModelOnClickMemoViewModelAndroidJavaLangObject = null;

        if ((dirtyFlags & 0x14L) != 0) {
                if(memoViewModel != null) {
                    if(clickListener == null) {
                        clickListener = new MemoClickListener();
                    }
                    memoViewModelOnClickMemoViewModelAndroidJavaLangObject = clickListener.setModel(memoViewModel)                    ;
                }
        }
        // 0x1b is the union of the visibility mask 0x19 and the text mask 0x1a.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if(memoModel != null) {
                        // read memoModel.mIsMemoEmpty
                        memoModelMemoIsEmpty1 = memoModel.mIsMemoEmpty;
                    }
                    // Moves slot 0's listener to the current field; with memoModel null the slot
                    // watches nothing.
                    updateRegistration(0, memoModelMemoIsEmpty1);


                    if(memoModelMemoIsEmpty1 != null) {
                        // read memoModel.mIsMemoEmpty.data
                        memoModelMemoIsEmpty = memoModelMemoIsEmpty1.get();
                    }


                if((dirtyFlags & 0x19L) != 0) {
                    if(memoModelMemoIsEmpty != null && memoModelMemoIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    if (memoModelMemoIsEmpty != null) {
                        // read memoModel.mIsMemoEmpty.data ? View.VISIBLE : View.GONE
                        memoModelMemoIsEmptyViewVISIBLEViewGONE = ((memoModelMemoIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if(memoModel != null) {
                        // read memoModel.messageContent
                        memoModelMessageContent1 = memoModel.messageContent;
                    }
                    updateRegistration(1, memoModelMessageContent1);


                    // A null memoModel, field or value leaves the text argument null.
                    if(memoModelMessageContent1 != null) {
                        // read memoModel.messageContent.data
                        memoModelMessageContent = memoModelMessageContent1.get();
                    }
            }
        }
        // With memoViewModel null the local stays null, so the back button's listener is cleared.
        if ((dirtyFlags & 0x14L) != 0) {
            this.backButton.setOnClickListener(memoViewModelOnClickMemoViewModelAndroidJavaLangObject);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.emptyContainer.setVisibility(memoModelMemoIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, memoModelMessageContent);
        }
    }
    // Listener Stub Implementations
    public static class MemoClickListener implements android.view.View.OnClickListener{
        private MemoViewModel model;
        /**
         * Returns null for a null model so the button's listener is cleared; otherwise it returns
         * this same instance.
         */
        public MemoClickListener setModel(MemoViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setModel only with a non-null view model, so the model here is
            // the last non-null one given.
            this.model.onClick(arg0);
        }
    }
    public static FragmentMemoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentMemoBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_memo, root, attachToRoot, bindingComponent);
    }
    public static FragmentMemoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, so the root tag check
        // applies.
        return bind(inflater.inflate(R.layout.fragment_memo, null, false), bindingComponent);
    }
    public static FragmentMemoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMemoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of fragment_memo still carrying its layout tag. Any other view
        // throws, naming the tag it found.
        if (!"layout/fragment_memo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMemoBinding(bindingComponent, view);
    }
}
