/*
 * Binds the news screen: a view model's observable list of news items is handed to the news
 * adapter's setup method along with the list view on every pass. The loading and error views are
 * found by id and exposed for code outside to show or hide; the binding itself never touches them.
 * Changes arrive as dirty bits set by the setter or the field callback, and executeBindings()
 * takes and clears them under the lock.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;

public class NewsBinding extends android.databinding.ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The loading container and error layout are found by id at slots 3 and 4; the root, content
     * layout and list come from binding tags, which is why only those three have their tags
     * cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.loading_progress_container, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
    }
    // views
    public final NestedScrollView errorLayout;
    public final LinearLayout loadingContainer;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    public final RecyclerView newsList;
    /**
     * Read once per pass into a local; a null view model binds a null list.
     */
    private com.talvidor.finance.stocks.news.NewsListHolder viewModel;

    /**
     * Bit 1 marks a list change, bit 2 a new view model and bit 4 a full rebind; the initial -1
     * keeps hasPendingBindings() true until the first pass.
     */
    private long dirtyFlags = -1L;

    public NewsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field, the view model's news list, at slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.errorLayout = (NestedScrollView) bindings[4];
        this.loadingContainer = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.newsList = (RecyclerView) bindings[1];
        this.newsList.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with the setter, the field callback and executeBindings().
        synchronized (this) {
                dirtyFlags = 4;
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
        // Only id 24 is accepted; it replaces the view model, and every other id returns false.
        switch (variableId) {
            case 24 :
                setViewModel((com.talvidor.finance.stocks.news.NewsListHolder) variable);
            break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 2 falls in the 0x7 mask, so the next pass re-registers the list field and passes its
     * value to the adapter again.
     */
    public void setViewModel(com.talvidor.finance.stocks.news.NewsListHolder viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.stocks.news.NewsListHolder getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, made in executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewsList((android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.TickerNewsItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNewsList(android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.TickerNewsItem>> ViewModelNewsList, int fieldId) {
        // Only fieldId 0, reported when a new list is set on the field, marks bit 1.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy-and-clear under the lock, so a change during the pass schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.TickerNewsItem> viewModelNewsListGet = null;
        android.databinding.ObservableField<java.util.ArrayList<com.talvidor.finance.networkapi.beans.TickerNewsItem>> viewModelNewsList = null;
        com.talvidor.finance.stocks.news.NewsListHolder viewModel = this.viewModel;

        // 0x7 covers every bit, so any change rereads the field and rebinds the list.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.newsList
                    viewModelNewsList = viewModel.newsList;
                }
                // Moves the observer onto the current view model's field, or drops it when the
                // view model or field is null, so later sets reach onChangeViewModelNewsList.
                updateRegistration(0, viewModelNewsList);


                if (viewModelNewsList != null) {
                    // read viewModel.newsList.get()
                    viewModelNewsListGet = viewModelNewsList.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The setup method receives the current list, or null when the view model, the field
            // or its value is null, and runs again on every pass.
            com.talvidor.finance.stocks.news.NewsAdapter.setupRecyclerView(this.newsList, viewModelNewsListGet);
        }
    }

    public static NewsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NewsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (NewsBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_news, root, attachToRoot, bindingComponent);
    }
    public static NewsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NewsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_news, null, false), bindingComponent);
    }
    public static NewsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NewsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the news layout's root carries this tag; any other view raises a RuntimeException.
        if (!"layout/fragment_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsBinding(bindingComponent, view);
    }
}
