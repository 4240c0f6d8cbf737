/*
 * Binds one grid cell of a featured topic from a single FeaturedFundTopic, filling an image, a
 * name, a summary, a change ratio and a change-type label. Two of the topic's fields are
 * observables: the change-ratio type sits in slot 0 and sets bit 0x1, and the image URL sits in
 * slot 1 and sets bit 0x2. Setting the topic sets 0x4, and invalidateAll sets 0x10.
 * executeBindings snapshots and clears the bits, reads only the values whose masks match, and
 * passes them to static binding adapters. The divider view is located by id and is never bound.
 * Static inflate and bind methods check the root tag first.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.fund.FundFragment;
import com.talvidor.finance.market.fund.FundViewBinder;
import com.talvidor.finance.networkapi.beans.FeaturedFundTopic;

public class FeaturedTopicItemBinding extends ViewDataBinding {
    public final ImageView topicImage;
    public final View dividerView;
    private final LinearLayout rootLayout;
    private final TextView changeRatioText;
    private final TextView changeTypeText;
    public final TextView nameText;
    public final TextView summaryText;
    private FeaturedFundTopic featuredTopic;
    /**
     * Starts fully set; the constructor's invalidateAll call narrows it to 0x10.
     */
    private long dirtyFlags = -1L;

    public FeaturedTopicItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for changeRatioType and 1 for imageUrl.
        super(bindingComponent, root, 2);
        Object[] tags;
        // Fills a 7-entry array: indices 0 to 5 are tagged views, and index 6 is the divider,
        // found through sViewsWithIds.
        tags = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        ImageView topicImage;
        topicImage = (ImageView) tags[1];
        View dividerView;
        // The divider is the only view whose tag is not cleared below, because it was found by id
        // and not by a binding tag.
        dividerView = (View) tags[6];
        LinearLayout rootLayout;
        rootLayout = (LinearLayout) tags[0];
        TextView changeRatioText;
        changeRatioText = (TextView) tags[4];
        TextView changeTypeText;
        changeTypeText = (TextView) tags[5];
        TextView nameText;
        nameText = (TextView) tags[2];
        TextView summaryText;
        summaryText = (TextView) tags[3];
        this.topicImage = topicImage;
        this.topicImage.setTag(null);
        this.dividerView = dividerView;
        this.rootLayout = rootLayout;
        this.rootLayout.setTag(null);
        this.changeRatioText = changeRatioText;
        this.changeRatioText.setTag(null);
        this.changeTypeText = changeTypeText;
        this.changeTypeText.setTag(null);
        this.nameText = nameText;
        this.nameText.setTag(null);
        this.summaryText = summaryText;
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask in executeBindings, so this single bit refreshes all
                // views.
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
        boolean variableSet = true;
        switch(variableId) {
        case 14 :
            // accepted, but not used by this layout
            break;
        case 24 :
            setFeaturedTopic((FeaturedFundTopic) variable);
            break;
        default:
            variableSet = false;
        }
        return variableSet;
    }

    public void setFundVariable(AppSession FundVariable) {
    }
    public AppSession getFundVariable() {
        return null;
    }
    public void setFeaturedTopic(FeaturedFundTopic FeaturedTopic) {
        this.featuredTopic = FeaturedTopic;
        synchronized(this) {
            // Bit 0x4 re-reads every topic value, because each mask in executeBindings contains
            // it.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public FeaturedFundTopic getFeaturedTopic() {
        return featuredTopic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the change-ratio type observable, and slot 1 below holds the image
                // URL observable. Both were registered in executeBindings.
                return onChangeFeaturedTopicChangeRatioType((android.databinding.ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeFeaturedTopicImageUrl((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeaturedTopicChangeRatioType(android.databinding.ObservableField<Integer> FeaturedTopicChangeRatioType, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts as a change; any other id returns false and triggers no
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
    private boolean onChangeFeaturedTopicImageUrl(android.databinding.ObservableField<String> FeaturedTopicImageUrl, int fieldId) {
        switch (fieldId) {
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
        synchronized(this) {
            // Reading and zeroing under the lock means a change made during this pass sets new
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.Integer featuredTopicChangeRatioTypeGet = null;
        String featuredTopicSummary = null;
        FeaturedFundTopic featuredTopic = this.featuredTopic;
        String featuredTopicName = null;
        android.databinding.ObservableField<java.lang.Integer> featuredTopicChangeRatioType = null;
        String featuredTopicImageUrlGet = null;
        android.databinding.ObservableField<java.lang.String> featuredTopicImageUrl = null;
        String featuredTopicChangeRatio = null;

        // 0x17 is the union of the three inner masks (0x15, 0x14 and 0x16), so all reads are
        // skipped when none of them applies.
        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 is 0x1 | 0x4 | 0x10. When only the image URL fires (flags 0x2), this read is
            // skipped and the change-type label keeps its value.
            if ((dirtyFlags & 0x15L) != 0) {

                    // read featuredTopic.changeRatioType
                featuredTopicChangeRatioType = ((featuredTopic != null) ? featuredTopic.changeRatioType : null);
                // Re-registers slot 0 on the current topic's observable, so replacing the topic
                // moves the listener to the new field.
                updateRegistration(0, featuredTopicChangeRatioType);


                    // read featuredTopic.changeRatioType.get()
                featuredTopicChangeRatioTypeGet = ((featuredTopicChangeRatioType != null) ? featuredTopicChangeRatioType.get() : null);
            }
            // 0x14 covers only a topic replacement or a full refresh. These three are plain
            // fields, so a later edit to them shows only after setFeaturedTopic or invalidateAll.
            if ((dirtyFlags & 0x14L) != 0) {



                    // read featuredTopic.summary
                featuredTopicSummary = ((featuredTopic != null) ? featuredTopic.summary : null);

                    // read featuredTopic.name
                featuredTopicName = ((featuredTopic != null) ? featuredTopic.name : null);

                    // read featuredTopic.changeRatio
                featuredTopicChangeRatio = ((featuredTopic != null) ? featuredTopic.changeRatio : null);
            }
            // 0x16 is 0x2 | 0x4 | 0x10. For example, an imageUrl change gives flags 0x2, which
            // matches here but not 0x14 or 0x15, so only the image reloads.
            if ((dirtyFlags & 0x16L) != 0) {

                    // read featuredTopic.imageUrl
                featuredTopicImageUrl = ((featuredTopic != null) ? featuredTopic.imageUrl : null);
                // Slot 1 follows the imageUrl observable of whichever topic is bound now.
                updateRegistration(1, featuredTopicImageUrl);


                    // read featuredTopic.imageUrl.get()
                featuredTopicImageUrlGet = ((featuredTopicImageUrl != null) ? featuredTopicImageUrl.get() : null);


            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Receives a null URL when the topic or its imageUrl field is null.
            FundViewBinder.loadImage(this.topicImage, featuredTopicImageUrlGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The change ratio is passed as the raw string from the topic, while name and summary
            // go through the stock TextView adapter.
            com.talvidor.finance.CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioText, featuredTopicChangeRatio);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, featuredTopicName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, featuredTopicSummary);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Receives an Integer that may be null, for the same reasons as the image URL.
            FundFragment.bindRecentChangeRatioType(this.changeTypeText, featuredTopicChangeRatioTypeGet);
        }
    }
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the divider's id to index 6, the one view in this layout found by id.
        sViewsWithIds.put(R.id.list_devider_id, 6);
    }
    public static FeaturedTopicItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FeaturedTopicItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and runs bind, so the tag check applies to this path too.
        return bind(inflater.inflate(R.layout.market_fund_featured_topic_gridview_item, null, false), bindingComponent);
    }
    public static FeaturedTopicItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FeaturedTopicItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.market_fund_featured_topic_gridview_item, root, attachToRoot, bindingComponent);
    }
    public static FeaturedTopicItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FeaturedTopicItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this item layout's tag, throwing before any cast
        // of its children.
        if (!"layout/market_fund_featured_topic_gridview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeaturedTopicItemBinding(bindingComponent, view);
    }
}
