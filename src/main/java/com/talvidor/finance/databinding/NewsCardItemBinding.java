/*
 * Binds a news card layout to a NewsItem and a click listener. Each setter stores its value, ORs a
 * dirty bit under the object lock and requests a rebind. executeBindings later reads and clears
 * those bits and writes only the views tied to them. Title, source name and a formatted time come
 * from the item, and the listener reaches the content layout through a reusable NewsClickDelegate.
 * The static inflate and bind methods build an instance, and bind refuses any view whose tag is
 * not this layout's tag.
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
import com.talvidor.finance.market.common.news.NewsItemClickListener;
import com.talvidor.finance.networkapi.beans.NewsItem;
import com.talvidor.finance.utils.IsoDateTimeUtils;

public class NewsCardItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    private NewsClickDelegate clickDelegate;
    // 0x1: click listener, 0x2: news item, 0x4: full rebind
    private long dirtyFlags = -1;
    private final TextView titleLabel;
    public final TextView sourceLabel;
    public final TextView timeLabel;
    private NewsItemClickListener viewModel;
    private NewsItem newsItem;

    public NewsCardItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the five tagged views in the order the casts below depend on: 0 is
        // the card, 1 the content layout, and 2 to 4 the title, source and time labels; each tag
        // is then cleared, leaving only the root tag.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleLabel = (TextView) bindings[2];
        this.titleLabel.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.sourceLabel = (TextView) bindings[3];
        this.sourceLabel.setTag(null);
        this.timeLabel = (TextView) bindings[4];
        this.timeLabel.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, which both masks in executeBindings include, so the first
        // pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 24 and 42 return false, reporting that this binding holds no such
        // variable.
        switch (variableId) {
            case 24:
                setNewsItem((NewsItem) variable);
                break;
            case 42:
                setViewModel((NewsItemClickListener) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    public void setViewModel(NewsItemClickListener viewModel) {
        this.viewModel = viewModel;
        // The bit is ORed under the same lock that executeBindings uses to read and clear the
        // flags, so a set that arrives during a pass is kept for the next one.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public NewsItemClickListener getViewModel() {
        return this.viewModel;
    }

    public void setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public NewsItem getNewsItem() {
        return this.newsItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The super call registers zero observable slots, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewsItemClickListener viewModel = this.viewModel;
        NewsItem newsItem = this.newsItem;
        NewsClickDelegate clickDelegate;
        // Mask 5 is the listener bit or the full-rebind bit. Example: after only setNewsItem the
        // flags are 2; 2 & 5 is 0, so the listener is left alone, while 2 & 6 is 2 and the three
        // labels update. A null listener yields a null delegate, which clears the content layout's
        // click listener.
        if ((dirtyFlags & 5) == 0 || viewModel == null) {
            clickDelegate = null;
        } else {
            if (this.clickDelegate == null) {
                this.clickDelegate = new NewsClickDelegate();
            }
            clickDelegate = this.clickDelegate.setValue(viewModel);
        }
        String title;
        String sourceName;
        String timeString;
        if ((dirtyFlags & 6) != 0) {
            String newsTime;
            if (newsItem != null) {
                title = newsItem.title;
                sourceName = newsItem.sourceName;
                newsTime = newsItem.newsTime;
            } else {
                newsTime = null;
                sourceName = null;
                title = null;
            }
            // formatNewsTime receives null as well when there is no item.
            timeString = IsoDateTimeUtils.formatNewsTime(newsTime);
        } else {
            timeString = null;
            sourceName = null;
            title = null;
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, title);
            TextViewBindingAdapter.setText(this.sourceLabel, sourceName);
            TextViewBindingAdapter.setText(this.timeLabel, timeString);
        }
        if ((dirtyFlags & 5) != 0) {
            this.contentLayout.setOnClickListener(clickDelegate);
        }
    }

    public static NewsCardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NewsCardItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.market_common_news_card_item, null, false), bindingComponent);
    }

    public static NewsCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NewsCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NewsCardItemBinding) DataBindingUtil.inflate(inflater, R.layout.market_common_news_card_item, root, attachToRoot, bindingComponent);
    }

    public static NewsCardItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NewsCardItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this exact layout tag is accepted; any other tag, including none,
        // throws with the tag in the message.
        if ("layout/market_common_news_card_item_0".equals(view.getTag())) {
            return new NewsCardItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * One instance is kept in clickDelegate and reused, so a new listener only swaps the forwarded
     * target.
     */
    public static class NewsClickDelegate implements View.OnClickListener {
        private NewsItemClickListener clickListener;

        public NewsClickDelegate setValue(NewsItemClickListener value) {
            this.clickListener = value;
            // A null value returns null, so the caller installs no handler at all instead of one
            // with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.clickListener.onClick(arg0);
        }
    }
}
