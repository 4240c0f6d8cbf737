/*
 * Adapts a list of MenuItemModel objects to data-bound rows inflated from information_menu_item.
 * Each bind stores the row's model as the tag of both the row view and its checkbox. One adapter
 * instance can then act as click and check listener for every row and read back which model fired.
 * A check change writes the new state into the model before notifying the listener, while a row
 * click only notifies. The list is held by reference, not copied, so caller edits appear after a
 * refresh.
 */
package com.talvidor.finance.information.common.menu;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.MenuItemBinding;

import java.util.ArrayList;

public class MenuRecyclerViewAdapter extends RecyclerView.Adapter<DataBindingViewHolder<MenuItemBinding>> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private String TAG = "ListRecyclerViewAdapter";

    private ArrayList<MenuItemModel> mRecyclerViewList;
    private MenuItemChangeListener mMenuItemChangeListener;

    public MenuRecyclerViewAdapter(ArrayList<MenuItemModel> recyclerViewList, MenuItemChangeListener menuItemChangeListener) {
        mRecyclerViewList = recyclerViewList;
        mMenuItemChangeListener = menuItemChangeListener;
    }

    @Override
    public DataBindingViewHolder<MenuItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.information_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder<MenuItemBinding> holder, int position) {
        MenuItemModel postModel = mRecyclerViewList.get(position);

        holder.getBinding().checkBox.setTag(postModel);
        holder.getBinding().getRoot().setOnClickListener(this);

        // mIsMenuItemSelected is a boxed Boolean unboxed here, so it must not be null.
        holder.getBinding().checkBox.setChecked(postModel.mIsMenuItemSelected);
        holder.getBinding().checkBox.setOnCheckedChangeListener(this);

        holder.getBinding().setMenuItem(postModel);
        holder.getBinding().getRoot().setTag(postModel);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if (mRecyclerViewList != null) {
            return mRecyclerViewList.size();
        }
        return 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag was set in onBindViewHolder, so it names the model bound to this checkbox.
        MenuItemModel menuItemModel = (MenuItemModel) buttonView.getTag();
        if (menuItemModel != null) {
            menuItemModel.mIsMenuItemSelected = isChecked;
        }
        mMenuItemChangeListener.onItemClickedOrValuedChanged((MenuItemModel) buttonView.getTag());
    }

    @Override
    public void onClick(View v) {
        mMenuItemChangeListener.onItemClickedOrValuedChanged((MenuItemModel) v.getTag());
    }

    /**
     * Data binding calls this for the setMenuItemIcon attribute in layouts, passing an int
     * drawable resource id; a null view is skipped.
     */
    @BindingAdapter("setMenuItemIcon")
    public static void setMenuItemIcon(ImageView imageView, int iconRes) {
        if (imageView != null) {
            imageView.setImageResource(iconRes);
        }
    }
}
