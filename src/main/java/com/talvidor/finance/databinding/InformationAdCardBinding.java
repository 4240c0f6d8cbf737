/*
 * Binds an ad to a card: the ad view model becomes the card's click listener, and the ad model's
 * mainPic string goes to an image loader for the card's image view. setAdViewModel marks bit 0x2,
 * setAdModel marks 0x4 and invalidateAll marks 0x8. executeBindings consumes the bits and touches
 * the card listener under mask 0xa and the image under mask 0xc. Nothing observable is registered,
 * so a later change to mainPic shows only after setAdModel or invalidateAll.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvidor.finance.R;
import com.talvidor.finance.information.common.adcard.AdModel;
import com.talvidor.finance.information.common.adcard.AdViewModel;
import com.talvidor.finance.information.newslist.NewsItemViewModel;

public class InformationAdCardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds =
        null;
    // views
    public final CardView cardView;
    /**
     * Private because only executeBindings writes to it, through the image loader.
     */
    private final ImageView adImage;
    // variables
    private AdViewModel mAdViewModel;
    private AdModel mAdModel;
    /**
     * Wrapper created once and retargeted on each bind that has a non-null adViewModel.
     */
    private OnClickListenerImpl mAdViewModelOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public InformationAdCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Two slots from layout tags: 0 is the card and 1 is the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.adImage = (ImageView) bindings[1];
        this.adImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is in both masks, so the first bind sets the click listener and loads the
                // image.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // Id 1 sets the view model and id 24 sets the ad model. Id 42 is accepted without
                // storing anything.
                case 1 :
                    setAdViewModel((com.talvidor.finance.information.common.adcard.AdViewModel) variable);
                    break;
                case 24 :
                    setAdModel((com.talvidor.finance.information.common.adcard.AdModel) variable);
                    break;
                case 42 :
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Drops its argument, so getNewsItem returns null.
     */
    public void setNewsItem(NewsItemViewModel NewsItem) {
    }

    public NewsItemViewModel getNewsItem() {
        return null;
    }

    public void setAdViewModel(AdViewModel AdViewModel) {
        this.mAdViewModel = AdViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes only the card's click listener on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public AdViewModel getAdViewModel() {
        return mAdViewModel;
    }

    public void setAdModel(AdModel AdModel) {
        this.mAdModel = AdModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass read mainPic again and reload the image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public AdModel getAdModel() {
        return mAdModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are cleared inside the lock, so a setter call during this pass is kept for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvidor.finance.information.common.adcard.AdViewModel adViewModel = mAdViewModel;
        java.lang.String adModelMainPic = null;
        com.talvidor.finance.information.common.adcard.AdModel adModel = mAdModel;
        android.view.View.OnClickListener adViewModelOnClickAndroidViewViewOnClickListener = null;

        // 0xa is the view-model bit plus the invalidateAll bit.
        if ((dirtyFlags & 0xaL) != 0) {



                if (adViewModel != null) {
                    // read adViewModel::onClick
                    if (mAdViewModelOnClickAndroidViewViewOnClickListener == null) {
                        mAdViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // A null adViewModel leaves the listener null, and the card's click handler is
                    // then cleared.
                    adViewModelOnClickAndroidViewViewOnClickListener = mAdViewModelOnClickAndroidViewViewOnClickListener.setValue(adViewModel);
                }
                }
        // 0xc is the ad-model bit plus the invalidateAll bit.
        if ((dirtyFlags & 0xcL) != 0) {



                // Without an ad model, mainPic stays null and the loader is still called with
                // null.
                if (adModel != null) {
                    // read adModel.mainPic
                    adModelMainPic = adModel.mainPic;
                }
            }
        if ((dirtyFlags & 0xaL) != 0) {
            this.cardView.setOnClickListener(adViewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: setAdModel alone gives bits 0x4. 0x4 & 0xc loads the image, while 0x4 & 0xa
            // is zero, so the listener stays as it was.
            com.talvidor.finance.market.fund.FundViewBinder.loadImage(adImage, adModelMainPic);
        }
    }

    public static InformationAdCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationAdCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the card layout and creates this binding for it.
        return (InformationAdCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.information_ad_card, root, attachToRoot, bindingComponent);
    }
    public static InformationAdCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationAdCardBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, and bind then checks the tag.
        return bind(inflater.inflate(R.layout.information_ad_card, null, false), bindingComponent);
    }
    public static InformationAdCardBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationAdCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag.
        if (!"layout/information_ad_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationAdCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): adViewModel
        flag 2 (0x4L): adModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.talvidor.finance.information.common.adcard.AdViewModel value;
        public OnClickListenerImpl setValue(com.talvidor.finance.information.common.adcard.AdViewModel value) {
            this.value = value;
            // Null in, null out, so setOnClickListener receives null when there is no view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the card click to the stored ad view model.
            this.value.onClick(view);
        }
    }
}
