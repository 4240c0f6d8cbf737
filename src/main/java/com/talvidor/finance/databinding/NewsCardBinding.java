/*
 * Binds one news card layout to a NewsModel, a NewsItemViewModel and the static mainFlag
 * observable, filling the card's titles, source, time, summary, images, label and ticker views.
 * The setters and the mainFlag observer each OR a bit into dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and reapplies only the groups of views that
 * depend on the changed inputs. The card holds a main layout and a related layout that show the
 * same model, and mainFlag decides which of the two is visible. Instances come from the static
 * inflate and bind factories, which check the layout's root tag before the constructor runs.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.information.common.newscard.NewsModel;
import com.talvidor.finance.information.newslist.NewsItemViewModel;
import com.talvidor.finance.views.AutofitTextView;

/**
 * As a ViewDataBinding subclass, its requestRebind calls only schedule work, and the base class
 * later calls executeBindings. The public final view fields give callers direct access to the
 * views without findViewById.
 */
public class NewsCardBinding extends android.databinding.ViewDataBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings receives null for includes.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry an id but no binding expression to their slot in the
     * bindings array, so mapBindings can place them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // layout_relate_stock fills slot 15, the last of the 16 slots; slots 0 to 14 are found
        // through the binding tags in the layout.
        sViewsWithIds.put(R.id.layout_relate_stock, 15);
    }

    // views
    public final LinearLayout layoutMain;
    /**
     * Receives the label name and the title colour, and shares the card's click handler.
     */
    public final TextView tvLabel;
    /**
     * Found only through its id, so it gets no setTag(null) and executeBindings never touches it.
     */
    public final LinearLayout layoutRelateStock;
    public final ImageView ivMainPic;
    public final ImageView ivSourceIcon;
    public final TextView tvSourceName;
    public final TextView tvTime;
    public final TextView tvTitle;
    /**
     * Root view of the layout, taken from slot 0; it is also the view handed to setRootTag.
     */
    public final CardView cardView;
    /**
     * These related-layout copies of source name and time get the same text and colour as
     * tvSourceName and tvTime.
     */
    public final TextView tvSourceNameRelated;
    public final TextView tvTimeRelated;
    public final TextView tvRelatedTicker;
    /**
     * Shows the ticker change ratio and is the only view coloured with the C201 unread colour.
     */
    public final AutofitTextView tvTickerChange;
    public final LinearLayout layoutRelated;
    public final TextView tvSummary;
    public final TextView tvTitleBottom;
    // variables
    private NewsItemViewModel viewModel;
    /**
     * May be null; every read of it in executeBindings is null-checked.
     */
    private NewsModel newsModel;
    // listeners
    private NewsItemClickListener listener;

    /**
     * Bit meanings: 0x1 means mainFlag changed, 0x2 viewModel set, 0x4 newsModel set and 0x8 full
     * invalidate. It starts at -1 (all bits), but the constructor's invalidateAll replaces that
     * with 0x8. Every access is guarded by synchronized(this).
     */
    private long dirtyFlags = -1;

    public NewsCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields this binding tracks: mainFlag, registered
        // under local id 0.
        super(bindingComponent, root, 1);
        // Walks the view tree under root once and puts 16 views into slots, matching them by
        // binding tag or by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.layoutMain = (LinearLayout) bindings[1];
        // Clears the tag that mapBindings used to locate this view, so the view no longer holds
        // the layout's binding marker.
        this.layoutMain.setTag(null);
        this.tvLabel = (TextView) bindings[9];
        this.tvLabel.setTag(null);
        this.layoutRelateStock = (LinearLayout) bindings[15];
        this.ivMainPic = (ImageView) bindings[2];
        this.ivMainPic.setTag(null);
        this.ivSourceIcon = (ImageView) bindings[14];
        this.ivSourceIcon.setTag(null);
        this.tvSourceName = (TextView) bindings[12];
        this.tvSourceName.setTag(null);
        this.tvTime = (TextView) bindings[13];
        this.tvTime.setTag(null);
        this.tvTitle = (TextView) bindings[11];
        this.tvTitle.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvSourceNameRelated = (TextView) bindings[7];
        this.tvSourceNameRelated.setTag(null);
        this.tvTimeRelated = (TextView) bindings[8];
        this.tvTimeRelated.setTag(null);
        this.tvRelatedTicker = (TextView) bindings[5];
        this.tvRelatedTicker.setTag(null);
        this.tvTickerChange = (AutofitTextView) bindings[6];
        this.tvTickerChange.setTag(null);
        this.layoutRelated = (LinearLayout) bindings[10];
        this.layoutRelated.setTag(null);
        this.tvSummary = (TextView) bindings[4];
        this.tvSummary.setTag(null);
        this.tvTitleBottom = (TextView) bindings[3];
        this.tvTitleBottom.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind; until that runs, the views show the layout's defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone matches all three masks (0xa, 0x9 and 0xc), so
            // every view group is rebound.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter or mainFlag change.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Example: id 24 goes to setNewsModel and 42 to setViewModel; a value of the wrong type
        // throws ClassCastException at the cast. Any other id returns false, telling the caller
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (24 == variableId) {
            setNewsModel((NewsModel) variable);
        } else if (42 == variableId) {
            setViewModel((NewsItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NewsItemViewModel ViewModel) {
        // The field is written outside the lock; executeBindings reads it into a local after
        // taking its locked snapshot of the flags.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 matches only the mask 0xa, so setting the view model refreshes just the
            // click listeners.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public NewsItemViewModel getViewModel() {
        return viewModel;
    }

    public void setNewsModel(NewsModel NewsModel) {
        this.newsModel = NewsModel;
        synchronized (this) {
            // Bit 0x4 matches only the mask 0xc, so a new model refreshes text, colours and images
            // but not which layout is visible.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public NewsModel getNewsModel() {
        return newsModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local id 0 is the slot used by updateRegistration for mainFlag; any other id is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onMainFlagChange((android.databinding.ObservableField<java.lang.Boolean>) observable, fieldId);
        }
        return false;
    }

    private boolean onMainFlagChange(android.databinding.ObservableField<java.lang.Boolean> MainFlag, int fieldId) {
        switch (fieldId) {
            // ObservableField.set reports its change with field id 0, so this catches value
            // changes. Returning true tells the base class that a rebind is needed.
            case 0 :
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies keep one pass consistent even if the setters replace the fields meanwhile.
        com.talvidor.finance.information.newslist.NewsItemViewModel viewModel = this.viewModel;
        com.talvidor.finance.information.common.newscard.NewsModel newsModel = this.newsModel;
        int layoutMainAndroidViewVisibilityViewGONEInt0Int8 = 0;
        int layoutRelatedAndroidViewVisibilityViewVISIBLEInt8Int0 = 0;
        java.lang.Boolean mainFlagGet = null;
        android.databinding.ObservableField<java.lang.Boolean> mainFlag = null;
        java.lang.String tvSourceNameJavaLangStringSourceName = null;
        java.lang.String tvTitleBottomJavaLangStringTitle = null;
        java.lang.String ivMainPicJavaLangStringMainPic = null;
        int ivMainPicAndroidViewVisibilityViewGONEIvMainPic8View0IvMainPic = 0;
        int tvSummaryAndroidViewVisibilityViewGONETvSummary0TvSummary8 = 0;
        java.lang.String tvTimeAndroidStringTimeJavaLangStringNewsTime = null;
        java.lang.String ivSourceIconJavaLangStringSourceIcon = null;
        int tickerNameStringColorJavaLangObjectNullModelInt0 = 0;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewNullListener = null;
        java.lang.String tvLabelAndroidStringNewsLabelName = null;
        java.lang.String tvSummaryJavaLangStringSummary = null;
        int ivSourceIconAndroidViewVisibilityViewVISIBLEInt8Int0 = 0;
        int tvSourceNameAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0 = 0;
        int tvTitleAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0 = 0;

        // The mask 0xa matches the viewModel bit 0x2 or the full-invalidate bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            if (viewModel != null) {
                // read viewModel::onClick
                if (listener == null) {
                    // Created once and then reused. bind only swaps the view model held inside it,
                    // so the views end up with the same listener object pointing at the new model.
                    listener = new NewsItemClickListener();
                }
                // When viewModel is null this local stays null, and the setOnClickListener calls
                // below then clear the handlers.
                viewModelOnClickAndroidViewViewNullListener = listener.bind(viewModel);
            }
        }
        // The mask 0x9 matches the mainFlag bit 0x1 or the full-invalidate bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // read com.talvidor.finance.TalvidorMainActivity.mainFlag
            mainFlag = com.talvidor.finance.TalvidorMainActivity.mainFlag;

            // Registers the observable in local slot 0 so its later set() calls reach
            // onFieldChange. If the static field now holds a different instance, the registration
            // moves to that instance.
            updateRegistration(0, mainFlag);

            // read com.talvidor.finance.TalvidorMainActivity.mainFlag.get()
            mainFlagGet = (mainFlag != null) ? mainFlag.get() : null;
            if((dirtyFlags & 0x9L) != 0) {
                if(mainFlagGet) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }

            if (mainFlagGet != null) {
                // main layout and related layout are shown alternately
                layoutMainAndroidViewVisibilityViewGONEInt0Int8 = ((mainFlagGet.booleanValue()) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                layoutRelatedAndroidViewVisibilityViewVISIBLEInt8Int0 = ((mainFlagGet.booleanValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The mask 0xc matches the newsModel bit 0x4 or the full-invalidate bit 0x8; every read
        // below falls back to null when newsModel is null.
        if ((dirtyFlags & 0xcL) != 0) {
            // read newsModel.sourceIcon
            java.lang.String newsModelSourceIcon = (newsModel != null) ? newsModel.sourceIcon : null;
            // read newsModel.title
            java.lang.String newsModelTitle = (newsModel != null) ? newsModel.title : null;
            // read newsModel.sourceName
            java.lang.String newsModelSourceName = (newsModel != null) ? newsModel.sourceName : null;
            // read newsModel.id
            java.lang.Integer newsModelId = (newsModel != null) ? newsModel.id : null;
            // read newsModel.summary
            java.lang.String newsModelSummary = (newsModel != null) ? newsModel.summary : null;
            // read newsModel.newsLabel
            com.talvidor.finance.information.common.newscard.NewsModel.NewsLabel newsLabel = (newsModel != null) ? newsModel.newsLabel : null;
            // read newsModel.newsTime
            java.lang.String newsModelNewsTime = (newsModel != null) ? newsModel.newsTime : null;
            // read newsModel.mainPic
            java.lang.String newsModelMainPic = (newsModel != null) ? newsModel.mainPic : null;
            // read TextUtils.isEmpty(newsModel.sourceIcon)
            boolean newsModelSourceIconIsEmpty = android.text.TextUtils.isEmpty(newsModelSourceIcon);
            // read ReadStatusManager.getInstance().isReaded(newsModel.id)
            boolean readStatusManagerGetInstanceIsReadedNewsModelId = com.talvidor.finance.information.ReadStatusManager.getInstance().isReaded(newsModelId);
            // read TextUtils.isEmpty(summary)
            boolean summaryIsEmpty = android.text.TextUtils.isEmpty(newsModelSummary);
            // read IsoDateTimeUtils.formatRelative(newsTime)
            java.lang.String formatRelativeNewsModelNewsTime = com.talvidor.finance.utils.IsoDateTimeUtils.formatRelative(newsModelNewsTime);
            // read TextUtils.isEmpty(mainPic)
            boolean mainPicIsEmpty = android.text.TextUtils.isEmpty(newsModelMainPic);
            if((dirtyFlags & 0xcL) != 0) {
                if(newsModelSourceIconIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(readStatusManagerGetInstanceIsReadedNewsModelId) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(summaryIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(mainPicIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            // read newsLabel.name
            tvLabelAndroidStringNewsLabelName = (newsLabel != null) ? newsLabel.name : null;
            // read TextUtils.isEmpty(newsModel.sourceIcon) ? View.GONE : View.VISIBLE
            ivSourceIconAndroidViewVisibilityViewVISIBLEInt8Int0 = ((newsModelSourceIconIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read ReadStatusManager.getInstance().isReaded(newsModel.id) ? ReadStatusManager.READED_NEWS_TEXTVIEW_COLOR : ReadStatusManager.NEWS_TEXTVIEW_COLOR_C302
            tvSourceNameAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0 = ((readStatusManagerGetInstanceIsReadedNewsModelId) ? (com.talvidor.finance.information.ReadStatusManager.READED_NEWS_TEXTVIEW_COLOR) : (com.talvidor.finance.information.ReadStatusManager.NEWS_TEXTVIEW_COLOR_C302));
            // read ReadStatusManager.getInstance().isReaded(newsModel.id) ? ReadStatusManager.READED_NEWS_TEXTVIEW_COLOR : ReadStatusManager.NEWS_TEXTVIEW_COLOR_C201
            tickerNameStringColorJavaLangObjectNullModelInt0 = ((readStatusManagerGetInstanceIsReadedNewsModelId) ? (com.talvidor.finance.information.ReadStatusManager.READED_NEWS_TEXTVIEW_COLOR) : (com.talvidor.finance.information.ReadStatusManager.NEWS_TEXTVIEW_COLOR_C201));
            // read ReadStatusManager.getInstance().isReaded(newsModel.id) ? ReadStatusManager.READED_NEWS_TEXTVIEW_COLOR : ReadStatusManager.NEWS_TEXTVIEW_COLOR_C301
            tvTitleAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0 = ((readStatusManagerGetInstanceIsReadedNewsModelId) ? (com.talvidor.finance.information.ReadStatusManager.READED_NEWS_TEXTVIEW_COLOR) : (com.talvidor.finance.information.ReadStatusManager.NEWS_TEXTVIEW_COLOR_C301));
            // read TextUtils.isEmpty(mainPic) ? View.GONE : View.VISIBLE
            ivMainPicAndroidViewVisibilityViewGONEIvMainPic8View0IvMainPic = ((mainPicIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE
            tvSummaryAndroidViewVisibilityViewGONETvSummary0TvSummary8 = ((summaryIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // Text values pass through unchanged. The title feeds both tvTitle and tvTitleBottom,
            // and the source name and formatted time feed both the main and the related views.
            ivSourceIconJavaLangStringSourceIcon = newsModelSourceIcon;
            tvTitleBottomJavaLangStringTitle = newsModelTitle;
            tvSourceNameJavaLangStringSourceName = newsModelSourceName;
            tvSummaryJavaLangStringSummary = newsModelSummary;
            tvTimeAndroidStringTimeJavaLangStringNewsTime = formatRelativeNewsModelNewsTime;
            ivMainPicJavaLangStringMainPic = newsModelMainPic;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The main and related layouts and the label share the same click handler, so either
            // variant of the card and its label forward taps to the view model.
            this.layoutMain.setOnClickListener(viewModelOnClickAndroidViewViewNullListener);
            this.layoutRelated.setOnClickListener(viewModelOnClickAndroidViewViewNullListener);
            this.tvLabel.setOnClickListener(viewModelOnClickAndroidViewViewNullListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Applied only on a mainFlag change or a full invalidate; a newsModel-only change
            // leaves the current layout choice as it was.
            this.layoutMain.setVisibility(layoutMainAndroidViewVisibilityViewGONEInt0Int8);
            this.layoutRelated.setVisibility(layoutRelatedAndroidViewVisibilityViewVISIBLEInt8Int0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, tvLabelAndroidStringNewsLabelName);
            // Colours follow the read status from ReadStatusManager. Read news uses
            // READED_NEWS_TEXTVIEW_COLOR on every view. Unread news uses C301 for the label,
            // titles and ticker name, C302 for source, time and summary, and C201 for the ticker
            // change.
            this.tvLabel.setTextColor(tvTitleAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0);
            // TextUtils.isEmpty is true for both null and "", so with a null newsModel the main
            // picture, source icon and summary all go GONE.
            this.ivMainPic.setVisibility(ivMainPicAndroidViewVisibilityViewGONEIvMainPic8View0IvMainPic);
            // The image URL is still passed to FundViewBinder.loadImage even when the view has
            // just been hidden.
            com.talvidor.finance.market.fund.FundViewBinder.loadImage(this.ivMainPic, ivMainPicJavaLangStringMainPic);
            this.ivSourceIcon.setVisibility(ivSourceIconAndroidViewVisibilityViewVISIBLEInt8Int0);
            com.talvidor.finance.market.fund.FundViewBinder.loadImage(this.ivSourceIcon, ivSourceIconJavaLangStringSourceIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSourceName, tvSourceNameJavaLangStringSourceName);
            this.tvSourceName.setTextColor(tvSourceNameAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tvTimeAndroidStringTimeJavaLangStringNewsTime);
            // Time shares the source-name colour in both the main and the related layout.
            this.tvTime.setTextColor(tvSourceNameAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleBottomJavaLangStringTitle);
            this.tvTitle.setTextColor(tvTitleAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSourceNameRelated, tvSourceNameJavaLangStringSourceName);
            this.tvSourceNameRelated.setTextColor(tvSourceNameAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeRelated, tvTimeAndroidStringTimeJavaLangStringNewsTime);
            this.tvTimeRelated.setTextColor(tvSourceNameAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0);
            this.tvRelatedTicker.setTextColor(tvTitleAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0);
            // These two adapters receive the whole newsModel, possibly null, and work out the
            // ticker text themselves; the colour is set before they run.
            com.talvidor.finance.information.common.NewsBindingAdapter.setRelatedTickerName(this.tvRelatedTicker, newsModel);
            this.tvTickerChange.setTextColor(tickerNameStringColorJavaLangObjectNullModelInt0);
            com.talvidor.finance.CommonBindingAdapters.setRelativeTickerChangeRatio(this.tvTickerChange, newsModel);
            this.tvSummary.setVisibility(tvSummaryAndroidViewVisibilityViewGONETvSummary0TvSummary8);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSummary, tvSummaryJavaLangStringSummary);
            this.tvSummary.setTextColor(tvSourceNameAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleBottom, tvTitleBottomJavaLangStringTitle);
            this.tvTitleBottom.setTextColor(tvTitleAndroidViewViewTextColorJavaLangObjectNullNewsModelInt0);
        }
    }

    public static NewsCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup viewgroup, boolean attachToParent) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, viewgroup, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NewsCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup viewgroup, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil.inflate both inflates the layout and creates the
        // binding, and viewgroup supplies the layout params.
        return (NewsCardBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.information_news_card, viewgroup, attachToParent, bindingComponent);
    }
    public static NewsCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NewsCardBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated detached and then passed through bind, which
        // checks its root tag.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.information_news_card, null, false), bindingComponent);
    }
    public static NewsCardBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NewsCardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. A view from any other layout fails here
        // with a RuntimeException rather than with a cast error inside the constructor.
        if (!"layout/information_news_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsCardBinding(bindingComponent, view);
    }

    /**
     * Adapts View.OnClickListener to NewsItemViewModel.onClick, holding a single view model that
     * bind replaces.
     */
    public static class NewsItemClickListener implements android.view.View.OnClickListener{
        private com.talvidor.finance.information.newslist.NewsItemViewModel viewModel;
        public NewsItemClickListener bind(com.talvidor.finance.information.newslist.NewsItemViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model so that a caller installs no listener; executeBindings
            // calls it only with a non-null model.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view, which may be layoutMain, layoutRelated or tvLabel, so
            // onClick can tell which part was tapped.
            this.viewModel.onClick(arg0); 
        }
    }
}
