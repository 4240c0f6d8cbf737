package com.talvidor.finance.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;

/**
 * Binding for the news list layout, driving the RecyclerView from an observable list on the
 * holder.
 */
public class NewsBinding extends android.databinding.an {

    @SuppressWarnings("UnusedDeclaration")
    private static final android.databinding.an.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Loading container and error layout have no bound expressions and are found by id into
        // slots 3 and 4.
        sViewsWithIds.put(R.id.loading_progress_container, 3);
        sViewsWithIds.put(R.id.error_layout, 4);
    }
    // views
    public final NestedScrollView errorLayout;
    public final LinearLayout loadingContainer;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    public final RecyclerView newsList;
    private com.talvidor.finance.stocks.news.NewsListHolder viewModel;

    private long dirtyFlags = -1L;

    public NewsBinding(android.databinding.j bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.errorLayout = (NestedScrollView) bindings[4];
        this.loadingContainer = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.newsList = (RecyclerView) bindings[1];
        this.newsList.setTag(null);
        a(root);
        // rebind dirty flag
        f();
    }

    @Override
    public void f() {
        synchronized (this) {
                // 4 is the "rebind all" bit; 0x7 combines it with list change (1) and holder
                // change (2).
                dirtyFlags = 4;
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
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 24 :
                // Id 24 sets the holder here; any other id is reported as not handled.
                setViewModel((com.talvidor.finance.stocks.news.NewsListHolder) variable);
            break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.talvidor.finance.stocks.news.NewsListHolder viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        a(24);
        super.j();
    }
    public com.talvidor.finance.stocks.news.NewsListHolder getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewsList((android.databinding.ab<java.util.ArrayList<com.talvidor.finance.networkapi.beans.TickerNewsItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNewsList(android.databinding.ab<java.util.ArrayList<com.talvidor.finance.networkapi.beans.TickerNewsItem>> ViewModelNewsList, int fieldId) {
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
    protected void e() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.ArrayList<com.talvidor.finance.networkapi.beans.TickerNewsItem> viewModelNewsListGet = null;
        android.databinding.ab<java.util.ArrayList<com.talvidor.finance.networkapi.beans.TickerNewsItem>> viewModelNewsList = null;
        com.talvidor.finance.stocks.news.NewsListHolder viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.newsList
                    viewModelNewsList = viewModel.newsList;
                }
                // Observation moves to the new holder's list, so item changes in a replaced holder
                // no longer trigger a rebind.
                a(0, viewModelNewsList);


                if (viewModelNewsList != null) {
                    // read viewModel.newsList.get()
                    viewModelNewsListGet = viewModelNewsList.b();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Any change, whether the holder, the list or a full rebind, passes the whole list
            // again, which may be null if the holder or list is missing.
            com.talvidor.finance.stocks.news.NewsAdapter.setupRecyclerView(this.newsList, viewModelNewsListGet);
        }
    }

    public static NewsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.k.a());
    }
    public static NewsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.j bindingComponent) {
        return (NewsBinding)android.databinding.k.a(inflater, com.talvidor.finance.R.layout.fragment_news, root, attachToRoot, bindingComponent);
    }
    public static NewsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.k.a());
    }
    public static NewsBinding inflate(android.view.LayoutInflater inflater, android.databinding.j bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_news, null, false), bindingComponent);
    }
    public static NewsBinding bind(android.view.View view) {
        return bind(view, android.databinding.k.a());
    }
    public static NewsBinding bind(android.view.View view, android.databinding.j bindingComponent) {
        if (!"layout/fragment_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsBinding(bindingComponent, view);
    }
}
