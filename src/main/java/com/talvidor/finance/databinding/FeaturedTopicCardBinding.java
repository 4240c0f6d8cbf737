/*
 * Binds a card layout to two variables: a header click handler and a holder whose topics list
 * fills a grid. The card holds a title, a clickable container and that grid. Setters and list
 * changes set bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views whose bits are set. Bit 0x1 is the observed
 * topics list, 0x2 the handler, 0x4 the holder and 0x8 the full refresh. One TopicClickListener
 * instance is kept across rebinds and forwards clicks to whichever handler was last bound.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.market.fund.featuredtopic.FeaturedTopicAdapter;
import com.talvidor.finance.market.fund.featuredtopic.HeaderClickListener;
import com.talvidor.finance.market.fund.featuredtopic.TopicListHolder;
import com.talvidor.finance.networkapi.beans.FeaturedFundTopic;

public class FeaturedTopicCardBinding extends ViewDataBinding {
    public final CardView topicCard;
    public final LinearLayout topicContainer;
    public final TextView titleText;
    public final ScrollDisabledRecyclerView topicGridView;
    private TopicClickListener clickListener;
    private HeaderClickListener featuredTopic;
    private TopicListHolder featuredTopicItem;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x8
     * before any binding runs.
     */
    private long dirtyFlags = -1L;

    public FeaturedTopicCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding can listen on; only slot 0, the
        // topics list, is used.
        super(bindingComponent, root, 1);
        Object[] tags;
        // Collects the layout's views into a 4-entry array: indices 0 to 2 come from views tagged
        // in the layout, and index 3 comes from the id mapping in sViewsWithIds.
        tags = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        CardView topicCard;
        topicCard = (CardView) tags[0];
        LinearLayout topicContainer;
        topicContainer = (LinearLayout) tags[1];
        TextView titleText;
        titleText = (TextView) tags[3];
        ScrollDisabledRecyclerView topicGridView;
        topicGridView = (ScrollDisabledRecyclerView) tags[2];
        this.topicCard = topicCard;
        // Clears the marker tag that mapBindings read. titleText is skipped below because it was
        // found by its id, not by a tag.
        this.topicCard.setTag(null);
        this.topicContainer = topicContainer;
        this.topicContainer.setTag(null);
        this.titleText = titleText;
        this.topicGridView = topicGridView;
        this.topicGridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough, because both masks in
                // executeBindings (0xA and 0xD) contain it.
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
        boolean variableSet = true;
        // Only variable ids 11 and 10 are known here; any other id returns false, so the caller
        // can tell that the variable does not belong to this layout.
        switch(variableId) {
        case 11 :
            setFeaturedTopic((HeaderClickListener) variable);
            break;
        case 10 :
            setFeaturedTopicItem((TopicListHolder) variable);
            break;
        default:
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeaturedTopic(HeaderClickListener FeaturedTopic) {
        this.featuredTopic = FeaturedTopic;
        synchronized(this) {
            // Bit 0x2 is tested only by the listener step in executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public HeaderClickListener getFeaturedTopic() {
        return featuredTopic;
    }
    public void setFeaturedTopicItem(TopicListHolder FeaturedTopicItem) {
        this.featuredTopicItem = FeaturedTopicItem;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the holder's topics and move the slot 0 listener
            // to that list.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public TopicListHolder getFeaturedTopicItem() {
        return featuredTopicItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the topics list registered in executeBindings; any other slot is
                // ignored and returns false.
                return onChangeTopicList((android.databinding.ObservableArrayList<FeaturedFundTopic>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopicList(android.databinding.ObservableArrayList<FeaturedFundTopic> TopicList, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the list dirty. Any other id returns false and schedules no
            // rebind.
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
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a change that arrives while
            // the views are being updated sets fresh bits and is handled in a later pass, not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        android.databinding.ObservableArrayList<FeaturedFundTopic> set = null;
        HeaderClickListener featuredTopic = this.featuredTopic;
        TopicListHolder featuredTopicItem = this.featuredTopicItem;
        TopicClickListener topicClickListener = null;

        // 0xA is 0x2 | 0x8: the listener is rebuilt only when the handler is set or on a full
        // refresh. For example, flags 0x4 alone skip this step.
        if ((dirtyFlags & 0xAL) != 0) {
            if (featuredTopic != null) {
                    // read featuredTopic.onClick
                if (this.clickListener == null) {
                    this.clickListener = new TopicClickListener();
                }
                topicClickListener = this.clickListener;
                // The handler here is non-null, so setFeaturedTopic returns the same cached
                // instance, now pointing at this handler.
                topicClickListener = topicClickListener.setFeaturedTopic(featuredTopic);
            }
        }
        // 0xD is 0x1 | 0x4 | 0x8: the list is re-read when its contents change, when the holder is
        // replaced, or on a full refresh. A null holder yields a null list.
        if ((dirtyFlags & 0xDL) != 0) {



                // read featuredTopicItem.topicList
            set = ((featuredTopicItem != null) ? featuredTopicItem.topics : null);
            // Points slot 0's listener at the current list, so later edits to it call
            // onFieldChange and set bit 0x1.
            updateRegistration(0, set);
        }
        if ((dirtyFlags & 0xAL) != 0) {
                // When the handler is null, topicClickListener is still null here, so the
                // container's click listener is cleared.
                this.topicContainer.setOnClickListener(topicClickListener);
        }
        if ((dirtyFlags & 0xDL) != 0) {
            // The adapter receives the list as read above, which may be null.
            FeaturedTopicAdapter.bindTopics(this.topicGridView, set);
        }
    }
    
    /**
     * Holds the current handler so one listener object can be reused while the handler changes.
     */
    public static class TopicClickListener implements android.view.View.OnClickListener {
        private HeaderClickListener featuredTopic;
        public TopicClickListener setFeaturedTopic(HeaderClickListener featuredTopic) {
            this.featuredTopic = featuredTopic;
            // Returns null for a null handler, so callers install no listener instead of one that
            // would call through a null reference.
            return featuredTopic == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the handler stored by the last setFeaturedTopic call; executeBindings installs
            // this listener only after storing a non-null handler.
            featuredTopic.onClick(arg0);
        }
    }
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title view carries no binding tag, so its id maps it to index 3 of the array built
        // by mapBindings.
        sViewsWithIds.put(R.id.header_view_title_id, 3);
    }
    public static FeaturedTopicCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FeaturedTopicCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root-tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.market_fund_featured_topic_card, null, false), bindingComponent);
    }
    public static FeaturedTopicCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FeaturedTopicCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.market_fund_featured_topic_card, root, attachToRoot, bindingComponent);
    }
    public static FeaturedTopicCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FeaturedTopicCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view inflated from any other layout fails here
        // with a RuntimeException instead of a cast error later.
        if (!"layout/market_fund_featured_topic_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeaturedTopicCardBinding(bindingComponent, view);
    }
}
