/*
 * Binds the system message layout to a SystemMessageModel, switching between a message list and a
 * single message text. Two observable fields of the model are watched in local slots 0 and 1: the
 * empty flag and the message content. onFieldChange turns a change in either into its own dirty
 * bit, and executeBindings recomputes only the values whose bits are set, so a content change
 * rewrites the text without touching visibilities. The list and the text take opposite
 * visibilities from the same flag.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.users.message.SystemMessageModel;
import com.talvidor.finance.users.message.SystemMessageViewModel;

public class FragmentSystemMessageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by ID; mapBindings fills all three slots from the root and the views'
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final RecyclerView messageList;
    public final TextView messageText;
    // variables
    private SystemMessageModel mModel;

    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Dirty bits used below: 0x1 empty flag changed, 0x2 content changed, 0x8 model replaced, 0x10
     * full invalidation; 0x20 to 0x100 are set only in the local copy inside executeBindings.
     */
    public FragmentSystemMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves two observable slots, 0 for model.mIsMessageEmpty and 1 for
        // model.messageContent.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageList = (RecyclerView) bindings[1];
        this.messageList.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both masks 0x19 and 0x1a, so a full invalidation refreshes the
                // visibilities and the text.
                mDirtyFlags = 0x10L;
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
        // Id 42 is accepted and dropped, id 24 sets the model, and any other id returns false.
        switch(variableId) {
            case 42 :
                 // not used, ignore
                break;
            case 24 :
                setModel((SystemMessageModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SystemMessageViewModel ViewModel) {
        // not used, ignore
    }
    /**
     * Returns null because setViewModel keeps nothing.
     */
    public SystemMessageViewModel getViewModel() {
        return null;
    }
    public void setModel(SystemMessageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 lies in both masks, so a new model recomputes the visibilities and the text and
            // re-registers both observed fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public SystemMessageModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot, 0 for the empty flag and 1 for the content; each handler reacts only to
        // field id 0, the id an ObservableField sends when set, and returns true so a rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsMessageEmpty((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelMessageContent((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsMessageEmpty(android.databinding.ObservableField<Boolean> ModelIsMessageEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelMessageContent(android.databinding.ObservableField<String> ModelMessageContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SystemMessageModel model = mModel;
        int modelIsMessageEmptyViewGONEViewVISIBLE = 0;
        int modelIsMessageEmptyViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> modelIsMessageEmpty1 = null;
        java.lang.String modelMessageContent = null;
        android.databinding.ObservableField<java.lang.String> modelMessageContent1 = null;
        java.lang.Boolean modelIsMessageEmptyGet = null;

        // 0x1b is the union of the two masks below, 0x19 (0x1 | 0x8 | 0x10) for the empty flag and
        // 0x1a (0x2 | 0x8 | 0x10) for the content; for example a content change leaves 0x2, which
        // passes 0x1a but not 0x19, so only the text is recomputed.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.isMessageEmpty
                    modelIsMessageEmpty1 = model.mIsMessageEmpty;
                }
                // Moves slot 0 to the current model's flag field, or unregisters it when the model
                // is null.
                updateRegistration(0, modelIsMessageEmpty1);


                if (modelIsMessageEmpty1 != null) {
                    // read model.isMessageEmpty.get()
                    modelIsMessageEmptyGet = modelIsMessageEmpty1.get();
                }

                if((dirtyFlags & 0x19L) != 0) {
                    // Checks for null before unboxing, so a null flag takes the else branch; the
                    // bits chosen here only affect this local copy.
                    if(modelIsMessageEmptyGet != null && modelIsMessageEmptyGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // If the model or flag is null both values stay 0, which equals View.VISIBLE, so
                // the list and the text are then both shown; otherwise exactly one of them is
                // visible.
                if (modelIsMessageEmptyGet != null) {
                    // read model.isMessageEmpty.get() ? View.GONE : View.VISIBLE
                    modelIsMessageEmptyViewGONEViewVISIBLE = ((modelIsMessageEmptyGet) ? (View.GONE) : (View.VISIBLE));
                    // read model.isMessageEmpty.get() ? View.VISIBLE : View.GONE
                    modelIsMessageEmptyViewVISIBLEViewGONE = ((modelIsMessageEmptyGet) ? (View.VISIBLE) : (View.GONE));
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.messageContent
                    modelMessageContent1 = model.messageContent;
                }
                // Moves slot 1 to the current model's content field, or unregisters it when the
                // model is null.
                updateRegistration(1, modelMessageContent1);


                if (modelMessageContent1 != null) {
                    // read model.messageContent.get()
                    modelMessageContent = modelMessageContent1.get();
                }
            }
        }

        // Writes visibilities only when their inputs changed, using the values computed above
        // under the same mask.
        if ((dirtyFlags & 0x19L) != 0) {

            this.messageList.setVisibility(modelIsMessageEmptyViewGONEViewVISIBLE);
            this.messageText.setVisibility(modelIsMessageEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The content is null when the model or its field is missing, and that null is passed
            // on as the new text rather than keeping the old message.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, modelMessageContent);
        }
    }

    public static FragmentSystemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSystemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSystemMessageBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_system_message, root, attachToRoot, bindingComponent);
    }
    public static FragmentSystemMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSystemMessageBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout params are dropped, then checks the tag through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_system_message, null, false), bindingComponent);
    }
    public static FragmentSystemMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSystemMessageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as this layout, including one with a null tag, since
        // equals is called on the literal.
        if (!"layout/fragment_system_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSystemMessageBinding(bindingComponent, view);
    }
}
