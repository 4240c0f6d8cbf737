/*
 * Binds the favorites layout to a FavoriteViewModel, which receives back-button clicks, and a
 * FavoriteModel with two observable fields: mIsFavoriteEmpty, which shows or hides the empty-state
 * layout, and messageContent, which fills the note text. The setters and the two field callbacks
 * each raise one dirty bit (0x4 view model, 0x8 model, 0x1 empty flag, 0x2 message) and 0x10 means
 * refresh everything; executeBindings snapshots the bits and tests them against masks so each view
 * is touched only when one of its inputs changed.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.users.favorite.FavoriteModel;
import com.talvidor.finance.users.favorite.FavoriteViewModel;

public class FragmentFavoriteBinding extends android.databinding.ViewDataBinding {

    /**
     * No included sub-layouts are resolved by mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views without expressions sit at slots 4 to 7; slots 1 to 3 are the back button, note text
     * and empty-state layout, which have expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_bar_title, 4);
        sViewsWithIds.put(R.id.recycleview_system_message, 5);
        sViewsWithIds.put(R.id.textview_note_empty, 6);
        sViewsWithIds.put(R.id.textview_note_input, 7);
    }
    // views
    public final android.widget.TextView actionBarTitle;
    public final com.talvidor.finance.views.TintableImageView backButton;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout favoriteEmptyLayout;
    public final android.widget.TextView noteText;
    public final android.support.v7.widget.RecyclerView systemMessageRecycler;
    public final android.widget.TextView emptyNoteText;
    public final android.widget.TextView noteInputText;
    // variables
    private FavoriteViewModel mViewModel;
    private FavoriteModel mModel;
    /**
     * Single cached listener, retargeted to whichever view model is current on each pass.
     */
    private FavoriteClickListener mViewModelOnClickAndroi;

    public FragmentFavoriteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed fields. Local id 0 is mIsFavoriteEmpty and local id 1 is messageContent,
        // matching the updateRegistration(0, ...) and updateRegistration(1, ...) calls in executeBindings().
        super(bindingComponent, root, 2);
        // Eight slots: root plus seven views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionBarTitle = (android.widget.TextView) bindings[4];
        this.backButton = (com.talvidor.finance.views.TintableImageView) bindings[1];
        // Views with expressions (slots 1 to 3) have their tags cleared after mapping.
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.favoriteEmptyLayout = (android.widget.LinearLayout) bindings[3];
        this.favoriteEmptyLayout.setTag(null);
        this.noteText = (android.widget.TextView) bindings[2];
        this.noteText.setTag(null);
        this.systemMessageRecycler = (android.support.v7.widget.RecyclerView) bindings[5];
        this.emptyNoteText = (android.widget.TextView) bindings[6];
        this.noteInputText = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks 0x14, 0x19 and 0x1a, so the first pass after
                // construction sets the listener, visibility and text.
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
        switch(variableId) {
            // Any id other than 42 or 24 returns false, meaning the variable was not accepted.
            case 42 : {
                setViewModel((FavoriteViewModel) variable);
                return true;
            }
            case 24 : {
                setModel((FavoriteModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(FavoriteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model; only the 0x14 mask includes it, so only the back-button
            // listener is redone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public FavoriteViewModel getViewModel() {
        return mViewModel;
    }
    public void setModel(FavoriteModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 marks the model; it is in both 0x19 and 0x1a, so both fields are re-registered
            // and reread.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public FavoriteModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The local ids here must match the registration order in executeBindings(). Swapping them would
                // cast to the wrong observable type.
                return onFavoriteEmptyChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onMessageContentChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onFavoriteEmptyChanged(android.databinding.ObservableField<Boolean> mModelIsFavoriteEmpty, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change from ObservableField.set; 0x1 reaches only the
            // 0x19 mask, so only the empty layout's visibility is recomputed.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMessageContentChanged(android.databinding.ObservableField<String> mModelMessageContent, int fieldId) {
        switch (fieldId) {
            // 0x2 reaches only the 0x1a mask, so a new message redoes just the note text.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set during the pass lead to a fresh pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Starts at 0, which equals View.VISIBLE, the reason a null flag leaves the empty layout
        // shown.
        int favoriteEmptyEmptyViewShow = 0;
        FavoriteViewModel viewModel = mViewModel;
        com.talvidor.finance.users.favorite.FavoriteModel model = mModel;
        android.databinding.ObservableField<java.lang.Boolean> modelIsFavoriteEmpty = null;
        android.databinding.ObservableField<java.lang.String> modelMessageContent = null;
        java.lang.String modelMessageContentGet = null;
        FavoriteClickListener viewModelOnClickAndroi = null;
        java.lang.Boolean modelIsFavoriteEmptyGet = null;

        // 0x14 is view model changed (0x4) or full refresh (0x10).
        if ((dirtyFlags & 0x14L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onClick, reusing the cached listener
                    viewModelOnClickAndroi = (((mViewModelOnClickAndroi == null) ? (mViewModelOnClickAndroi = new FavoriteClickListener()) : mViewModelOnClickAndroi).setViewModel(viewModel));
                }
        }
        // 0x1b is 0x1, 0x2, 0x8 or 0x10: any change that can alter a model field's value.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 covers a changed empty flag (0x1), model (0x8) or full refresh.
            if ((dirtyFlags & 0x19L) != 0) {

                // read model.mIsFavoriteEmpty
                modelIsFavoriteEmpty = ((model != null) ? model.mIsFavoriteEmpty : null);
                // Listens to the current model's flag at local id 0, or stops listening when the
                // model is null, so an old model's flag cannot trigger rebinds.
                updateRegistration(0, modelIsFavoriteEmpty);
                // read model.mIsFavoriteEmpty.get()
                modelIsFavoriteEmptyGet = ((modelIsFavoriteEmpty != null) ? modelIsFavoriteEmpty.get() : null);

                if((dirtyFlags & 0x19L) != 0) {
                    // The null check avoids unboxing a null Boolean.
                    if(modelIsFavoriteEmptyGet != null && modelIsFavoriteEmptyGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // show the empty view only when the favorites are empty; stays visible while unknown
                if (modelIsFavoriteEmptyGet != null) {
                    favoriteEmptyEmptyViewShow = ((modelIsFavoriteEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }

            // 0x1a covers a changed message (0x2), model (0x8) or full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                // read model.messageContent
                modelMessageContent = ((model != null) ? model.messageContent : null);
                // Local id 1 must be the messageContent field, to match the String cast in
                // onFieldChange.
                updateRegistration(1, modelMessageContent);
                // read model.messageContent.get()
                modelMessageContentGet = ((modelMessageContent != null) ? modelMessageContent.get() : null);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null view model gives a null listener here, which clears the back button's click
            // handler.
            this.backButton.setOnClickListener(viewModelOnClickAndroi);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.favoriteEmptyLayout.setVisibility(favoriteEmptyEmptyViewShow);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: messageContent set to "hi" sets 0x2, so only this branch runs and the note
            // text becomes "hi"; a null field or model clears the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, modelMessageContentGet);
        }
    }
    // Listener Stub Implementations
    public static class FavoriteClickListener implements android.view.View.OnClickListener{
        private FavoriteViewModel value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onClick(arg0); 
        }
        public FavoriteClickListener setViewModel(FavoriteViewModel value) {
            this.value = value;
            // Returns null for a null view model so no forwarding listener gets installed.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public static FragmentFavoriteBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavoriteBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentFavoriteBinding)android.databinding.DataBindingUtil
            .inflate(inflater, com.talvidor.finance.R.layout.fragment_favorite, root, attachToRoot, bindingComponent);
    }

    public static FragmentFavoriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavoriteBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_favorite, null, false), bindingComponent);
    }

    public static FragmentFavoriteBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavoriteBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag, null included, is refused with a
        // RuntimeException.
        if (!"layout/fragment_favorite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFavoriteBinding(bindingComponent, view);
    }
}
