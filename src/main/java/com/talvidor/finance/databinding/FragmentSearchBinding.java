/*
 * Drives a search screen from a SearchViewModel and a SearchInputController using the same
 * dirty-bit scheme: setters and observable-field callbacks set bits, and executeBindings applies
 * them. From the keyword, the result list and the filtered flag it decides whether the back icon,
 * the empty-result row and the filter row are shown, reading the list or the flag only when the
 * keyword test makes it matter. The keyword is two-way: executeBindings writes it into the search
 * EditText, and a text watcher attached on full invalidation calls SearchInverseListener, which
 * sends edits back to the keyword field. Header clicks reach the controller through
 * SearchClickListener, and the result list goes with the controller to SearchResultAdapter.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.search.SearchInputController;
import com.talvidor.finance.search.SearchViewModel;
import com.talvidor.finance.search.result.SearchCategory;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.views.TintableImageView;

/**
 * Owns the search layout's views; every change is recorded in dirtyFlags first and reaches the
 * views only in executeBindings.
 */
public class FragmentSearchBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * search_header and fragment_container are found by resource id into slots 13 and 14, so the
     * constructor leaves their tags alone.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_header, 13);
        sViewsWithIds.put(R.id.fragment_container, 14);
    }
    // views
    public final AutofitTextView titleText;
    public final AutofitTextView subtitleText;
    public final TintableImageView closeIcon;
    public final FrameLayout fragmentContainer;
    public final AutofitTextView cancelText;
    public final AutofitTextView clearText;
    private final FrameLayout headerFrame;
    private final LinearLayout firstRow;
    private final LinearLayout secondRow;
    private final LinearLayout thirdRow;
    /**
     * Filled by SearchResultAdapter.bindResultCategories with the view model's result list and the
     * controller.
     */
    public final RecyclerView resultList;
    public final TintableImageView backIcon;
    public final RelativeLayout searchHeader;
    /**
     * Two-way with viewModel.keyword: executeBindings sets its text and hint, and textWatcher
     * sends edits back.
     */
    public final EditText searchInput;
    public final AutofitTextView hintText;
    // variables
    private SearchInputController handler;
    /**
     * Created on the first pass that has a controller and reused after that.
     */
    private SearchClickListener handlerListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener textWatcher = new SearchInverseListener(this);

    /**
     * Bits 0x1 (results), 0x2 (hint), 0x4 (keyword), 0x8 (handler), 0x10 (view model) and 0x40
     * (full invalidation) are sources; executeBindings adds higher bits for the choices it
     * derives. -1 marks everything pending until invalidateAll narrows it to 0x40.
     */
    private long dirtyFlags = -1L;
    public FragmentSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three listener slots: 0 for the results, 1 for the hint and 2 for the keyword.
        super(bindingComponent, root, 3);
        // 15 slots, indexes 0 to 14, one for each view that is bound or matched by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.titleText = (AutofitTextView) bindings[10];
        this.titleText.setTag(null);
        this.subtitleText = (AutofitTextView) bindings[9];
        this.subtitleText.setTag(null);
        this.closeIcon = (TintableImageView) bindings[2];
        this.closeIcon.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[14];
        this.cancelText = (AutofitTextView) bindings[8];
        this.cancelText.setTag(null);
        this.clearText = (AutofitTextView) bindings[7];
        this.clearText.setTag(null);
        this.headerFrame = (FrameLayout) bindings[0];
        this.headerFrame.setTag(null);
        this.firstRow = (LinearLayout) bindings[1];
        this.firstRow.setTag(null);
        this.secondRow = (LinearLayout) bindings[11];
        this.secondRow.setTag(null);
        this.thirdRow = (LinearLayout) bindings[5];
        this.thirdRow.setTag(null);
        this.resultList = (RecyclerView) bindings[12];
        this.resultList.setTag(null);
        this.backIcon = (TintableImageView) bindings[4];
        this.backIcon.setTag(null);
        this.searchHeader = (RelativeLayout) bindings[13];
        this.searchInput = (EditText) bindings[3];
        this.searchInput.setTag(null);
        this.hintText = (AutofitTextView) bindings[6];
        this.hintText.setTag(null);
        setRootTag(root);
        // Full invalidation makes the first pass fill all views and attach the text watcher.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask executeBindings tests contains 0x40, and the text-watcher step needs
                // this bit alone.
                dirtyFlags = 0x40L;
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
        boolean variableSet = true;
            // Id 14 is accepted, so true is returned, but nothing is stored; 42 and 24 are the ids
            // the two setters below report.
            if (14 == variableId) {
                // the view handler has no bindings in this layout
            }
            else if (42 == variableId) {
                setHandler((SearchInputController) variable);
            }
            else if (24 == variableId) {
                setViewModel((SearchViewModel) variable);
            }
        else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewHandler(AppSession ViewHandler) {
        // not used
    }
    public AppSession getViewHandler() {
        // not used
        return null;
    }
    public void setHandler(SearchInputController Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x8 reruns the click wiring (0x48) and the result-list step (0x59), because the
            // controller is handed over together with the results.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public SearchInputController getHandler() {
        return handler;
    }
    /**
     * Package-private so that SearchInverseListener can read it on every text change.
     */
    SearchViewModel viewModel;

    public void setViewModel(SearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in the results, hint and keyword masks, so a new view model rereads all
            // three.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public SearchViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to dirty bit 1 << n; slot 0 is an ObservableArrayList, and its list changes
        // also arrive here with field id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeResults((android.databinding.ObservableArrayList<SearchCategory>) object, fieldId);
            case 1 :
                return onChangeHint((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResults(android.databinding.ObservableArrayList<SearchCategory> Results, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A results change reruns the result-list step and the empty-result check.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHint(android.databinding.ObservableField<String> Hint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A hint change refreshes only the input's hint.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeText(android.databinding.ObservableField<String> Text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A keyword change reruns the visibility logic and the input text.
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        SearchInputController controller = null;
        int secondRowVISIBLEGONE = 0;
        String hintLabelType = null;
        SearchClickListener searchClickListener = null;
        int thirdRowVISIBLEGONE = 0;
        android.databinding.ObservableField<String> viewModelHint = null;
        boolean viewModelFiltered = false;
        String viewModelTextGet = null;
        boolean viewModelTextIsEmpty = false;
        boolean viewModelTextNotEmpty = false;
        android.databinding.ObservableArrayList<SearchCategory> resultsResult = null;
        int backIconVISIBLEGONE = 0;
        SearchViewModel viewModel = null;
        android.databinding.ObservableArrayList<SearchCategory> viewModelResults = null;
        android.databinding.ObservableField<String> viewModelText = null;
        boolean viewModelResultsEmpty = false;

        // Takes and clears the pending bits under the lock, so a change made during this pass sets
        // fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The handler and view model are copied once so that the whole pass works on a single
        // pair.
        controller = this.handler;
        viewModel = this.viewModel;


        // 0x48 means a new handler or full invalidation.
        if ((dirtyFlags & 0x48L) != 0) {

                if (controller != null) {
                    // read handler::onClick
                    if (handlerListener == null) {
                        handlerListener = new SearchClickListener();
                    }
                    searchClickListener = handlerListener.withHandler(controller);
                }
        }
        // 0x5f covers the three field bits, the handler, the view model and invalidation.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x59 includes the handler bit because the result list is bound together with the
            // controller.
            if ((dirtyFlags & 0x59L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.results
                        resultsResult = viewModel.searchResults;
                    }

                // Registering slot 0 makes later list changes reach onChangeResults.
                updateRegistration(0, resultsResult);
            }
            // 0x52 means the hint field, the view model or invalidation.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.typeLabel;
                    }

                updateRegistration(1, viewModelHint);

                if (viewModelHint != null) {
                    // read viewModel.hint.get()
                    hintLabelType = viewModelHint.get();
                }
            }
            // 0x55 also contains the results bit 0x1, because the empty-result row depends on both
            // the keyword and the list.
            if ((dirtyFlags & 0x55L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.keyword;
                    }

                updateRegistration(2, viewModelText);

                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }


                    // read TextUtils.isEmpty(viewModel.text.get())
                    viewModelTextIsEmpty = TextUtils.isEmpty(viewModelTextGet);
                // 0x54 leaves out the results bit, since a list change alone affects neither the
                // back icon, the filter row nor the input text. The bits set here record which way
                // the keyword test went.
                if ((dirtyFlags & 0x54L) != 0) {
                        if (viewModelTextIsEmpty) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                }
                if ((dirtyFlags & 0x54L) != 0) {
                        // TextUtils.isEmpty treats null as empty, so "" or null gives GONE and
                        // "ab" gives VISIBLE.
                        backIconVISIBLEGONE = ((viewModelTextIsEmpty) ? (View.GONE) : (View.VISIBLE));
                }


                    // read !TextUtils.isEmpty(viewModel.text.get())
                    viewModelTextNotEmpty = !viewModelTextIsEmpty;
                if ((dirtyFlags & 0x55L) != 0) {
                        // A non-empty keyword sets 0x10000, which asks for the list to be read
                        // below. An empty keyword sets 0x8000 instead, so the list is not read and
                        // viewModelResultsEmpty stays false.
                        if (viewModelTextNotEmpty) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                }
            }
        }

        // The list is read here only for a non-empty keyword, using the same searchResults field
        // as the 0x59 step.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.results
                    viewModelResults = viewModel.searchResults;
                }
                else {
                    // resultsResult is set only when viewModel is non-null, so this branch yields
                    // null, and a null list counts as empty.
                    viewModelResults = resultsResult;
                }

                // Registers slot 0 again on the list chosen here, so slot 0 keeps following it
                // even when the 0x59 step did not run.
                updateRegistration(0, viewModelResults);
                resultsResult = viewModelResults;


                // read viewModel.results.size() == 0
                viewModelResultsEmpty = (viewModelResults != null ? viewModelResults.size() : 0) == 0;
        }
        // 0x1000 is set only for an empty keyword, so filtered is read only when it can change the
        // filter row; the variable ends up holding its negation.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.filtered
                    viewModelFiltered = viewModel.filtered;
                }


                // read !viewModel.filtered
                viewModelFiltered = !viewModelFiltered;
        }

        // Example: an empty keyword with filtered false gives true && true, so the filter row is
        // VISIBLE. The keyword "ab" skips the filtered read, which leaves the value false, so the
        // row is GONE.
        if ((dirtyFlags & 0x54L) != 0) {

                // the filter row shows only for an empty, unfiltered search
                boolean showThirdRow = viewModelTextIsEmpty && viewModelFiltered;
                if (showThirdRow) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
                thirdRowVISIBLEGONE = ((showThirdRow) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: keyword "ab" with zero results makes both operands true, so the empty-result
        // row shows; with three results it stays GONE. An empty keyword never reads the list, so
        // the row stays GONE.
        if ((dirtyFlags & 0x55L) != 0) {

                // the empty-result row shows only when a keyword found nothing
                boolean showSecondRow = viewModelTextNotEmpty && viewModelResultsEmpty;
                if (showSecondRow) {
            dirtyFlags |= 0x4000L;
        }
        else {
            dirtyFlags |= 0x2000L;
        }
                secondRowVISIBLEGONE = ((showSecondRow) ? (View.VISIBLE) : (View.GONE));
        }
        // Eight views share one click listener that forwards each click with its View to the
        // controller; with no controller the listener is null and their clicks are cleared.
        if ((dirtyFlags & 0x48L) != 0) {

                this.titleText.setOnClickListener(searchClickListener);
                this.subtitleText.setOnClickListener(searchClickListener);
                this.closeIcon.setOnClickListener(searchClickListener);
                this.cancelText.setOnClickListener(searchClickListener);
                this.clearText.setOnClickListener(searchClickListener);
                this.firstRow.setOnClickListener(searchClickListener);
                this.backIcon.setOnClickListener(searchClickListener);
                this.hintText.setOnClickListener(searchClickListener);
        }
        if ((dirtyFlags & 0x55L) != 0) {

                // Visibility of the empty-result row, recomputed whenever the keyword or the
                // results change.
                this.secondRow.setVisibility(secondRowVISIBLEGONE);
        }
        if ((dirtyFlags & 0x54L) != 0) {

                // The filter row and back icon depend only on the keyword test and the filtered
                // flag.
                this.thirdRow.setVisibility(thirdRowVISIBLEGONE);
                this.backIcon.setVisibility(backIconVISIBLEGONE);
                // Writes the keyword into the input; the user's edits come back through
                // textWatcher.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelTextGet);
        }
        if ((dirtyFlags & 0x59L) != 0) {

                // Runs on a change to the results, handler, view model or invalidation; the
                // adapter method receives the list, which may be null, together with the
                // controller.
                com.talvidor.finance.search.SearchResultAdapter.bindResultCategories(this.resultList, resultsResult, controller);
        }
        if ((dirtyFlags & 0x52L) != 0) {

                // The hint text comes from the view model's typeLabel field.
                this.searchInput.setHint(hintLabelType);
        }
        // Only full invalidation attaches the watcher, so rebinds from setters or field changes
        // leave it alone. The three null callbacks leave textWatcher as the only thing run after a
        // text change.
        if ((dirtyFlags & 0x40L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                        (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textWatcher);
        }
    }
    // Listener Stub Implementations
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private SearchInputController value;
        /**
         * Stores the controller and returns itself, or null when the controller is null, so the
         * views' listeners can be cleared.
         */
        public SearchClickListener withHandler(SearchInputController value){
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked View unchanged, so the controller can tell which view was
            // tapped.
            this.value.onClick(arg0);
        }
    }
    public static FragmentSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_search and creates this binding for the new view tree.
        return (FragmentSearchBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the root, where bind checks the layout tag.
        return bind(inflater.inflate(R.layout.fragment_search, null, false), bindingComponent);
    }
    public static FragmentSearchBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_search carries this tag; any other view throws with
        // the tag it had.
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchBinding(bindingComponent, view);
    }
}
