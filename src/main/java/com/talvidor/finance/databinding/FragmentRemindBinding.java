/*
 * Keeps the reminder settings layout in step with a RemindState model and a RemindController
 * handler. The constructor pulls the views out of the inflated tree with mapBindings and then
 * marks everything pending through invalidateAll. Setters and observable-field callbacks only OR
 * bits into the shared dirtyFlags under a lock. executeBindings later takes those bits, rereads
 * only the model fields whose bits are set, and pushes their values onto six switches, one row's
 * visibility and one text view. Clicks and switch toggles reach the handler through two small
 * forwarding listener classes, and the static inflate and bind methods create the binding.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.talvidor.finance.R;
import com.talvidor.finance.settings.remind.RemindController;
import com.talvidor.finance.settings.remind.RemindState;
import com.talvidor.finance.views.TintableImageView;

/**
 * Owns the reminder layout's views; every state change is recorded in dirtyFlags first and reaches
 * the views only in executeBindings.
 */
public class FragmentRemindBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has none to
     * resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lists views that mapBindings must find by resource id rather than by binding tag, each
     * paired with its slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title view goes to slot 17, which is why the constructor reads titleText from
        // bindings[17] and never clears its tag.
        sViewsWithIds.put(R.id.action_bar_title, 17);
    }
    // views
    public final TextView titleText;
    public final TintableImageView iconView;
    public final LinearLayout rowFirst;
    public final LinearLayout rowSecond;
    public final LinearLayout rowThird;
    public final LinearLayout rowFourth;
    public final LinearLayout rowFifth;
    public final LinearLayout rowSixth;
    public final LinearLayout rowSeventh;
    /**
     * Read only by this class: rowEighth comes from slot 0, hiddenRow's visibility follows
     * notifyEnabled, and descriptionText shows soundTitle.
     */
    private final LinearLayout rowEighth;
    private final LinearLayout hiddenRow;
    private final TextView descriptionText;
    /**
     * The switches do not match model fields in declaration order; executeBindings shows which
     * field sets which switch.
     */
    public final SwitchButton switchFirst;
    public final SwitchButton switchSecond;
    public final SwitchButton switchThird;
    public final SwitchButton switchFourth;
    public final SwitchButton switchFifth;
    public final SwitchButton switchSixth;
    // variables
    private RemindController handler;
    /**
     * Both listeners are created on the first pass that has a handler and then reused; only the
     * controller they forward to changes.
     */
    private RemindClickListener clickListener;
    private RemindCheckedListener checkedListener;
    private RemindState model;

    /**
     * Bits 0x1 to 0x40 are the seven observed fields in slot order, 0x80 is the model, 0x100 the
     * handler and 0x200 a full invalidation. Starting at -1 marks everything pending until the
     * constructor's invalidateAll narrows it to 0x200.
     */
    private long dirtyFlags = -1L;
    public FragmentRemindBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 reserves one listener slot for each observed field, matching local ids 0 to 6 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7);
        // 18 is the size of the bindings array, slots 0 to 17; each cast below must match the view
        // type at that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[17];
        this.iconView = (TintableImageView) bindings[1];
        // Clears the tag that mapBindings used to find this view; every view found by tag gets the
        // same treatment below.
        this.iconView.setTag(null);
        this.rowFirst = (LinearLayout) bindings[15];
        this.rowFirst.setTag(null);
        this.rowSecond = (LinearLayout) bindings[13];
        this.rowSecond.setTag(null);
        this.rowThird = (LinearLayout) bindings[2];
        this.rowThird.setTag(null);
        this.rowFourth = (LinearLayout) bindings[11];
        this.rowFourth.setTag(null);
        this.rowFifth = (LinearLayout) bindings[9];
        this.rowFifth.setTag(null);
        this.rowSixth = (LinearLayout) bindings[7];
        this.rowSixth.setTag(null);
        this.rowSeventh = (LinearLayout) bindings[5];
        this.rowSeventh.setTag(null);
        this.rowEighth = (LinearLayout) bindings[0];
        this.rowEighth.setTag(null);
        this.hiddenRow = (LinearLayout) bindings[4];
        this.hiddenRow.setTag(null);
        this.descriptionText = (TextView) bindings[8];
        this.descriptionText.setTag(null);
        this.switchFirst = (SwitchButton) bindings[16];
        this.switchFirst.setTag(null);
        this.switchSecond = (SwitchButton) bindings[14];
        this.switchSecond.setTag(null);
        this.switchThird = (SwitchButton) bindings[3];
        this.switchThird.setTag(null);
        this.switchFourth = (SwitchButton) bindings[12];
        this.switchFourth.setTag(null);
        this.switchFifth = (SwitchButton) bindings[10];
        this.switchFifth.setTag(null);
        this.switchSixth = (SwitchButton) bindings[6];
        this.switchSixth.setTag(null);
        // Ties this binding to its root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks every binding pending so the first executeBindings pass fills all views and wires
        // the listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask that executeBindings tests contains 0x200, so this one bit runs every
                // branch.
                dirtyFlags = 0x200L;
        }
        // Schedules an executeBindings pass rather than updating views right away.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, whether from a setter or a field change, means the views lag
            // behind their sources.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 30 is the id that setModel reports through notifyPropertyChanged, and 31 is the one
            // setHandler reports.
            if (30 == variableId) {
                setModel((RemindState) variable);
            }
            else if (31 == variableId) {
                setHandler((RemindController) variable);
            }
        else {
            // An unknown id is refused with false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every per-field mask, such as 0x281, contains 0x80, so a new model reruns all seven field
     * reads. The listener wiring under 0x300 is not rerun.
     */
    public void setModel(RemindState Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        // The views keep showing the old model until the scheduled executeBindings pass runs.
        super.requestRebind();
    }
    public RemindState getModel() {
        return model;
    }
    /**
     * 0x100 appears only in the 0x300 mask, so a new handler rewires the listeners without
     * rereading any model field.
     */
    public void setHandler(RemindController Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public RemindController getHandler() {
        return handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slot n maps
        // to dirty bit 1 << n. For example, slot 4 (soundTitle) maps to 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchOne((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeSwitchTwo((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeSwitchThree((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeSwitchFour((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeTitleText((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeSwitchFive((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeSwitchSix((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        // A slot outside 0 to 6 is not observed here, so it leads to no rebind.
        return false;
    }
    private boolean onChangeSwitchOne(android.databinding.ObservableField<Boolean> SwitchOne, int fieldId) {
        // An ObservableField reports a change of its value with field id 0; any other id is
        // ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 stands for notifyEnabled, which drives both hiddenRow and
                        // switchThird.
                        dirtyFlags |= 0x1L;
                }
                // Returning true tells the base class that the change matters, so it can schedule
                // a rebind.
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSwitchTwo(android.databinding.ObservableField<Boolean> SwitchTwo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 stands for vibrationEnabled, which is shown on switchSixth.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSwitchThree(android.databinding.ObservableField<Boolean> SwitchThree, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x4 stands for hotSpotRemindEnabled, which is shown on switchFirst.
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSwitchFour(android.databinding.ObservableField<Boolean> SwitchFour, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x8 stands for orderDealRemindEnabled, which is shown on switchFourth.
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleText(android.databinding.ObservableField<String> TitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x10 stands for soundTitle, which is shown in descriptionText.
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSwitchFive(android.databinding.ObservableField<Boolean> SwitchFive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x20 stands for stockRemindEnabled, which is shown on switchFifth.
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSwitchSix(android.databinding.ObservableField<Boolean> SwitchSix, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x40 stands for myStockReportRemindEnabled, which is shown on
                        // switchSecond.
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change that arrives while views are
        // updating then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableField<Boolean> switchOneModel = null;
        Boolean switchOneChecked = null;
        // The model and handler are copied once into locals so that the whole pass works on one
        // pair, even if a setter runs meanwhile.
        RemindState model = this.model;
        int hiddenRowVISIBLEGONE = 0;
        RemindController handler = this.handler;
        android.databinding.ObservableField<Boolean> switchTwoModel = null;
        Boolean switchTwoChecked = null;
        android.databinding.ObservableField<Boolean> switchThreeModel = null;
        Boolean switchThreeChecked = null;
        android.databinding.ObservableField<Boolean> switchFourModel = null;
        Boolean switchFourChecked = null;
        android.databinding.ObservableField<String> titleTextModel = null;
        String soundTitleDescription = null;
        android.databinding.ObservableField<Boolean> switchFiveModel = null;
        Boolean switchFiveChecked = null;
        android.databinding.ObservableField<Boolean> switchSixModel = null;
        Boolean switchSixChecked = null;
        RemindCheckedListener handlerCheckedListener = null;
        RemindClickListener handlerClickListener = null;

        // 0x2ff covers the seven field bits, the model and full invalidation. A pass caused only
        // by setHandler (0x100) skips every model read.
        if ((dirtyFlags & 0x2ffL) != 0) {


            // 0x281 is notifyEnabled (0x1), the model (0x80) or invalidation (0x200). For example,
            // after setModel the flags hold 0x80, 0x80 & 0x281 is nonzero, and the field is read
            // again.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.notifyEnabled
                        switchOneModel = model.notifyEnabled;
                    }
                    // Points slot 0 at the current field so that its changes call onFieldChange;
                    // passing null drops the previous registration.
                    updateRegistration(0, switchOneModel);
                if (switchOneModel != null) {
                    // read model.notifyEnabled.get()
                    switchOneChecked = switchOneModel.get();
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (switchOneChecked) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (switchOneChecked != null) {
                    // Checked shows the row, and unchecked hides it with GONE so it takes no
                    // layout space; the initial 0 equals View.VISIBLE.
                    hiddenRowVISIBLEGONE = ((switchOneChecked) ? (View.VISIBLE) : (View.GONE));
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {

                    if (model != null) {
                        // read model.vibrationEnabled
                        switchTwoModel = model.vibrationEnabled;
                    }
                    // Slot 1 follows vibrationEnabled in the same way slot 0 follows
                    // notifyEnabled.
                    updateRegistration(1, switchTwoModel);
                if (switchTwoModel != null) {
                    // read model.vibrationEnabled.get()
                    switchTwoChecked = switchTwoModel.get();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {

                    if (model != null) {
                        // read model.hotSpotRemindEnabled
                        switchThreeModel = model.hotSpotRemindEnabled;
                    }
                    // Slot 2 follows hotSpotRemindEnabled.
                    updateRegistration(2, switchThreeModel);
                if (switchThreeModel != null) {
                    // read model.hotSpotRemindEnabled.get()
                    switchThreeChecked = switchThreeModel.get();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {

                    if (model != null) {
                        // read model.orderDealRemindEnabled
                        switchFourModel = model.orderDealRemindEnabled;
                    }
                    // Slot 3 follows orderDealRemindEnabled.
                    updateRegistration(3, switchFourModel);
                if (switchFourModel != null) {
                    // read model.orderDealRemindEnabled.get()
                    switchFourChecked = switchFourModel.get();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {

                    if (model != null) {
                        // read model.soundTitle
                        titleTextModel = model.soundTitle;
                    }
                    // Slot 4 follows soundTitle, the only String field among the seven.
                    updateRegistration(4, titleTextModel);
                if (titleTextModel != null) {
                    // read model.soundTitle.get()
                    soundTitleDescription = titleTextModel.get();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (model != null) {
                        // read model.stockRemindEnabled
                        switchFiveModel = model.stockRemindEnabled;
                    }
                    // Slot 5 follows stockRemindEnabled.
                    updateRegistration(5, switchFiveModel);
                if (switchFiveModel != null) {
                    // read model.stockRemindEnabled.get()
                    switchFiveChecked = switchFiveModel.get();
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (model != null) {
                        // read model.myStockReportRemindEnabled
                        switchSixModel = model.myStockReportRemindEnabled;
                    }
                    // Slot 6 follows myStockReportRemindEnabled.
                    updateRegistration(6, switchSixModel);
                if (switchSixModel != null) {
                    // read model.myStockReportRemindEnabled.get()
                    switchSixChecked = switchSixModel.get();
                }
            }
        }


        // 0x300 means a new handler or full invalidation; a model change alone leaves the
        // listeners as they are.
        if ((dirtyFlags & 0x300L) != 0) {

                // With no handler, both listener locals stay null, so the views below get their
                // listeners cleared.
                if (handler != null) {
                    // read handler::onCheckedChanged
                    if (checkedListener == null) {
                        checkedListener = new RemindCheckedListener();
                    }
                    handlerCheckedListener = checkedListener.withHandler(handler);
                    // read handler::onClick
                    if (clickListener == null) {
                        clickListener = new RemindClickListener();
                    }
                    handlerClickListener = clickListener.withHandler(handler);
                }
        }
        // The same 0x300 condition as above, because listeners are attached whenever they are
        // rebuilt.
        if ((dirtyFlags & 0x300L) != 0) {

                // The icon and seven rows share one click listener, and each click passes its own
                // View to the controller.
                this.iconView.setOnClickListener(handlerClickListener);
                this.rowFirst.setOnClickListener(handlerClickListener);
                this.rowSecond.setOnClickListener(handlerClickListener);
                this.rowThird.setOnClickListener(handlerClickListener);
                this.rowFourth.setOnClickListener(handlerClickListener);
                this.rowFifth.setOnClickListener(handlerClickListener);
                this.rowSixth.setOnClickListener(handlerClickListener);
                this.rowSeventh.setOnClickListener(handlerClickListener);
                // All six switches share one checked listener. The null InverseBindingListener
                // means this binding does not write a toggle back to the model's fields; it only
                // reports the toggle to the handler.
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchFirst, handlerCheckedListener, (android.databinding.InverseBindingListener) null);
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSecond, handlerCheckedListener, (android.databinding.InverseBindingListener) null);
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchThird, handlerCheckedListener, (android.databinding.InverseBindingListener) null);
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchFourth, handlerCheckedListener, (android.databinding.InverseBindingListener) null);
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchFifth, handlerCheckedListener, (android.databinding.InverseBindingListener) null);
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSixth, handlerCheckedListener, (android.databinding.InverseBindingListener) null);
        }
        // notifyEnabled drives two views at once: hiddenRow's visibility and switchThird's checked
        // state.
        if ((dirtyFlags & 0x281L) != 0) {

                this.hiddenRow.setVisibility(hiddenRowVISIBLEGONE);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchThird, switchOneChecked.booleanValue());
        }
        if ((dirtyFlags & 0x290L) != 0) {

                // descriptionText shows the soundTitle string.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, soundTitleDescription);
        }
        if ((dirtyFlags & 0x284L) != 0) {

                // switchFirst reflects hotSpotRemindEnabled.
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchFirst, switchThreeChecked.booleanValue());
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

                // switchSecond reflects myStockReportRemindEnabled.
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSecond, switchSixChecked.booleanValue());
        }
        if ((dirtyFlags & 0x288L) != 0) {

                // switchFourth reflects orderDealRemindEnabled.
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchFourth, switchFourChecked.booleanValue());
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

                // switchFifth reflects stockRemindEnabled.
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchFifth, switchFiveChecked.booleanValue());
        }
        if ((dirtyFlags & 0x282L) != 0) {

                // switchSixth reflects vibrationEnabled.
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSixth, switchTwoChecked.booleanValue());
        }
    }
    // Listener Stub Implementations
    public static class RemindCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The controller that toggles are forwarded to; it is replaced each time the handler is
         * rebound.
         */
        private RemindController value;
        public RemindCheckedListener withHandler(RemindController value){
            this.value = value;
            // Returning null for a null controller lets the caller clear a view's listener instead
            // of installing one with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the toggled button and its new state unchanged, so the controller can tell
            // which switch moved.
            this.value.onCheckedChanged(arg0, arg1);
        }
    }
    public static class RemindClickListener implements android.view.View.OnClickListener{
        private RemindController value;
        /**
         * Same contract as the checked listener: it stores the controller and returns itself, or
         * null when the controller is null.
         */
        public RemindClickListener withHandler(RemindController value){
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked View unchanged.
            this.value.onClick(arg0);
        }
    }
    public static FragmentRemindBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRemindBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_remind and creates this binding for the new view tree.
        return (FragmentRemindBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_remind, root, attachToRoot, bindingComponent);
    }
    public static FragmentRemindBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRemindBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the root; bind then checks the root's layout tag.
        return bind(inflater.inflate(R.layout.fragment_remind, null, false), bindingComponent);
    }
    public static FragmentRemindBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRemindBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_remind carries this tag. Any other view, including
        // one with no tag, throws with the tag it had.
        if (!"layout/fragment_remind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Constructing the binding maps the views and schedules the first full pass.
        return new FragmentRemindBinding(bindingComponent, view);
    }
}
