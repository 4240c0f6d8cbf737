/*
 * Binds the region-choice layout to a RegionListController that handles clicks and a
 * RegionSearchState whose searchText field feeds the search box. Each setter raises its own dirty
 * bit and requests a rebind, and a change to searchText raises another through onFieldChange;
 * executeBindings then takes the bits and redoes only the affected views: the shared click
 * listener on the back and clear buttons, the clear button's visibility and the EditText's text.
 * Text typed into the EditText goes back into searchText through RegionSearchTextWatcher, which
 * reads mSearchModel directly.
 */
package com.talvidor.finance.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.settings.region.RegionListController;
import com.talvidor.finance.settings.region.RegionSearchState;

public class FragmentChooseregionBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the three views without binding expressions are listed, at slots 4 to 6; slots 1 to 3
     * hold the back button, search box and clear button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_header, 4);
        sViewsWithIds.put(R.id.search_title_separator, 5);
        sViewsWithIds.put(R.id.recycleview_region, 6);
    }
    // views
    public final com.talvidor.finance.views.TintableImageView backButton;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView regionRecyclerView;
    public final com.talvidor.finance.views.TintableImageView clearButton;
    public final android.widget.RelativeLayout searchHeader;
    public final android.widget.EditText searchEditText;
    public final android.view.View searchTitleSeparator;
    // variables
    private RegionListController mClickHandler;
    /**
     * Package-visible so RegionSearchTextWatcher can read the current model when the user types.
     */
    com.talvidor.finance.settings.region.RegionSearchState mSearchModel;
    // listeners
    private RegionClickListener mClickHandlerOnClickAndroi;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener searchEditTextandroid = new RegionSearchTextWatcher(this);

    public FragmentChooseregionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field: searchText, registered at local id 0 in executeBindings().
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backButton = (com.talvidor.finance.views.TintableImageView) bindings[1];
        // Views 1 to 3 carry binding expressions; their tags are cleared once they are mapped.
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.regionRecyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.clearButton = (com.talvidor.finance.views.TintableImageView) bindings[3];
        this.clearButton.setTag(null);
        this.searchHeader = (android.widget.RelativeLayout) bindings[4];
        this.searchEditText = (android.widget.EditText) bindings[2];
        this.searchEditText.setTag(null);
        this.searchTitleSeparator = (android.view.View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and is part of both the 0xa and 0xd masks, so a full
                // pass redoes listeners, text and visibility; it alone also attaches the text
                // watcher.
                dirtyFlags = 0x8L;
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
            // Ids 42 and 24 route to the two setters; any other id returns false so the caller
            // knows the variable was not taken.
            case 42 : {
                setClickHandler((com.talvidor.finance.settings.region.RegionListController) variable);
                return true;
            }
            case 24 : {
                setSearchModel((com.talvidor.finance.settings.region.RegionSearchState) variable);
                return true;
            }
        }
        return false;
    }

    public void setClickHandler(RegionListController ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // 0x2 marks the controller; executeBindings tests it through the 0xa mask.
            dirtyFlags |= 0x2L;
        }
        // Announces the change under variable id 42, the same id that setVariable(int, Object) routes to
        // this setter.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public RegionListController getClickHandler() {
        return mClickHandler;
    }
    public void setSearchModel(com.talvidor.finance.settings.region.RegionSearchState SearchModel) {
        this.mSearchModel = SearchModel;
        synchronized(this) {
            // 0x4 marks the model; it is in the 0xd mask, so the next pass re-registers
            // searchText, rereads it and resets text and visibility.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.settings.region.RegionSearchState getSearchModel() {
        return mSearchModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is registered in executeBindings() through updateRegistration(0, searchText). The cast relies on
                // that registration.
                return onSearchTextChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onSearchTextChanged(android.databinding.ObservableField<String> mSearchModelSearchText, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change that ObservableField.set reports; setting 0x1
            // and returning true makes the library schedule a pass that rereads the text.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String mSearchModelSearchTextGet = null;
        RegionListController clickHandler = mClickHandler;
        int searchTextEmptyViewGone = 0;
        RegionClickListener clickHandlerOnClickListener = null;
        RegionSearchState searchModel = mSearchModel;
        android.databinding.ObservableField<java.lang.String> searchModelSearchText = null;
        boolean searchTextEmpty = false;

        // 0xa is 0x2 (controller changed) or 0x8 (full refresh).
        if ((dirtyFlags & 0xaL) != 0) {

                // A null controller leaves the listener null, which clears both buttons' click
                // listeners below.
                if (clickHandler != null) {
                    // read clickHandler::onClick, reusing the cached listener
                    clickHandlerOnClickListener = (((mClickHandlerOnClickAndroi == null) ? (mClickHandlerOnClickAndroi = new RegionClickListener()) : mClickHandlerOnClickAndroi).setClickHandler(clickHandler));
                }
        }
        // 0xd is 0x1 (text changed), 0x4 (model changed) or 0x8 (full refresh).
        if ((dirtyFlags & 0xdL) != 0) {

                // read searchModel.searchText
                searchModelSearchText = ((searchModel != null) ? searchModel.searchText : null);
                // Moves local field 0 to the current searchText object, or drops it when that is
                // null, so a replaced model's old field no longer triggers rebinds.
                updateRegistration(0, searchModelSearchText);

                // read searchModel.searchText.get()
                mSearchModelSearchTextGet = ((searchModelSearchText != null) ? searchModelSearchText.get() : null);
                // TextUtils.isEmpty counts null and "" alike, so a missing model or field hides
                // the clear button; "ab" shows it.
                searchTextEmpty = TextUtils.isEmpty(mSearchModelSearchTextGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(searchTextEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // hide the clear button while the search text is empty
                searchTextEmptyViewGone = ((searchTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // One listener serves both buttons; the controller receives the clicked view and can
            // tell them apart from it.
            this.backButton.setOnClickListener(clickHandlerOnClickListener);
            this.clearButton.setOnClickListener(clickHandlerOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.clearButton.setVisibility(searchTextEmptyViewGone);
            // The adapter skips writing text equal to what the EditText already shows, so the
            // round trip from the watcher through searchText back here does not reset the typing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, mSearchModelSearchTextGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on the full-refresh bit, so the inverse watcher is attached after
            // construction and not on every text change; the three null callbacks leave only the
            // inverse listener in place.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEditTextandroid);
        }
    }
    // Listener Stub Implementations
    public static class RegionClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the controller that the single cached instance forwards clicks to.
         */
        private RegionListController value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onClick(arg0); 
        }
        public RegionClickListener setClickHandler(RegionListController value) {
            this.value = value;
            // Returns null for a null controller, so a caller would install no listener rather
            // than one forwarding to null.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public static FragmentChooseregionBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseregionBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentChooseregionBinding)android.databinding.DataBindingUtil
            .inflate(inflater, com.talvidor.finance.R.layout.fragment_chooseregion, root, attachToRoot, bindingComponent);
    }

    public static FragmentChooseregionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseregionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_chooseregion, null, false), bindingComponent);
    }

    public static FragmentChooseregionBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChooseregionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_chooseregion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChooseregionBinding(bindingComponent, view);
    }
}
