/*
 * Shows a menu as a modal drop-down list anchored to a view. The constructor links a MenuBuilder
 * to a ListPopupWindow through MenuItemAdapter, which renders the menu's visible items, and
 * through PopupItemClickHandler, which reads this object's package-private menu, popup and
 * listener fields to report a click and close the popup. Call inflateMenu() to fill the menu
 * before show(), which does nothing while no item is visible.
 */
package com.talvidor.finance.widget;

import android.content.Context;
import android.support.annotation.MenuRes;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuView;
import android.support.v7.widget.ListPopupWindow;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvidor.finance.R;

public class OverflowMenuPopup {
    private final Context context;
    /**
     * Shared with PopupItemClickHandler: the adapter and the handler both index this menu's
     * visible items, so a list position maps to the same item in each.
     */
    final MenuBuilder menu;
    final ListPopupWindow popup;
    OnMenuItemSelectedListener listener;

    public final ListPopupWindow getPopup() {
        return this.popup;
    }

    public final Menu getMenu() {
        return menu;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /**
     * Clearing first makes a repeated inflate replace the items instead of appending to them.
     */
    public void inflateMenu(@MenuRes int res) {
        menu.clear();
        new SupportMenuInflater(context).inflate(res, menu);
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemSelectedListener {
        boolean onMenuItemSelected(MenuItem item);
    }

    public void show() {
        if (menu.getVisibleItems().size() > 0) {
            popup.show();
        }
    }

    public OverflowMenuPopup(Context context, View anchor) {
        this.context = context;
        this.menu = new MenuBuilder(context);
        this.popup = new ListPopupWindow(context);
        this.popup.setModal(true);
        this.popup.setAnchorView(anchor);
        this.popup.setAdapter(new MenuItemAdapter(this.menu));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The popup is half the screen width in pixels, e.g. 540 px on a display 1080 px wide.
        this.popup.setWidth(metrics.widthPixels / 2);
        this.popup.setOnItemClickListener(new PopupItemClickHandler(this));
    }

    private static class MenuItemAdapter extends BaseAdapter {
        private final MenuBuilder menu;

        @Override
        public int getCount() {
            return menu.getVisibleItems().size();
        }

        public MenuItemImpl getMenuItem(int index) {
            return (MenuItemImpl) menu.getVisibleItems().get(index);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions in the visible item list.
            return position;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            // A view is inflated only when none is recycled, so the background color is set once
            // per inflated view and kept on reuse; initialize below then rebinds the view to the
            // item at this position.
            if(convertView == null) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.abc_popup_menu_item_layout, parent, false);
                convertView = itemView;
                itemView.setBackgroundColor(ResourceManager.getInstance().getNeutralSoftColor());
            }

            ((MenuView.ItemView)convertView).initialize(this.getMenuItem(index), 0);
            return convertView;
        }

        @Override
        public Object getItem(int index) {
            return this.getMenuItem(index);
        }

        public MenuItemAdapter(MenuBuilder menu) {
            this.menu = menu;
        }
    }
}
