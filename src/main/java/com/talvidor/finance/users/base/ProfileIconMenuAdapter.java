/*
 * List adapter for the avatar menu popup, with one row per string in menuArray. Each row is
 * inflated from portfolio_icon_menu_item, or reuses convertView. Row 0 is drawn in the selected
 * theme colour and is the only clickable row, and row 3 alone shows its divider line.
 */
package com.talvidor.finance.users.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.widget.ResourceManager;

/**
 * 用户头像列表
 */
public class ProfileIconMenuAdapter extends BaseAdapter{
    private Context context = null;
    private UserProfile userProfile;

    public ProfileIconMenuAdapter(Context context, String[] menuArray, UserProfile userProfile) {
        this.context = context;
        this.menuArray = menuArray;
        this.userProfile = userProfile;
    }

    private String[] menuArray = null;


    @Override
    public int getCount() {
        // A null array gives zero rows.
        return menuArray == null ? 0 : menuArray.length;
    }

    @Override
    public Object getItem(int position) {
        return menuArray[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portfolio_icon_menu_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.profile_icon_select_menu_name);
        View line = convertView.findViewById(R.id.profile_icon_select_menu_line);
        // convertView may come from another position, so colour, divider visibility and
        // clickability are all reset on each call.
        textView.setTextColor(ResourceManager.getInstance().getThemeAttrColor(position == 0 ?
                R.attr.portfolioMenuTextColorSelected : R.attr.portfolioMenuTextColorNormal));
        line.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        textView.setText(menuArray[position]);
        convertView.setClickable(position == 0);
        return convertView;
    }


}
