/*
 * Binds one favorite list entry to a Favorite bean and a FavoriteViewModel. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the lock and updates only the views whose inputs changed. Title, type label and
 * relative publish time come from the Favorite, and clicks on the content row and the action
 * button go through one reused FavoriteClickHandler to the view model. Instances come from inflate
 * or bind, which check the root view's layout tag first.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.Favorite;
import com.talvidor.finance.users.favorite.FavoriteViewModel;
import com.talvidor.finance.utils.IsoDateTimeUtils;
import com.talvidor.finance.views.TintableImageView;

public class FavoriteItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression, mapped to their slot in the bindings
     * array; smContentView lands in slot 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.smContentView, 6);
    }
    // views
    public final TextView typeText;
    public final LinearLayout contentLayout;
    /**
     * Slot 0 is the root view itself, so it is kept private.
     */
    private final SwipeHorizontalMenuLayout swipeLayout;
    public final TextView publishTimeText;
    public final TextView titleText;
    public final LinearLayout smContentView;
    public final TintableImageView actionButton;
    // variables
    private FavoriteClickHandler clickHandler;
    private FavoriteViewModel viewModel;
    private Favorite favorite;
    // dirty flags: 0x1 viewModel, 0x2 favorite, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public FavoriteItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root into 7 slots: 0 to 5 from tagged views, 6 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.typeText = (TextView) bindings[3];
        // The binding tag is cleared once the view is captured; smContentView is found by id and
        // not by tag, so its tag is left alone.
        this.typeText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.swipeLayout = (SwipeHorizontalMenuLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.publishTimeText = (TextView) bindings[4];
        this.publishTimeText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.smContentView = (LinearLayout) bindings[6];
        this.actionButton = (TintableImageView) bindings[5];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Without this the views would stay empty until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits rather than OR-ing them in, since 0x4 alone
                // already selects every block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Within this class, id 42 selects viewModel and 24 selects favorite, the same ids the
        // setters pass to notifyPropertyChanged; any other id returns false so the caller can tell
        // it was not handled.
        switch(variableId) {
            case 42 :
                setViewModel((FavoriteViewModel) variable);
                return true;
            case 24 :
                setFavorite((Favorite) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setViewModel(FavoriteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        // Schedules executeBindings rather than running it here, so several setter calls collapse
        // into one pass.
        super.requestRebind();
    }
    public FavoriteViewModel getViewModel() {
        return viewModel;
    }
    public void setFavorite(Favorite favorite) {
        this.favorite = favorite;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public Favorite getFavorite() {
        return favorite;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observed fields, so there is nothing to react to.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String typeTextString = null;
        String titleTextString = null;
        boolean favoriteTypeInt1 = false;
        String publishTimeTextString = null;
        java.lang.Integer javaLangStringFavoriteType = null;
        java.lang.String javaLangStringFavoritePublishTimeFormatUtils2FormatRelativeFavoritePublishTime = null;

        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter called while this runs
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FavoriteViewModel viewModel = this.viewModel;
        Favorite favorite = this.favorite;
        FavoriteClickHandler viewModelOnClickAndroidViewViewAndroidViewView = null;
        // 0x5 is the viewModel bit 0x1 or invalidate-all 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model the listener stays null, so the setOnClickListener calls
                // below remove any earlier listener.
                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewAndroidViewView = (((clickHandler == null) ? (clickHandler = new FavoriteClickHandler()) : clickHandler).setViewModel(viewModel));
                }
        }

        // 0x6 is the favorite bit 0x2 or invalidate-all 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null favorite leaves title, time and type null, so the texts are cleared and
                // the type falls through to the bulletin label.
                if (favorite != null) {
                    // read favorite.type
                    javaLangStringFavoriteType = favorite.type;
                    // read favorite.title
                    titleTextString = favorite.title;
                    // read favorite.publishTime
                    javaLangStringFavoritePublishTimeFormatUtils2FormatRelativeFavoritePublishTime = favorite.publishTime;
                }


                // read favorite.type == 1
                favoriteTypeInt1 = javaLangStringFavoriteType != null && (javaLangStringFavoriteType) == (1);

            if((dirtyFlags & 0x6L) != 0) {
                if(favoriteTypeInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read IsoDateTimeUtils.formatRelative(favorite.publishTime)
                publishTimeTextString = IsoDateTimeUtils.formatRelative(javaLangStringFavoritePublishTimeFormatUtils2FormatRelativeFavoritePublishTime);

                // Example: type 1 gives stock_news; type 2 or a null type gives
                // stock_bulletin_title.
                if(favoriteTypeInt1) {
                    typeTextString = getRoot().getResources().getString(R.string.stock_news);
                }
                else {
                    typeTextString = getRoot().getResources().getString(R.string.stock_bulletin_title);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.contentLayout.setOnClickListener(viewModelOnClickAndroidViewViewAndroidViewView);
            this.actionButton.setOnClickListener(viewModelOnClickAndroidViewViewAndroidViewView);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All three texts are set together whenever favorite or invalidate-all is dirty, even
            // when only one value changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, typeTextString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeText, publishTimeTextString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextString);
        }
    }
    // Listener Stub Implementations
    public static class FavoriteClickHandler implements android.view.View.OnClickListener{
        /**
         * Set on every rebind where viewModel is dirty, so one handler per binding follows the
         * current model.
         */
        private FavoriteViewModel viewModel;
        /**
         * Returns null for a null model, so the views end up with no listener rather than one that
         * would call through null.
         */
        public FavoriteClickHandler setViewModel(FavoriteViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, so the model can tell the content row from the action
            // button.
            viewModel.onClick(arg0);
        }
    }

    public static FavoriteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FavoriteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FavoriteItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.favorite_item, root, attachToRoot, bindingComponent);
    }
    public static FavoriteItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FavoriteItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so layout params from a parent are not applied.
        return bind(inflater.inflate(R.layout.favorite_item, null, false), bindingComponent);
    }
    public static FavoriteItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FavoriteItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from favorite_item, before the constructor casts
        // its children.
        if (!"layout/favorite_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoriteItemBinding(bindingComponent, view);
    }
}
