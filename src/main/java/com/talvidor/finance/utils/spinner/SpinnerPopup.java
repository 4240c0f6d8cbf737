package com.talvidor.finance.utils.spinner;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.talvidor.finance.databinding.CustomizedSpinnerMenuItemBinding;
import com.talvidor.finance.databinding.CustomizedSpinnerMvvmBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list under an anchor view (a text field), as wide as the anchor. Picking an entry
 * closes the popup and reports the entry to the listener; touching outside only closes it.
 */
public class SpinnerPopup {

    public enum SpinnerTheme {BLACK, WHITE}

    private final View anchor;
    private final List<SpinnerItem> items = new ArrayList<>();
    private final int selectedIndex;
    private final SpinnerItemListener listener;
    private final SpinnerTheme theme;
    private PopupWindow window;

    /**
     * @param texts         the entries, in order; read once here
     * @param selectedIndex the entry shown as the current one
     */
    public SpinnerPopup(View anchor, List<String> texts, int selectedIndex, SpinnerItemListener listener,
                        SpinnerTheme theme) {
        this.anchor = anchor;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.theme = theme == null ? SpinnerTheme.WHITE : theme;
        if (texts != null) {
            for (int i = 0; i < texts.size(); i++) {
                items.add(new SpinnerItem(texts.get(i), i, i == selectedIndex, this.theme));
            }
        }
    }

    public void show() {
        dismiss();
        LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
        CustomizedSpinnerMvvmBinding binding = CustomizedSpinnerMvvmBinding.inflate(inflater);
        SpinnerBindingAdapters.applyBackground(binding.cardView, theme);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(anchor.getContext()));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(new ItemAdapter());

        // The list itself does not scroll by touch, so a scroll view around it does.
        ScrollView scroller = new ScrollView(anchor.getContext());
        scroller.addView(binding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int maxHeight = anchor.getResources().getDisplayMetrics().heightPixels / 2;
        scroller.measure(View.MeasureSpec.makeMeasureSpec(Math.max(anchor.getWidth(), 1), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = Math.min(scroller.getMeasuredHeight(), maxHeight);

        window = new PopupWindow(scroller, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    void onItemPicked(SpinnerItem item) {
        dismiss();
        if (listener != null) {
            listener.onSpinnerItemClicked(item);
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final CustomizedSpinnerMenuItemBinding binding;

        ItemHolder(CustomizedSpinnerMenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(CustomizedSpinnerMenuItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final SpinnerItem item = items.get(position);
            holder.binding.setSelection(item);
            holder.binding.executePendingBindings();
            holder.binding.getRoot().setSelected(item.selected);
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemPicked(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
