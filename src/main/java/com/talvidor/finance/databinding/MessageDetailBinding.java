/*
 * Binds the message detail screen's five views to a view model and a model: the model's three
 * observable strings fill the title, creation time and content text views, and the view model
 * supplies the back button's click handler through one reused listener. Setters and field-change
 * callbacks only OR bits into dirtyFlags and request a rebind. executeBindings() later takes and
 * clears those bits under the lock and rewrites only the views whose mask matches. The static
 * inflate and bind methods create the binding, and bind requires the root view to carry this
 * layout's tag.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.users.message.MessageDetailModel;
import com.talvidor.finance.users.message.MessageDetailViewModel;
import com.talvidor.finance.views.TintableImageView;

/**
 * Binding for the message detail layout: the bit flags in dirtyFlags record which inputs changed
 * since the last pass of executeBindings(), and executeBindings() then touches only the views whose inputs are marked.
 */
public class MessageDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts are handed to mapBindings, so every view comes from this layout itself.
     */
    @SuppressWarnings("UnusedDeclaration")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-to-slot map, mapBindings finds all five views through the binding tags they carry
     * in the layout.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView title;
    public final TintableImageView backButton;
    private final LinearLayout container;
    private final TextView createTime;
    private final TextView content;
    /**
     * viewModel and model are written by the setters outside the lock and read once per pass into
     * locals by executeBindings(), so a pass works on one consistent pair.
     */
    private MessageDetailViewModel viewModel;
    private MessageDetailModel model;
    /**
     * Created on the first pass that sees a non-null view model and kept from then on, so later
     * passes only retarget it instead of allocating a new listener.
     */
    private MessageDetailClickListener clickListener;

    /**
     * Starts as all bits set, so nothing counts as clean before the first full pass; invalidateAll() then
     * narrows it to the single "rebind everything" bit.
     */
    private long dirtyFlags = -1L;

    public MessageDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 matches the three observed string fields (title, create time, content), which are
        // ids 0 to 2 in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3);
        // The five slots are filled by the tags on the layout's views, so the casts below hold
        // only while the layout keeps each view at the same slot and type; otherwise a
        // ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.title = (TextView) bindings[2];
        // The tag has served its purpose once mapBindings has found the view, so it is cleared and
        // the view's tag is left free.
        this.title.setTag(null);
        this.backButton = (TintableImageView) bindings[1];
        this.backButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.createTime = (TextView) bindings[3];
        this.createTime.setTag(null);
        this.content = (TextView) bindings[4];
        this.content.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // the view.
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards every read and write of dirtyFlags in setters, change callbacks
        // and executeBindings(), so bits set from another thread are not lost.
        synchronized (this) {
                // 32 (0x20) is the "rebind all" bit; every mask tested in executeBindings() includes it, so the
                // next pass rewrites every view.
                dirtyFlags = 32;
        }
        // Only schedules a pass; the views change when executeBindings() runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, which leaves bit 32 set, until the first executeBindings()
            // clears the flags; after that, true again whenever a setter or field change has added
            // a bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 42 routes to the view model and id 24 to the model; any other id returns false so the
        // caller knows this layout does not use it.
        switch(variableId) {
            case 42 :
                setViewModel((MessageDetailViewModel) variable);
                return true;
            case 24 :
                setModel((MessageDetailModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 8 falls only inside mask 0x28, so after this setter the next pass rebuilds the back
     * button's listener and leaves the three text views untouched.
     */
    public void setViewModel(MessageDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 8;
        }
        // Tells observers of this binding itself that the variable changed, separate from
        // scheduling the rebind.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public MessageDetailViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Bit 16 is in 0x31, 0x32 and 0x34 but not 0x28, so a new model makes the next pass reread and
     * re-register all three strings while the click listener stays as it is.
     */
    public void setModel(MessageDetailModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public MessageDetailModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings(): 0 for the title
        // field, 1 for create time, 2 for content; these ids and the cases here must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeCreateTime((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeContent((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id ObservableField reports when its value is set, marks a bit; for
     * example, setting a new title adds bit 1, and the next pass then rewrites only the title
     * view.
     */
    private boolean onChangeTitle(android.databinding.ObservableField<String> Title, int fieldId) {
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
    private boolean onChangeCreateTime(android.databinding.ObservableField<String> CreateTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContent(android.databinding.ObservableField<String> Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them in one locked step means a change that lands during
        // the pass sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelTitleGet = null;
        MessageDetailClickListener viewModelAndroidViewViewOnClickListener = null;
        java.lang.String modelContentGet = null;
        java.lang.String modelCreateTimeGet = null;
        com.talvidor.finance.users.message.MessageDetailViewModel viewModel = this.viewModel;
        com.talvidor.finance.users.message.MessageDetailModel model = this.model;

        // 0x28 is the view model bit 8 plus the rebind-all bit 32.
        if ((dirtyFlags & 0x28L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onClick, reusing the cached listener
                    if (clickListener == null) {
                        clickListener = new MessageDetailClickListener();
                    }
                    // The listener returns itself because viewModel is non-null here; when
                    // viewModel is null the local stays null and the back button's listener is
                    // cleared below.
                    viewModelAndroidViewViewOnClickListener = clickListener.setViewModel(viewModel);
                }
        }
        // 0x37 is the union of the three text masks, so a pass caused only by the view model skips
        // all model reads.
        if ((dirtyFlags & 0x37L) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                        android.databinding.ObservableField<String> modelTitle = null;
                        if (model != null) {
                            // read model.mTitle
                            modelTitle = model.mTitle;
                        }
                        // Moves the observer for slot 0 from the previously watched field to this
                        // one, or drops it when null; this is what makes later sets on the title
                        // reach onChangeTitle.
                        updateRegistration(0, modelTitle);

                        if (modelTitle != null) {
                            // The field's value may itself be null, in which case setText receives
                            // null.
                            modelTitleGet = modelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        android.databinding.ObservableField<String> modelContent = null;
                        if (model != null) {
                            // read model.mContent
                            modelContent = model.mContent;
                        }
                        updateRegistration(2, modelContent);

                        if (modelContent != null) {
                            modelContentGet = modelContent.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        android.databinding.ObservableField<String> modelCreateTime = null;
                        if (model != null) {
                            // read model.mCreateTime
                            modelCreateTime = model.mCreateTime;
                        }
                        updateRegistration(1, modelCreateTime);

                        if (modelCreateTime != null) {
                            modelCreateTimeGet = modelCreateTime.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // Example: with only bit 2 set, 0x31 and 0x34 are false and 0x32 is true, so only the
            // creation time view is rewritten.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitleGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Passing null here removes any earlier listener, so a null view model leaves the back
            // button inert.
            this.backButton.setOnClickListener(viewModelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTime, modelCreateTimeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, modelContentGet);
        }
    }

    /**
     * Uses the application's default binding component.
     */
    public static MessageDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MessageDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil lets it attach the result to root when asked and
        // return the matching binding class.
        return (MessageDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_messag_detail, root, attachToRoot, bindingComponent);
    }
    public static MessageDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MessageDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly, so the view is never attached.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_messag_detail, null, false), bindingComponent);
    }
    public static MessageDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MessageDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag is set on the layout's root view; a view from another layout or already stripped
        // of its tag is rejected with a RuntimeException.
        if (!"layout/fragment_messag_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageDetailBinding(bindingComponent, view);
    }
    /**
     * Adapter from View.OnClickListener to the view model's onClick, kept in clickListener and
     * reused across passes.
     */
    public static class MessageDetailClickListener implements android.view.View.OnClickListener{
        private MessageDetailViewModel value;
        public MessageDetailClickListener setViewModel(MessageDetailViewModel value) {
            this.value = value;
            // Returns null for a null value so the caller installs no listener rather than one
            // that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this instance was handed out by setViewModel.
            this.value.onClick(arg0);
        }
    }
}
