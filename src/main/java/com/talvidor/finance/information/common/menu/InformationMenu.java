/*
 * Builds a popup menu: a vertical RecyclerView filled by MenuRecyclerViewAdapter from the given
 * items, wrapped in a focusable PopupWindow. The listener is handed to the adapter, which calls it
 * when a row is tapped or its checkbox changes. The caller must still position and show the
 * returned window.
 */
package com.talvidor.finance.information.common.menu;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.widget.ResourceManager;

import java.util.ArrayList;

public class InformationMenu {

    public static PopupWindow createHomeMiniCardPopupWindow(ArrayList<MenuItemModel> menuItemModels, MenuItemChangeListener handleMenuItemChangeListener) {

        // 初始化RecyclerView
        RecyclerView listRecyclerView = new RecyclerView(AppSession.getAppContext());
        // The list itself carries the theme background, since the popup's own background drawable
        // is empty.
        listRecyclerView.setBackgroundColor(ResourceManager.getInstance().getBackgroundColor());

        // 设置RecyclerView的最外层布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppSession.getAppContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerView.setLayoutManager(linearLayoutManager);

        // 执行适配器
        MenuRecyclerViewAdapter menuAdapter = new MenuRecyclerViewAdapter(menuItemModels, handleMenuItemChangeListener);
        listRecyclerView.setAdapter(menuAdapter);

        // WRAP_CONTENT on both axes sizes the window to the measured list.
        PopupWindow popupWindow = new PopupWindow(listRecyclerView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable is set so that the outside-touchable flag takes effect and taps
        // outside close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        return popupWindow;
    }
}
