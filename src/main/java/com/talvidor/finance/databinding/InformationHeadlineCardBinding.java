/*
 * Passes a headline model's observable list to a slider layout through
 * HeadlineBindingAdapter.initHeadlineSliderLayout. The list is registered as observed slot 0, so a
 * change reported by the list sets bit 0x1 through onFieldChange. Replacing the model sets 0x2,
 * and invalidateAll sets 0x4. executeBindings reruns the slider setup whenever any of these bits
 * is set, because its 0x7 mask covers all three.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.talvidor.finance.R;
import com.talvidor.finance.information.common.headlinecard.HeadlineModel;

public class InformationHeadlineCardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds =
        null;
    // views
    public final SliderLayout sliderLayout;
    // variables
    private HeadlineModel mHeadlineModel;
    private long mDirtyFlags = -1L;

    public InformationHeadlineCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the headline list.
        super(bindingComponent, root, 1);
        // A single slot, index 0, which is the slider root found by its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.sliderLayout = (SliderLayout) bindings[0];
        this.sliderLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is within the 0x7 mask, so the first pass runs the slider setup.
                mDirtyFlags = 0x4L;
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
                // Only id 24 is handled. Any other id returns false.
                case 24 :
                    setHeadlineModel((com.talvidor.finance.information.common.headlinecard.HeadlineModel) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setHeadlineModel(HeadlineModel HeadlineModel) {
        this.mHeadlineModel = HeadlineModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read mHeadlineList from the new model and move the
            // observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public HeadlineModel getHeadlineModel() {
        return mHeadlineModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only registered with headlineModel.mHeadlineList, so the cast matches.
                return onChangeHeadlineModelHeadlineList((android.databinding.ObservableArrayList<com.talvidor.finance.information.common.headlinecard.HeadlineModel.Headline>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadlineModelHeadlineList(android.databinding.ObservableArrayList<com.talvidor.finance.information.common.headlinecard.HeadlineModel.Headline> HeadlineModelHeadlineList, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the list dirty. Other ids return false without a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // The bits are cleared inside the lock, so a list change during this pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvidor.finance.information.common.headlinecard.HeadlineModel headlineModel = mHeadlineModel;
        android.databinding.ObservableArrayList<com.talvidor.finance.information.common.headlinecard.HeadlineModel.Headline> headlineModelHeadlineList = null;

        // All three bits lead to the same work, so a list change, a new model or a full invalidate
        // each rerun the slider setup.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null model leaves the list null, and that null is then both registered and
                // passed to the adapter.
                if (headlineModel != null) {
                    // read headlineModel.mHeadlineList
                    headlineModelHeadlineList = headlineModel.mHeadlineList;
                }
                // Re-registering here stops the previous list from triggering rebinds once the
                // model is swapped or cleared.
                updateRegistration(0, headlineModelHeadlineList);


                // read com.talvidor.finance.information.common.headlinecard.HeadlineBindingAdapter.initHeadlineSliderLayout(sliderLayout, headlineModel.mHeadlineList)
                com.talvidor.finance.information.common.headlinecard.HeadlineBindingAdapter.initHeadlineSliderLayout(sliderLayout, headlineModelHeadlineList);
            }
    }

    public static InformationHeadlineCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationHeadlineCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the headline layout and creates this binding for it.
        return (InformationHeadlineCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.information_headline_card, root, attachToRoot, bindingComponent);
    }
    public static InformationHeadlineCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationHeadlineCardBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the tag through bind.
        return bind(inflater.inflate(R.layout.information_headline_card, null, false), bindingComponent);
    }
    public static InformationHeadlineCardBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationHeadlineCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag throws.
        if (!"layout/information_headline_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationHeadlineCardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): headlineModel.mHeadlineList
        flag 1 (0x2L): headlineModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
