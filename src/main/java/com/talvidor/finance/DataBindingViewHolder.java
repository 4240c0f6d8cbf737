/*
 * Keeps a typed data-binding object for a RecyclerView row and tints the row during drag
 * callbacks. The binding can come from binding an already inflated view, be passed in ready-made,
 * or be inflated from a layout; getBinding returns it as T.
 */
package com.talvidor.finance;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.utils.touch.DragStateListener;

public class DataBindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder implements DragStateListener {
    private T binding;

    public DataBindingViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    public DataBindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public DataBindingViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // attachToParent is false because RecyclerView adds the row itself.
        this(DataBindingUtil.inflate(LayoutInflater.from(parent
                .getContext()), layoutId, parent, false));
    }

    public T getBinding() {
        return binding;
    }

    @Override
    public void onItemSelected() {
        this.itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemCleared() {
        // Zero is transparent, so clearing drops any background color instead of restoring an
        // earlier one.
        this.itemView.setBackgroundColor(0);
    }
}
