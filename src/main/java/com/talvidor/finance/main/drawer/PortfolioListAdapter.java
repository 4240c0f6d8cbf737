/*
 * A RecyclerView adapter that lists the current user's active portfolios in the drawer. The
 * @BindingAdapter attribute setupNavigationViewPortfolioList attaches it to a RecyclerView, which
 * is where NavigationDrawerController and UserInfoBinder get the adapter they cast and reload.
 * Each row stores its portfolio as the view tag, and one shared click handler reads the tag back,
 * tells the listener a portfolio was picked, posts a PortfolioEvent and closes the drawer.
 */
package com.talvidor.finance.main.drawer;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.NavigationViewPortfolioListItemBinding;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.main.MainNavigationListener;
import com.talvidor.finance.portfolio.events.PortfolioEvent;
import com.talvidor.finance.usercenter.common.UserProfile;

import org.greenrobot.eventbus.EventBus;

public class PortfolioListAdapter extends  RecyclerView.Adapter  implements View.OnClickListener {

    private ObservableArrayList<LocalPortfolio> items = new ObservableArrayList<>();
    MainNavigationListener listener;

    public PortfolioListAdapter(MainNavigationListener listener) {
        items.clear();
        this.listener = listener;
        // Seeds the rows from the active portfolios at construction; later changes appear only
        // after reloadItems.
        if(UserProfile.getCurrentUser().getPortfolioList().getActivePortfolios().size() > 0) {
            items.addAll(UserProfile.getCurrentUser().getPortfolioList().getActivePortfolios());
        }
    }

    /**
     * Replaces the rows with the current active portfolios but does not notify the view; callers
     * must call notifyDataSetChanged afterwards.
     */
    public void reloadItems() {
        items.clear();
        if(UserProfile.getCurrentUser().getPortfolioList().getActivePortfolios().size() > 0) {
            items.addAll(UserProfile.getCurrentUser().getPortfolioList().getActivePortfolios());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DataBindingViewHolder<NavigationViewPortfolioListItemBinding> createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches rows itself.
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_view_portfolio_list_item, parent, false));
    }

    public void bindHolder(DataBindingViewHolder<NavigationViewPortfolioListItemBinding> holder, int position) {
        // Positions at or beyond the item count leave the row unbound.
        if (position < items.size()) {
            LocalPortfolio portfolio = items.get(position);

            holder.getBinding().setPortfolio(portfolio);
            // The tag is how onClick gets the portfolio back for this row.
            holder.getBinding().getRoot().setTag(portfolio);

            holder.getBinding().getRoot().setOnClickListener(this);
            // Binds right away so the row shows its data before it is drawn, not on the next
            // frame.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Raw cast: every holder comes from createHolder, so it is a DataBindingViewHolder.
        bindHolder((DataBindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View view) {
        LocalPortfolio portfolio = (LocalPortfolio) view.getTag();
        // The order is: notify the pick, broadcast the chosen portfolio, then close the drawer.
        listener.onPortfolioPicked();
        EventBus.getDefault().post(new PortfolioEvent(portfolio));
        listener.closeDrawer();
    }

    @BindingAdapter("setupNavigationViewPortfolioList")
    public static void setupPortfolioList(RecyclerView recyclerView, MainNavigationListener listener) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Marks the list's own size as fixed, so content changes do not re-measure it. Each time
        // the binding runs, a new adapter is created.
        recyclerView.setHasFixedSize(true);
        PortfolioListAdapter adapter = new PortfolioListAdapter(listener);
        recyclerView.setAdapter(adapter);
    }
}
