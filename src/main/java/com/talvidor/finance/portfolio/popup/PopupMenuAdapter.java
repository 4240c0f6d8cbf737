/*
 * RecyclerView adapter that lists portfolios in the popup menu. Each row shows a portfolio name
 * and keeps its LocalPortfolio in the view tag, and the selected index gets a different theme
 * color. The adapter is itself the row click listener: a click posts a PortfolioEvent for that
 * portfolio and closes the popup. The binding adapter bindPopupMenu installs a new adapter on the
 * first bind and only swaps the list on later binds.
 */
package com.talvidor.finance.portfolio.popup;

import android.databinding.BindingAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.PortfolioPopupMenuItemBinding;
import com.talvidor.finance.portfolio.events.PortfolioEvent;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class PopupMenuAdapter extends RecyclerView.Adapter<DataBindingViewHolder<PortfolioPopupMenuItemBinding>>
        implements View.OnClickListener {
    private ArrayList<LocalPortfolio> items;
    private PopupWindow popupWindow;
    /**
     * Set only at construction, so later binds through setItems never change which row is
     * highlighted.
     */
    private int selectedIndex;

    public PopupMenuAdapter(ArrayList<LocalPortfolio> items, PopupWindow popupWindow, int selectedIndex) {
        this.items = items;
        this.popupWindow = popupWindow;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Replaces the list reference without notifying; the caller must call notifyDataSetChanged, as
     * bindPopupMenu does.
     */
    public void setItems(ArrayList<LocalPortfolio> items) {
        this.items = items;
    }

    @Override
    public DataBindingViewHolder<PortfolioPopupMenuItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.portfolio_popup_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder<PortfolioPopupMenuItemBinding> holder, int position) {
        LocalPortfolio item = items.get(position);
        holder.getBinding().getRoot().setClickable(true);
        holder.getBinding().name.setText(item.getName());
        // The row at selectedIndex uses theme attribute c503 and every other row c301;
        // selectedIndex 2 highlights the third row.
        holder.getBinding().name.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(position == selectedIndex ? R.attr.c503 : R.attr.c301)));
        // onClick reads this tag back to learn which portfolio was chosen.
        holder.getBinding().getRoot().setTag(item);
        holder.getBinding().getRoot().setOnClickListener(this);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        LocalPortfolio portfolio = (LocalPortfolio) v.getTag();
        // A view without a LocalPortfolio tag is ignored and the popup stays open.
        if (portfolio != null) {
            EventBus.getDefault().post(new PortfolioEvent(portfolio));
            if (this.popupWindow != null) {
                this.popupWindow.dismiss();
            }
        }
    }

    /**
     * Attribute order maps to items, popup window and selected index. A null adapter marks the
     * first bind, which sets a vertical linear layout manager. Later binds cast the existing
     * adapter, so the RecyclerView must hold a PopupMenuAdapter.
     */
    @BindingAdapter({"setupPortfolioPopupMenuRecyclerview", "popupWindow", "position"})
    public static void bindPopupMenu(RecyclerView recyclerView, ArrayList<LocalPortfolio> items, PopupWindow popupWindow, int selectedIndex) {
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            PopupMenuAdapter adapter = new PopupMenuAdapter(items, popupWindow, selectedIndex);
            recyclerView.setAdapter(adapter);
        } else {
            PopupMenuAdapter adapter = (PopupMenuAdapter) recyclerView.getAdapter();
            adapter.setItems(items);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
