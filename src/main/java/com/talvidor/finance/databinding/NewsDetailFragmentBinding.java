/*
 * Binds the news detail layout (R.layout.fragment_news_detail_new) to typed view fields and takes
 * no variables. The inflate and bind factories build an instance only for a root view whose tag
 * names that layout. The constructor then collects the root and six child views through
 * mapBindings into the fields. Because setVariable and onFieldChange both return false, a rebind
 * pass only clears the dirty flag and changes no view.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.views.TintableImageView;

public class NewsDetailFragmentBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings receives null for the include table.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. The static block fills slots 1
     * to 6, and slot 0 is the root, which is found by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TintableImageView backButton;
    public final LinearLayout actionBar;
    /**
     * The single bit 0x1 means a full refresh is pending. It is read and written only while
     * holding this object's monitor.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final WebView webView;
    public final TextView titleView;
    public final TintableImageView overflowMenuButton;
    public final TintableImageView searchButton;

    public NewsDetailFragmentBinding(final DataBindingComponent dataBindingComponent, final View root) {
        super(dataBindingComponent, root, 0);
        // Starts with every bit set. The invalidateAll call at the end of the constructor narrows
        // it to the single full-refresh bit.
        this.mDirtyFlags = -1L;
        // 7 is the array size, one slot per view: the root at index 0 plus the six ids registered
        // in the static block.
        final Object[] mapBindings = mapBindings(dataBindingComponent, root, 7, NewsDetailFragmentBinding.sIncludes, NewsDetailFragmentBinding.sViewsWithIds);
        this.backButton = (TintableImageView) mapBindings[2];
        this.rootLayout = (LinearLayout) mapBindings[0];
        // Clears the layout tag on the root, the same tag that bind checked, now that the view has
        // been mapped.
        this.rootLayout.setTag((Object) null);
        this.webView = (WebView) mapBindings[6];
        this.titleView = (TextView) mapBindings[3];
        this.overflowMenuButton = (TintableImageView) mapBindings[5];
        this.searchButton = (TintableImageView) mapBindings[4];
        this.actionBar = (LinearLayout) mapBindings[1];
        this.setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or invalidateAll until executeBindings zeroes the
            // flag.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts no variable; returning false reports the id as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock means hasPendingBindings returns false once the
            // pass has run. An invalidateAll that arrives later sets the bit again.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static NewsDetailFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NewsDetailFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // When given a parent, DataBindingUtil inflates the layout and returns the binding itself;
        // attachToRoot decides whether the new view is added to root.
        return (NewsDetailFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_news_detail_new, root, attachToRoot, bindingComponent);
    }

    public static NewsDetailFragmentBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NewsDetailFragmentBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root-tag check
        // applies.
        return bind(inflater.inflate(R.layout.fragment_news_detail_new, (ViewGroup) null, false), bindingComponent);
    }

    public static NewsDetailFragmentBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NewsDetailFragmentBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout gives it; any other tag, including null, throws.
        if ("layout/fragment_news_detail_new_0".equals(view.getTag())) {
            return new NewsDetailFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Each id maps to the slot the constructor reads for its field, for example
        // R.id.new_detail_webview to 6 for webView.
        NewsDetailFragmentBinding.sViewsWithIds.put(R.id.stock_action_bar, 1);
        NewsDetailFragmentBinding.sViewsWithIds.put(R.id.back_id, 2);
        NewsDetailFragmentBinding.sViewsWithIds.put(R.id.news_detail_title, 3);
        NewsDetailFragmentBinding.sViewsWithIds.put(R.id.search, 4);
        NewsDetailFragmentBinding.sViewsWithIds.put(R.id.overflow_menu_id, 5);
        NewsDetailFragmentBinding.sViewsWithIds.put(R.id.new_detail_webview, 6);
    }
}
