/*
 * Builds a popup window listing the user's active portfolios. A data-bound layout is wrapped in a
 * clickable vertical container. Its model is the portfolio list, the selected index and the
 * window, and its handler is a PopupItemClickListener. A click on the container itself cancels
 * pending search history work and dismisses the popup. show places the window at the anchor's
 * screen x and the top of the screen.
 */
package com.talvidor.finance.portfolio.popup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.PortfolioPopupMenuMvvmBinding;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;

public class PortfolioPopupMenu {

    private PopupWindow popupWindow;
    private PortfolioPopupMenuMvvmBinding binding;
    private View anchor;


    public PortfolioPopupMenu(View anchor, UserPortfolioList portfolioStore, int selectedIndex) {
        // A null anchor leaves every field null, so show and dismiss need a non-null anchor at
        // construction.
        if (anchor == null) {
            return;
        }

        LinearLayout container = new LinearLayout(anchor.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        container.setClickable(true);
        container.setOnClickListener(new DismissPopupClickListener(this));
        this.anchor = anchor;

        binding = DataBindingUtil.inflate(((LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)),
                R.layout.portfolio_popup_menu_mvvm,
                null, false);

        popupWindow = new PopupWindow(container, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        binding.setModel(new PopupMenuParams(portfolioStore.getActivePortfolios(), selectedIndex, popupWindow));
        binding.setHandler(new PopupItemClickListener(popupWindow));

        container.addView(binding.getRoot());
        // A background drawable is set because on older platform versions PopupWindow handles
        // outside touches only when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(anchor.getResources(), ""));
        popupWindow.setOutsideTouchable(true);

    }

    public void show() {
        // Only the anchor's x coordinate is used and y is 0, so an anchor at screen position (120,
        // 300) shows the popup at (120, 0).
        if (!popupWindow.isShowing()) {
            int location[] = new int[2];
            anchor.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], 0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
