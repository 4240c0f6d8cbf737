/*
 * Plain mutable state for one menu row; selection and visibility flags all start false.
 */
package com.talvidor.finance.information.common.menu;

public class MenuItemModel {

    public int mMenuItemId;
    public String mMenuItemName;
    public int mImgResId;
    public Boolean mIsMenuItemSelected = false;
    public boolean mIsShowCheckBox = false;
    public boolean mIsShowImg = false;
}
