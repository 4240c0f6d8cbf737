/*
 * Binds the stock view settings screen: a presenter used as handler receives clicks from the back
 * button and four rows and checked changes from three switches, and a view model's four observable
 * fields set the three switches, a summary text and the visibility of the second switch's row.
 * Setters and field callbacks OR one bit each into dirtyFlags and request a rebind;
 * executeBindings() takes and clears the bits under the lock and updates only the views whose
 * masks match. The two nested listener classes forward events to the current handler and are
 * cached so a rebind only retargets them.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.talvidor.finance.R;
import com.talvidor.finance.views.TintableImageView;

public class MyStockViewSetBinding extends android.databinding.ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the action bar title is found by id, at slot 10; the other ten views come from their
     * binding tags, which is why every view except that title has its tag cleared below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar_title, 10);
    }
    // views
    public final TextView actionBarTitle;
    public final TintableImageView backButton;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout secondSwitchRow;
    private final LinearLayout rootLayout;
    private final TextView summary;
    public final SwitchButton firstSwitch;
    public final SwitchButton secondSwitch;
    public final SwitchButton thirdSwitch;
    /**
     * Bit 16 marks a new handler and bit 32 a new model; both fields are written outside the lock
     * and read once per pass.
     */
    private com.talvidor.finance.settings.mystockviewset.MyStockViewSetPresenter handler;
    private com.talvidor.finance.settings.mystockviewset.MyStockViewSetViewModel model;
    /**
     * Both listeners are created lazily on the first pass with a non-null handler and reused
     * afterwards.
     */
    private MyStockViewSetClickListener clickListener;
    private MyStockViewSetCheckedListener checkedListener;

    private long dirtyFlags = -1L;

    public MyStockViewSetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four observed fields; slots 0 to 3 are changeRow, watchListName, showMarketIndex and
        // showOpenInterest, in the order executeBindings() registers them.
        super(bindingComponent, root, 4);
        // Eleven slots, 0 to 10; the casts below hold only while the layout keeps each view at
        // that slot and type.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.actionBarTitle = (TextView) bindings[10];
        this.backButton = (TintableImageView) bindings[1];
        this.backButton.setTag(null);
        this.rowOne = (LinearLayout) bindings[2];
        this.rowOne.setTag(null);
        this.rowTwo = (LinearLayout) bindings[6];
        this.rowTwo.setTag(null);
        this.rowThree = (LinearLayout) bindings[4];
        this.rowThree.setTag(null);
        this.secondSwitchRow = (LinearLayout) bindings[8];
        this.secondSwitchRow.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summary = (TextView) bindings[9];
        this.summary.setTag(null);
        this.firstSwitch = (SwitchButton) bindings[3];
        this.firstSwitch.setTag(null);
        this.secondSwitch = (SwitchButton) bindings[7];
        this.secondSwitch.setTag(null);
        this.thirdSwitch = (SwitchButton) bindings[5];
        this.thirdSwitch.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with every setter, field callback and executeBindings(), so bits set
        // on other threads are not lost.
        synchronized (this) {
                // 64 (0x40) is the "rebind all" bit, present in every mask used in executeBindings().
                dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the flags, and again after any
            // setter or field change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 42 routes to the handler and id 24 to the model; unknown ids return false.
        switch(variableId) {
            case 42 :
                setHandler((com.talvidor.finance.settings.mystockviewset.MyStockViewSetPresenter) variable);
                return true;
            case 24 :
                setModel((com.talvidor.finance.settings.mystockviewset.MyStockViewSetViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Example: bit 16 with the rebind-all bit gives 0x50, and 0x6f & 16 is 0, so the next pass
     * reattaches all listeners without rereading any model field.
     */
    public void setHandler(com.talvidor.finance.settings.mystockviewset.MyStockViewSetPresenter handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public com.talvidor.finance.settings.mystockviewset.MyStockViewSetPresenter getHandler() {
        return handler;
    }
    /**
     * Bit 32 is in all four field masks (0x61, 0x62, 0x64, 0x68) but not in 0x50, so a new model
     * rereads and re-registers every field while the listeners stay.
     */
    public void setModel(com.talvidor.finance.settings.mystockviewset.MyStockViewSetViewModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.settings.mystockviewset.MyStockViewSetViewModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings(); reordering one
        // side without the other sends changes to the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFirst((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelSecond((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeModelThird((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, reported when the field's value is set, marks bit 1, which leads the next
     * pass to recheck only the first switch.
     */
    private boolean onChangeModelFirst(android.databinding.ObservableField<Boolean> ModelFirst, int fieldId) {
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
    /**
     * Bit 2 leads the next pass to rewrite only the summary text.
     */
    private boolean onChangeModelTitle(android.databinding.ObservableField<String> ModelTitle, int fieldId) {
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
    /**
     * Bit 4 leads the next pass to update the second switch and its row's visibility together.
     */
    private boolean onChangeModelSecond(android.databinding.ObservableField<Boolean> ModelSecond, int fieldId) {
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
    /**
     * Bit 8 leads the next pass to recheck only the third switch.
     */
    private boolean onChangeModelThird(android.databinding.ObservableField<Boolean> ModelThird, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 8;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step lets a change during the pass schedule
        // another pass rather than vanish.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean modelFirstGet = null;
        // 0 is View.VISIBLE, so a null second value leaves the row in the visible state.
        int secondRowVisibility = 0;
        java.lang.String modelTitleGet = null;
        java.lang.Boolean modelThirdGet = null;
        com.talvidor.finance.settings.mystockviewset.MyStockViewSetPresenter handler = this.handler;
        MyStockViewSetClickListener handlerAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<Boolean> modelSecond = null;
        MyStockViewSetCheckedListener handlerAndroidWidgetCompoundButtonCheckedChangeListener = null;
        android.databinding.ObservableField<Boolean> modelFirst = null;
        java.lang.Boolean modelSecondGet = null;
        android.databinding.ObservableField<Boolean> modelThird = null;
        android.databinding.ObservableField<java.lang.String> modelTitle = null;
        com.talvidor.finance.settings.mystockviewset.MyStockViewSetViewModel model = this.model;

        // 0x50 is the handler bit 16 plus the rebind-all bit 64.
        if ((dirtyFlags & 0x50L) != 0) {
                if (handler != null) {
                    // read handler::onClick, reusing the cached listener
                    if (clickListener == null) {
                        clickListener = new MyStockViewSetClickListener();
                    }
                    // Both adapters return themselves here because handler is non-null; with a
                    // null handler both locals stay null and every listener is removed below.
                    handlerAndroidViewViewOnClickListener = clickListener.setHandler(handler);
                    // read handler::onCheckedChanged, reusing the cached listener
                    if (checkedListener == null) {
                        checkedListener = new MyStockViewSetCheckedListener();
                    }
                    handlerAndroidWidgetCompoundButtonCheckedChangeListener = checkedListener.setHandler(handler);
                }
        }
        // 0x6f is the union of the four field masks, so a handler-only pass skips all model reads.
        if ((dirtyFlags & 0x6fL) != 0) {
                if ((dirtyFlags & 0x61L) != 0) {

                        if (model != null) {
                            // read model.changeRow
                            modelFirst = model.changeRow;
                        }
                        // Moves the slot 0 observer onto the current field, or drops it when the
                        // model or field is null, so later sets reach onChangeModelFirst.
                        updateRegistration(0, modelFirst);


                        if (modelFirst != null) {
                            // read model.changeRow.get()
                            modelFirstGet = modelFirst.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (model != null) {
                            // read model.watchListName
                            modelTitle = model.watchListName;
                        }
                        // Re-registering slot 1 is what routes later title changes to bit 2.
                        updateRegistration(1, modelTitle);


                        if (modelTitle != null) {
                            // read model.watchListName.get()
                            modelTitleGet = modelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (model != null) {
                            // read model.showMarketIndex
                            modelSecond = model.showMarketIndex;
                        }
                        // Re-registering slot 2 routes later changes of this field to bit 4.
                        updateRegistration(2, modelSecond);


                        if (modelSecond != null) {
                            // read model.showMarketIndex.get()
                            modelSecondGet = modelSecond.get();
                        }


                        if ((dirtyFlags & 0x64L) != 0) {
                            // A null model or second value takes the else branch; bits 0x80 and
                            // 0x100 only record which branch ran and no mask tests them.
                            if (modelSecondGet != null && modelSecondGet) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }

                        // the row of the second switch is shown only while that switch is on
                        if (modelSecondGet != null) {
                            // Example: true gives View.VISIBLE and false gives View.GONE for the
                            // row holding the second switch.
                            secondRowVisibility = modelSecondGet.booleanValue() ? View.VISIBLE : View.GONE;
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (model != null) {
                            // read model.showOpenInterest
                            modelThird = model.showOpenInterest;
                        }
                        // Re-registering slot 3 routes later changes of this field to bit 8.
                        updateRegistration(3, modelThird);


                        if (modelThird != null) {
                            // read model.showOpenInterest.get()
                            modelThirdGet = modelThird.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x50L) != 0) {
            // One shared click listener serves the back button and all four rows, so the handler
            // receives the clicked view and must tell them apart itself.
            this.backButton.setOnClickListener(handlerAndroidViewViewOnClickListener);
            this.rowOne.setOnClickListener(handlerAndroidViewViewOnClickListener);
            this.rowTwo.setOnClickListener(handlerAndroidViewViewOnClickListener);
            this.rowThree.setOnClickListener(handlerAndroidViewViewOnClickListener);
            this.secondSwitchRow.setOnClickListener(handlerAndroidViewViewOnClickListener);
            // No inverse listener is passed, so toggling a switch reaches only the handler and
            // never writes back into the model's fields.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstSwitch, handlerAndroidWidgetCompoundButtonCheckedChangeListener, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondSwitch, handlerAndroidWidgetCompoundButtonCheckedChangeListener, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.thirdSwitch, handlerAndroidWidgetCompoundButtonCheckedChangeListener, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.secondSwitchRow.setVisibility(secondRowVisibility);
            // Both updates come from the same value, so the row's visibility and the switch's
            // checked state change in one pass.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondSwitch, modelSecondGet != null && modelSecondGet.booleanValue());
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The summary shows the watchListName value, or null when the model, field or value is
            // null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summary, modelTitleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null first value leaves the switch unchecked, as the text fields tolerate null.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstSwitch, modelFirstGet != null && modelFirstGet.booleanValue());
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Like the other switches, a null third value leaves the switch unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, modelThirdGet != null && modelThirdGet.booleanValue());
        }
    }

    public static MyStockViewSetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyStockViewSetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MyStockViewSetBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_mystockviewset, root, attachToRoot, bindingComponent);
    }
    public static MyStockViewSetBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyStockViewSetBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is never attached.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_mystockviewset, null, false), bindingComponent);
    }
    public static MyStockViewSetBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyStockViewSetBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view other than this layout's root raises a RuntimeException.
        if (!"layout/fragment_mystockviewset_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyStockViewSetBinding(bindingComponent, view);
    }
    /**
     * Forwards checked changes from all three switches to the current handler.
     */
    public static class MyStockViewSetCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.talvidor.finance.settings.mystockviewset.MyStockViewSetPresenter value;
        public MyStockViewSetCheckedListener setHandler(com.talvidor.finance.settings.mystockviewset.MyStockViewSetPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0,boolean arg1) {
            // value is non-null whenever this instance was installed, since setHandler returns
            // null for a null handler.
            this.value.onCheckedChanged(arg0, arg1);
        }
    }
    /**
     * Forwards clicks from the back button and the four rows to the current handler.
     */
    public static class MyStockViewSetClickListener implements android.view.View.OnClickListener{
        private com.talvidor.finance.settings.mystockviewset.MyStockViewSetPresenter value;
        public MyStockViewSetClickListener setHandler(com.talvidor.finance.settings.mystockviewset.MyStockViewSetPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through an instance returned non-null by setHandler, so value is set.
            this.value.onClick(arg0);
        }
    }
}
