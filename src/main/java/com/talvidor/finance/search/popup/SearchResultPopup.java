/*
 * Shows one search result category in a drop-down PopupWindow below an anchor view. The
 * constructor builds a data-bound view for the category, marked as history and expanded, and wraps
 * it in a clickable full-size container. It also wires the view's show-more control to the given
 * CategoryLoader. show and dismiss then act on that window.
 */
package com.talvidor.finance.search.popup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.SearchResultCategoryPopupBinding;
import com.talvidor.finance.networkapi.beans.SearchResultCategory;
import com.talvidor.finance.search.result.SearchCategory;
import com.talvidor.finance.search.result.ShowMoreClickListener;

public class SearchResultPopup {

    private SearchResultCategoryPopupBinding binding;
    private PopupWindow popup;
    private View anchor;

    public SearchResultPopup(View anchor, SearchResultCategory data, String query, final CategoryLoader callback) {

        // With a null anchor nothing is built and popup stays null; show and dismiss then raise a
        // NullPointerException, which their catch blocks absorb, so both calls do nothing.
        if (anchor == null) {
            return;
        }

        LinearLayout parent = new LinearLayout(anchor.getContext());
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        parent.setClickable(true);
        parent.setOnClickListener(new PopupDismissListener(this));
        SearchCategory sectionItem = SearchCategory.create(data, query, true, true);

        this.anchor = anchor;
        LayoutInflater layoutInflater = (LayoutInflater) anchor.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.search_result_category_for_popupwindow, null, false);
        binding.setSection(sectionItem);
        binding.setItem(new ShowMoreClickListener(callback));
        binding.container.setTag(sectionItem);
        parent.addView(binding.getRoot());
        popup = new PopupWindow(parent,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        Drawable bitmapDrawable = new BitmapDrawable(anchor.getResources(), "");
        popup.setBackgroundDrawable(bitmapDrawable);
        popup.setOutsideTouchable(true);
    }

    /**
     * Any exception from the window is ignored, so dismiss can be called whatever state the popup
     * is in.
     */
    public void dismiss() {
        try {
            popup.dismiss();
        } catch (Exception e) {
        }
    }

    public void show() {
        try {
            // The isShowing check keeps the same window from being shown twice.
            if (!popup.isShowing()) {
                popup.showAsDropDown(anchor);
            }
        } catch (Exception e) {
        }
    }

}
