/*
 * Binds one news row, showing a news item's title, source and relative time, coloring them by
 * whether the item is already read, and forwarding clicks to a NewsItemClickListener. setSummary
 * and setNewsItem mark dirty bits under a lock and request a rebind, and setVariable routes IDs 24
 * and 42 to them. executeBindings reads the pending bits, asks the shared ReadStatusManager
 * instance for the item's read state, and writes text and colors for the parts that changed. The
 * static inflate and bind methods build the binding after checking the layout tag.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.information.ReadStatusManager;
import com.talvidor.finance.networkapi.beans.TickerNewsItem;
import com.talvidor.finance.stocks.news.NewsItemClickListener;
import com.talvidor.finance.utils.IsoDateTimeUtils;

public class StockNewsItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final CardView cardView;
    public final TextView sourceView;
    public final TextView timeView;
    public final TextView titleView;
    /**
     * Row clicks are attached to this layout, which sits inside the root card.
     */
    public final LinearLayout rootLayout;
    // variables
    private NewsItemClickListener summary;
    private TickerNewsItem newsItem;
    /**
     * Lazily created on the first bind with a summary and reused across later binds.
     */
    private StockNewsItemClickListener clickHandler;
    /**
     * Bits: 0x1 summary, 0x2 newsItem, 0x4 full refresh (this class has no third variable, so
     * refresh uses 0x4). -1L makes the first pass bind everything.
     */
    private long dirtyFlags = -1L;

    // getters
    public NewsItemClickListener getSummary() {
        return summary;
    }
    public TickerNewsItem getNewsItem() {
        return newsItem;
    }
    // setters
    public void setSummary(NewsItemClickListener Summary) {
        this.summary = Summary;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // ID 42 is the one setVariable maps here. The row listener only changes when
        // executeBindings runs.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setNewsItem(TickerNewsItem NewsItem) {
        this.newsItem = NewsItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        // Read state is looked up during binding, not here, so it is fetched afresh on each bind
        // triggered by this setter.
        super.requestRebind();
    }

    public StockNewsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five tagged views: 0 is the root card, 1 the inner layout, 2 the title, 3 the source and
        // 4 the time.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.sourceView = (TextView) bindings[3];
        this.sourceView.setTag(null);
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures the first rebind writes every view, even if no variable has been set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x5 and 0x6, so a full refresh rewrites the
                // listener, the texts and the colors.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only IDs 24 and 42 are accepted; any other returns false. A value of the wrong type
        // fails at the cast with ClassCastException.
        boolean variableSet = true;
        switch(variableId) {
            case 24 :
                setNewsItem((TickerNewsItem) variable);
                break;
            case 42 :
                setSummary((NewsItemClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (0 is passed to super), so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes made by a setter during this
            // pass set their bit again for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String newsItemTitle = null;
        int newsTextColor = 0;
        NewsItemClickListener summary = this.summary;
        String dateFormatRelativeNewsItemNewsTime = null;
        TickerNewsItem newsItem = this.newsItem;
        String newsItemNewsTime = null;
        int newsItemId = 0;
        boolean newsItemReaded = false;
        StockNewsItemClickListener summaryOnClickListener = null;
        String newsItemSourceName = null;
        int titleTextColor = 0;

        // Mask 0x5 is summary or full refresh. A null summary leaves the listener null, which
        // clears the row's listener below.
        if ((dirtyFlags & 0x5L) != 0 && summary != null) {
                if (clickHandler == null) {
                    clickHandler = new StockNewsItemClickListener();
                }
                summaryOnClickListener = clickHandler.setValue(summary);
        }
        // Mask 0x6 is the news item or full refresh. When newsItem is null, the id stays 0 and the
        // read lookup and time formatting still run with 0 and null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (newsItem != null) {
                    // read newsItem.title
                    newsItemTitle = newsItem.title;
                    // read newsItem.sourceName
                    newsItemSourceName = newsItem.sourceName;
                    // read newsItem.id
                    newsItemId = newsItem.id;
                    // read newsItem.newsTime
                    newsItemNewsTime = newsItem.newsTime;
                }
                // The lookup goes through the shared instance by id, so a read state that changes
                // after binding only shows up on the next bind of this item.
                newsItemReaded = ReadStatusManager.getInstance().isReaded(newsItemId);
                dateFormatRelativeNewsItemNewsTime = IsoDateTimeUtils.formatRelative(newsItemNewsTime);
            if((dirtyFlags & 0x6L) != 0) {
                if(newsItemReaded) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // items already read are shown in the read color
                newsTextColor = newsItemReaded ? ReadStatusManager.READED_NEWS_TEXTVIEW_COLOR : ReadStatusManager.NEWS_TEXTVIEW_COLOR_C302;
                // For a read item, the title, source and time all use the read color. For an
                // unread item, the title uses C301 while the source and time use C302.
                titleTextColor = newsItemReaded ? ReadStatusManager.READED_NEWS_TEXTVIEW_COLOR : ReadStatusManager.NEWS_TEXTVIEW_COLOR_C301;
        }
        // After only setNewsItem the flags are 0x2, and 0x2 & 0x5 is 0, so the existing listener
        // is left in place.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setOnClickListener(summaryOnClickListener);
        }
        // Text and color are written together for each view, so a reused row never keeps the
        // previous item's color.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.sourceView, newsItemSourceName);
            this.sourceView.setTextColor(newsTextColor);
            TextViewBindingAdapter.setText(this.timeView, dateFormatRelativeNewsItemNewsTime);
            this.timeView.setTextColor(newsTextColor);
            TextViewBindingAdapter.setText(this.titleView, newsItemTitle);
            this.titleView.setTextColor(titleTextColor);
        }
    }
    // Listener Stub Implementations
    public static class StockNewsItemClickListener implements View.OnClickListener {
        private NewsItemClickListener summary;
        public StockNewsItemClickListener setValue(NewsItemClickListener value) {
            this.summary = value;
            // A null result removes the listener when executeBindings applies it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Attached only after a non-null handler was stored, so summary is set for every
            // click.
            this.summary.onClick(view);
        }
    }
    public static StockNewsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StockNewsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the news layout and returns this binding, attached to root when
        // attachToRoot is true.
        return (StockNewsItemBinding) DataBindingUtil.inflate(inflater, R.layout.stock_news_item, root, attachToRoot, bindingComponent);
    }
    public static StockNewsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static StockNewsItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag.
        return bind(inflater.inflate(R.layout.stock_news_item, null, false), bindingComponent);
    }
    public static StockNewsItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StockNewsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag other than this layout's, including null, throws a RuntimeException.
        if (!"layout/stock_news_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StockNewsItemBinding(bindingComponent, view);
    }
}
