/*
 * Binds one system message row, showing a message's content and its formatted update time.
 * setMessage stores the message, marks bit 0x1 under a lock and requests a rebind, and setVariable
 * routes ID 24 to it. executeBindings consumes the bits and rewrites both texts whenever the
 * message changed or a full refresh is due. The static inflate and bind methods build the binding
 * after checking the layout tag.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.Message;
import com.talvidor.finance.users.util.DateTimeUtils;

import java.util.Date;

public class SystemMessageItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final TextView contentView;
    private final TextView timeView;
    private final LinearLayout rootLayout;
    // variables
    private Message message;
    /**
     * Bit 0x1 marks the message and 0x2 a full refresh. -1L sets every bit, so the first pass
     * binds both views.
     */
    private long dirtyFlags = -1L;

    // getters
    public Message getMessage() {
        return message;
    }
    // setters
    public void setMessage(Message Message) {
        this.message = Message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are notified for ID 24, the ID setVariable maps here. The texts change only
        // when executeBindings runs.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public SystemMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three tagged views: 0 is the root layout, 1 the content and 2 the time.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentView = (TextView) bindings[1];
        this.contentView.setTag(null);
        this.timeView = (TextView) bindings[2];
        this.timeView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Guarantees an initial bind that writes both texts, as null if no message has been set
        // yet.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is within the 0x3 mask, so a full refresh rewrites both views.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, from a setter or a refresh, reports true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only ID 24 is accepted. Other IDs return false, and a non-Message value throws
        // ClassCastException.
        boolean variableSet = true;
        switch(variableId) {
            case 24 :
                setMessage((Message) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super), so nothing is ever observed
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The copy and reset happen under one lock, so a setMessage that runs during binding
            // sets its bit again for the next pass.
            this.dirtyFlags = 0;
        }
        String messageContent = null;
        Message message = this.message;
        String dateTimeUtilsGetDateTimeStrMessageUpdateTime = null;
        Date messageUpdateTime = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (message != null) {
                    // read message.content
                    messageContent = message.content;
                    // read message.updateTime
                    messageUpdateTime = message.updateTime;
                }
                // Called even when the message is null, in which case getDateTimeStr receives a
                // null Date and its result is shown.
                dateTimeUtilsGetDateTimeStrMessageUpdateTime = DateTimeUtils.getDateTimeStr(messageUpdateTime);
        }
        // Both blocks use the same 0x3 mask, so every pass that computes values also writes them.
        // With a null message the content is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.contentView, messageContent);
            TextViewBindingAdapter.setText(this.timeView, dateTimeUtilsGetDateTimeStrMessageUpdateTime);
        }
    }
    public static SystemMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SystemMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the message layout and returns this binding, attached to root
        // only when attachToRoot is true.
        return (SystemMessageItemBinding) DataBindingUtil.inflate(inflater, R.layout.system_message_item, root, attachToRoot, bindingComponent);
    }
    public static SystemMessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SystemMessageItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.system_message_item, null, false), bindingComponent);
    }
    public static SystemMessageItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SystemMessageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag, including a null tag, throws a
        // RuntimeException.
        if (!"layout/system_message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SystemMessageItemBinding(bindingComponent, view);
    }
}
