/*
 * Binds the fund tab screen: a swipe-refresh wrapper containing a banner slider, a highlighted
 * fund card, a recommended fund list, an HTML description, a news list and an included
 * featured-topic card. Three variables drive it: the fund click handler (bit 0x20), the tab state
 * model (0x40) and the header handler passed down to the card (0x80); bit 0x100 is a full refresh.
 * Observables reached through the tab state occupy slots 0 to 3: description, news list, banners
 * and tab detail. executeBindings follows fundTabState → tabDetail → its parts only as far as the
 * dirty bits require, and updates its own views. It then hands the two topic values to the
 * included card and runs that card's pending bindings, so both layouts refresh in the same pass.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.market.common.news.NewsListAdapter;
import com.talvidor.finance.market.fund.FundFragment;
import com.talvidor.finance.market.fund.FundViewBinder;
import com.talvidor.finance.market.fund.FundViewModel;
import com.talvidor.finance.market.fund.b.BannerSliderBinder;
import com.talvidor.finance.market.fund.featuredtopic.HeaderClickListener;
import com.talvidor.finance.market.fund.featuredtopic.TopicListHolder;
import com.talvidor.finance.market.fund.a.FundRecommendAdapter;
import com.talvidor.finance.networkapi.beans.MarketFundTabDetail;
import com.talvidor.finance.networkapi.beans.NewsItem;
import com.talvidor.finance.utils.loadmore.InteractiveScrollView;

import java.util.ArrayList;

public class MarketFundBinding extends ViewDataBinding {
    public final FeaturedTopicCardBinding featuredTopicCard;
    public final InteractiveScrollView fundScrollView;
    public final LinearLayout fundRoot;
    public final SwipeRefreshLayout swipeRefresh;
    private final LinearLayout contentLayout;
    private final TextView changeTypeText;
    private final TextView nameText;
    private final TextView changeRatioText;
    private final ScrollDisabledRecyclerView arithmeticFundList;
    private final TextView descriptionText;
    public final ScrollDisabledRecyclerView featuredTopicList;
    public final CardView highlightCard;
    public final TextView moreText;
    public final SliderLayout bannerSlider;
    public final LinearLayout tagLine;
    private FundClickListener clickListener;
    private HeaderClickListener featuredTopic;
    private FundViewBinder fund;
    private FundViewModel fundTabState;
    /**
     * Starts fully set; the constructor's invalidateAll call narrows it to 0x100.
     */
    private long dirtyFlags = -1L;

    public MarketFundBinding(DataBindingComponent bindingComponent, View root) {
        // Five observable slots: 0 description, 1 news list, 2 banners, 3 tab detail and 4 the
        // included card binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 5);
        Object[] tags;
        // Fills a 15-entry array. Index 12 holds the binding object for the included card layout
        // declared in sIncludes, and indices 13 and 14 come from the id mapping.
        tags = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        FeaturedTopicCardBinding featuredTopicCard;
        // tags[12] is the included layout's binding object, not a view, which is why it is cast to
        // FeaturedTopicCardBinding.
        featuredTopicCard = (FeaturedTopicCardBinding) tags[12];
        InteractiveScrollView fundScrollView;
        fundScrollView = (InteractiveScrollView) tags[13];
        LinearLayout fundRoot;
        fundRoot = (LinearLayout) tags[3];
        SwipeRefreshLayout swipeRefresh;
        swipeRefresh = (SwipeRefreshLayout) tags[0];
        LinearLayout contentLayout;
        contentLayout = (LinearLayout) tags[1];
        TextView changeTypeText;
        changeTypeText = (TextView) tags[4];
        TextView nameText;
        nameText = (TextView) tags[5];
        TextView changeRatioText;
        changeRatioText = (TextView) tags[6];
        ScrollDisabledRecyclerView arithmeticFundList;
        arithmeticFundList = (ScrollDisabledRecyclerView) tags[7];
        TextView descriptionText;
        descriptionText = (TextView) tags[9];
        ScrollDisabledRecyclerView featuredTopicList;
        featuredTopicList = (ScrollDisabledRecyclerView) tags[11];
        CardView highlightCard;
        highlightCard = (CardView) tags[8];
        TextView moreText;
        moreText = (TextView) tags[10];
        SliderLayout bannerSlider;
        bannerSlider = (SliderLayout) tags[2];
        LinearLayout tagLine;
        tagLine = (LinearLayout) tags[14];
        this.featuredTopicCard = featuredTopicCard;
        // The scroll view and tagLine are located by id, so their tags are not cleared, unlike the
        // tagged views.
        this.fundScrollView = fundScrollView;
        this.fundRoot = fundRoot;
        this.fundRoot.setTag(null);
        this.swipeRefresh = swipeRefresh;
        this.swipeRefresh.setTag(null);
        this.contentLayout = contentLayout;
        this.contentLayout.setTag(null);
        this.changeTypeText = changeTypeText;
        this.changeTypeText.setTag(null);
        this.nameText = nameText;
        this.nameText.setTag(null);
        this.changeRatioText = changeRatioText;
        this.changeRatioText.setTag(null);
        this.arithmeticFundList = arithmeticFundList;
        this.arithmeticFundList.setTag(null);
        this.descriptionText = descriptionText;
        this.descriptionText.setTag(null);
        this.featuredTopicList = featuredTopicList;
        this.featuredTopicList.setTag(null);
        this.highlightCard = highlightCard;
        this.highlightCard.setTag(null);
        this.moreText = moreText;
        this.moreText.setTag(null);
        this.bannerSlider = bannerSlider;
        this.bannerSlider.setTag(null);
        this.tagLine = tagLine;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask in executeBindings, so this one bit refreshes the whole
                // screen.
                dirtyFlags = 0x100L;
        }
        // Resets the included card as well; otherwise a full refresh here would leave the card's
        // views as they were.
        featuredTopicCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included card has unbound changes, even if this
        // binding's own bits are clear.
        if (featuredTopicCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 42, 24 and 11 are accepted; any other id returns false.
        switch(variableId) {
        case 42 :
            setFund((FundViewBinder) variable);
            break;
        case 24 :
            setFundTabState((FundViewModel) variable);
            break;
        case 11 :
            setFeaturedTopic((HeaderClickListener) variable);
            break;
        default:
            variableSet = false;
        }
        return variableSet;
    }

    public void setFund(FundViewBinder Fund) {
        this.fund = Fund;
        synchronized(this) {
            // Bit 0x20 is tested only by the click-listener steps, using mask 0x120.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public FundViewBinder getFund() {
        return fund;
    }
    public void setFundTabState(FundViewModel FundTabState) {
        this.fundTabState = FundTabState;
        synchronized(this) {
            // Bit 0x40 appears in every tab-state mask, so replacing the model re-reads the whole
            // chain and moves slots 0 to 3 to the new observables.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public FundViewModel getFundTabState() {
        return fundTabState;
    }
    public void setFeaturedTopic(HeaderClickListener FeaturedTopic) {
        this.featuredTopic = FeaturedTopic;
        synchronized(this) {
            // Bit 0x80 only affects what is forwarded to the included card, using mask 0x180.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public HeaderClickListener getFeaturedTopic() {
        return featuredTopic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each slot's handler sets its own bit: slot 0 sets 0x1, 1 sets 0x2, 2 sets 0x4, 3
                // sets 0x8 and 4 sets 0x10. Any other slot returns false.
                return onChangeFundDescription((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNewsList((android.databinding.ObservableArrayList<NewsItem>) object, fieldId);
            case 2 :
                return onChangeBanners((android.databinding.ObservableArrayList<MarketFundTabDetail.Banner>) object, fieldId);
            case 3 :
                return onChangeFundDetail((android.databinding.ObservableField<MarketFundTabDetail>) object, fieldId);
            case 4 :
                return onChangeFeaturedTopicCard((FeaturedTopicCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFundDescription(android.databinding.ObservableField<String> FundDescription, int fieldId) {
        switch (fieldId) {
            // Like each handler below, only fieldId 0 marks the bit; any other id returns false
            // and triggers no rebind.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNewsList(android.databinding.ObservableArrayList<NewsItem> NewsList, int fieldId) {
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
    private boolean onChangeBanners(android.databinding.ObservableArrayList<MarketFundTabDetail.Banner> Banners, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFundDetail(android.databinding.ObservableField<MarketFundTabDetail> FundDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFeaturedTopicCard(FeaturedTopicCardBinding FeaturedTopicCard, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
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
            dirtyFlags = this.dirtyFlags;
            // Clearing under the same lock that the setters use means a change arriving mid-pass
            // is kept for the next pass rather than dropped.
            this.dirtyFlags = 0;
        }

        String fundDetailChangeRatio = null;
        String fundDetailName = null;
        android.databinding.ObservableArrayList<NewsItem> set = null;
        Integer fundDetailChangeRatioType = null;
        android.databinding.ObservableArrayList<MarketFundTabDetail.Banner> banners = null;
        ArrayList<MarketFundTabDetail.ArithmeticRecommendFund> fundDetailArithmeticRecommendFunds = null;
        MarketFundTabDetail.FundSelection fundDetailFundSelection = null;
        String fundDescriptionGet = null;
        FundViewBinder fund = this.fund;
        FundClickListener fundClickListener = null;
        FundViewModel fundTabState = this.fundTabState;
        HeaderClickListener featuredTopic = this.featuredTopic;
        MarketFundTabDetail fundDetailGet = null;
        TopicListHolder fundTabStateFeaturedTopicItem = null;
        MarketFundTabDetail.ArithmeticRecommendFund fundDetailHighlightedFund = null;
        android.databinding.ObservableField<MarketFundTabDetail> fundDetail = null;
        android.databinding.ObservableField<String> fundDescription = null;

        // 0x120 is 0x20 | 0x100: the shared listener is rebuilt only for a new fund handler or a
        // full refresh.
        if ((dirtyFlags & 0x120L) != 0) {
            if (fund != null) {
                    // read fund.onClick
                if (this.clickListener == null) {
                    this.clickListener = new FundClickListener();
                }
                fundClickListener = this.clickListener;
                // fund is non-null here, so setFund returns the cached instance instead of null.
                fundClickListener = fundClickListener.setFund(fund);
            }
        }
        // 0x14F covers every bit that can change a value read from the tab state: the state
        // itself, slots 0 to 3, and a full refresh.
        if ((dirtyFlags & 0x14FL) != 0) {


            // The topics holder is a plain field of the model, so it is re-read only when the
            // model is replaced or on a full refresh.
            if ((dirtyFlags & 0x140L) != 0) {

                    // read fundTabState.featuredTopicItem
                fundTabStateFeaturedTopicItem = ((fundTabState != null) ? fundTabState.featuredTopics : null);
            }
            // 0x142 adds the news-list bit 0x2 to the state and full-refresh bits; slot 1 is
            // re-pointed at the current list.
            if ((dirtyFlags & 0x142L) != 0) {

                    // read fundTabState.newsList
                set = ((fundTabState != null) ? fundTabState.newsList : null);
                updateRegistration(1, set);
            }
            // 0x14D is the union of the banner, highlight and description masks, since all three
            // need tabDetail.get(). Slot 3 follows the current tabDetail observable.
            if ((dirtyFlags & 0x14DL) != 0) {

                    // read fundTabState.fundDetail
                fundDetail = ((fundTabState != null) ? fundTabState.tabDetail : null);
                updateRegistration(3, fundDetail);


                    // read fundTabState.fundDetail.get()
                fundDetailGet = ((fundDetail != null) ? fundDetail.get() : null);
                // 0x14C adds the banner bit 0x4 to the detail bit 0x8, so edits to the banners
                // list reach the slider without re-reading the highlighted fund.
                if ((dirtyFlags & 0x14CL) != 0) {

                        // read fundTabState.fundDetail.get().banners
                    banners = ((fundDetailGet != null) ? fundDetailGet.banners : null);
                    updateRegistration(2, banners);
                }
                // 0x148 has no observable bit of its own. The highlighted fund's name, ratio and
                // type, and the recommended list, refresh only when the detail value, the model or
                // the whole screen changes.
                if ((dirtyFlags & 0x148L) != 0) {

                        // read fundTabState.fundDetail.get().highlightedFund
                    fundDetailHighlightedFund = ((fundDetailGet != null) ? fundDetailGet.highlightedFund : null);

                        // read fundTabState.fundDetail.get().arithmeticRecommendFunds
                    fundDetailArithmeticRecommendFunds = ((fundDetailGet != null) ? fundDetailGet.arithmeticRecommendFunds : null);

                        // read the highlighted fund's change ratio, its type and its name
                    fundDetailChangeRatio = ((fundDetailHighlightedFund != null) ? fundDetailHighlightedFund.changeRatio : null);
                    // Every step of this chain is null-guarded, so a missing detail or highlighted
                    // fund gives null values to the adapters instead of throwing.
                    fundDetailChangeRatioType = ((fundDetailHighlightedFund != null) ? fundDetailHighlightedFund.changeRatioType : null);
                    fundDetailName = ((fundDetailHighlightedFund != null) ? fundDetailHighlightedFund.name : null);
                }
                // 0x149 adds the description bit 0x1. If only the description observable fires,
                // flags are 0x1: masks 0x14F, 0x14D and 0x149 match, while 0x140, 0x142, 0x14C and
                // 0x148 do not. The result is that only descriptionText is rebound.
                if ((dirtyFlags & 0x149L) != 0) {

                        // read fundTabState.fundDetail.get().fundSelection
                    fundDetailFundSelection = ((fundDetailGet != null) ? fundDetailGet.fundSelection : null);

                        // read fundTabState.fundDetail.get().fundSelection.descriptionInHtml
                    fundDescription = ((fundDetailFundSelection != null) ? fundDetailFundSelection.descriptionInHtml : null);
                    // Slot 0 follows the description observable of the current fund selection, so
                    // its updates set bit 0x1.
                    updateRegistration(0, fundDescription);

                        // read fundDescription.get()
                    fundDescriptionGet = ((fundDescription != null) ? fundDescription.get() : null);
                }
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The card's setter marks its own bits and requests its own rebind; the
            // executePendingBindings call at the end applies that work immediately.
            this.featuredTopicCard.setFeaturedTopicItem(fundTabStateFeaturedTopicItem);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.featuredTopicCard.setFeaturedTopic(featuredTopic);
        }
        if ((dirtyFlags & 0x120L) != 0) {
                // One listener object serves all three views; with a null fund handler,
                // fundClickListener is null and all three listeners are cleared.
                this.fundRoot.setOnClickListener(fundClickListener);
                this.highlightCard.setOnClickListener(fundClickListener);
                this.moreText.setOnClickListener(fundClickListener);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // These four views share mask 0x148 because they all come from the same detail
            // snapshot.
            FundFragment.bindRecentChangeRatioType(this.changeTypeText, fundDetailChangeRatioType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, fundDetailName);
            com.talvidor.finance.CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioText, fundDetailChangeRatio);
            FundRecommendAdapter.bindFunds(this.arithmeticFundList, fundDetailArithmeticRecommendFunds);
        }
        if ((dirtyFlags & 0x149L) != 0) {
            // The description text passed here may be null when the selection or its observable is
            // absent.
            FundFragment.setHtmlContent(this.descriptionText, fundDescriptionGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // The news items from the tab state are bound into the featuredTopicList recycler.
            NewsListAdapter.bindNewsItems(this.featuredTopicList, set);
        }
        if ((dirtyFlags & 0x14CL) != 0) {
            // The banners list may be null when the detail value is null.
            BannerSliderBinder.bindBanners(this.bannerSlider, banners);
        }
        // Runs unconditionally, so any bits set on the included card, by this pass or by its own
        // observables, are applied in the same frame as this layout.
        this.featuredTopicCard.executePendingBindings();
    }
    
    public static class FundClickListener implements android.view.View.OnClickListener {
        private FundViewBinder Fund;
        /**
         * Returns null for a null handler, so no listener that would call a null reference is ever
         * installed.
         */
        public FundClickListener setFund(FundViewBinder Fund) {
            this.Fund = Fund;
            return Fund == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the handler stored by the last setFund call, which executeBindings only makes
            // with a non-null value.
            Fund.onClick(arg0);
        }
    }
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Under the view at index 1 (contentLayout), the included card layout fills array index 12
        // of the 15 entries.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[] { "market_fund_featured_topic_card"},new int[] { 12}, new int[] { R.layout.market_fund_featured_topic_card});
        sViewsWithIds = new SparseIntArray();
        // The scroll view and tagLine have no binding tags, so their ids map them to indices 13
        // and 14.
        sViewsWithIds.put(R.id.fund_scroll_view_id, 13);
        sViewsWithIds.put(R.id.tag_line, 14);
    }
    public static MarketFundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MarketFundBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and runs bind, so the root-tag check still applies.
        return bind(inflater.inflate(R.layout.market_fund, null, false), bindingComponent);
    }
    public static MarketFundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MarketFundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.market_fund, root, attachToRoot, bindingComponent);
    }
    public static MarketFundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MarketFundBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this screen's root tag is accepted; any other view throws a
        // RuntimeException before construction.
        if (!"layout/market_fund_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MarketFundBinding(bindingComponent, view);
    }
}
