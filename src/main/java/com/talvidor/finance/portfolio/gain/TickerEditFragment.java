/*
 * Edit screen for the tickers of one local portfolio. It lists them with drag handles and swipe
 * menus, keeps a selection, and offers delete, move-to-top and move-to-another-portfolio actions.
 * Both factories store the portfolio as the data source, and onCreateView inflates the binding
 * that later callbacks write to. Clicks go through one shared TickerItemClickListener, which calls
 * the dialog and menu helpers here. Those dialogs hand off to the confirm and move listeners,
 * which call moveTickers or update the binding.
 */
package com.talvidor.finance.portfolio.gain;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.PortfolioTickerEditBinding;
import com.talvidor.finance.databinding.PortfolioTickerEditItemBinding;
import com.talvidor.finance.portfolio.sync.ItemList;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.sync.StringHolder;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.portfolio.view.PortfolioDropdownAdapter;
import com.talvidor.finance.portfolio.view.TextMenuAdapter;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TickerEditFragment extends BasePortfolioListFragment<PortfolioTickerItem, DataBindingViewHolder<PortfolioTickerEditItemBinding>> {

    /**
     * Assigned in onCreateView. The delete and move paths write to it, so they assume the view has
     * already been created.
     */
    PortfolioTickerEditBinding binding;
    /**
     * Ticker ids kept as strings. setupItemTouch fills it with every ticker of the portfolio, and
     * because it is a set, repeated calls add no duplicates.
     */
    private Set<String> selectedIds = new HashSet<>();

    /**
     * Leaves initialPosition at its inherited value; onCreateView preselects a row only when that
     * value is not -1.
     */
    public static TickerEditFragment newInstance(LocalPortfolio listItem) {
        TickerEditFragment fragment = new TickerEditFragment();
        fragment.dataSource = listItem;
        return fragment;
    }

    public static TickerEditFragment newInstance(LocalPortfolio listItem, int initialPosition) {
        TickerEditFragment fragment = new TickerEditFragment();
        fragment.dataSource = listItem;
        fragment.initialPosition = initialPosition;
        return fragment;
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_portfolio_ticker_edit, container, false);
        binding.setClickListener(itemClickListener);
        // Shows the total number of tickers in the portfolio, formatted with target_ticker_number.
        binding.targetNumber.setText(String.format(getString(R.string.target_ticker_number), dataSource.getItems().size()));
        if (initialPosition != -1) {
            toggleSelection(initialPosition);
        }
        setupItemTouch();
        return binding.getRoot();
    }

    public void setupItemTouch() {
        // Assumes the data source is a LocalPortfolio, as both factories set it; any other
        // ItemList would fail this cast.
        LocalPortfolio tickerGroup = (LocalPortfolio) dataSource;
        for (PortfolioTickerItem rowItem : tickerGroup.tickerList) {
            selectedIds.add(rowItem.tickerId.toString());
        }
    }

    @Override public ItemList<PortfolioTickerItem> getData() {
        return  dataSource;
    }

    @Override
    protected void onCountChanged(int cnt) {
        // Called whenever the selection count changes. Add needs exactly one selected item, while
        // delete and move need at least one; for example, cnt 2 disables add but enables delete
        // and move.
        binding.targetText.setText(getString(R.string.portfolios_selected, cnt));
        binding.addIcon.setEnabled(cnt == 1);
        binding.deleteIcon.setEnabled(cnt > 0);
        binding.moveIcon.setEnabled(cnt > 0);
    }

    @Override
    protected DataBindingViewHolder<PortfolioTickerEditItemBinding> createViewHolder(ViewGroup parent, int viewType) {
        // All clickable parts of a row share itemClickListener. The holder is set as the tag on
        // the content, drag and menu views, so a listener can recover the adapter position from
        // the clicked view.
        DataBindingViewHolder<PortfolioTickerEditItemBinding> holder =
                new DataBindingViewHolder<>(parent, R.layout.portfolio_ticker_edit_item);
        PortfolioTickerEditItemBinding binding = holder.getBinding();
        binding.setClickListener(itemClickListener);

        binding.contentLayout.setTag(holder);
        binding.dragArea.setTag(holder);
        binding.dragIcon.setTag(holder);
        binding.dragIcon.setOnTouchListener(touchListener);
        binding.dragArea.setOnTouchListener(touchListener);
        binding.menuLeftView.setOnClickListener(itemClickListener);
        binding.menuRightView.setOnClickListener(itemClickListener);
        return holder;
    }

    @Override
    protected void bindViewHolder(DataBindingViewHolder<PortfolioTickerEditItemBinding> holder,
                                  PortfolioTickerItem item, int position) {
        PortfolioTickerEditItemBinding binding = holder.getBinding();

        // The name colour is resolved from the theme attribute on each bind, so it follows the
        // current activity's theme.
        binding.nameText.setTextColor(AppSession.getCurrentActivity().getResources().getColor(
                CommonBindingAdapters.resolveThemeAttr(R.attr.c301)));
        binding.nameText.setText(item.name);
        CommonBindingAdapters.setRegionIconByExchange(binding.countryIsoCode,item.exchangeCode);
        binding.symbolText.setText(item.symbol == null ? "--" : item.symbol);
        binding.exchangeCode.setText(item.exchangeCode);
        binding.contentLayout.setSelected(item.isSelected());
        // The row view carries the item, while the menu views carry the holder, which
        // TickerItemClickListener casts back to a ViewHolder.
        holder.itemView.setTag(item);
        binding.menuLeftView.setTag(holder);
        binding.menuRightView.setTag(holder);
    }

    private final View.OnClickListener itemClickListener = new TickerItemClickListener(this);

    /**
     * Confirmation dialog that quotes the selected count. OK hands off to DeleteConfirmListener;
     * cancel does nothing.
     */
    final void showDeleteDialog() {
        new DialogBuilder(getActivity())
        .setTitleRes(R.string.portfolio_delete_title)
        .setMessage(String.format(getString(R.string.stock_delete_confirm), getSelectedItems().size()))
        .setNegativeButtonRes(android.R.string.cancel, null)
        .setPositiveButtonRes(android.R.string.ok, new DeleteConfirmListener(this))
        .show();
    }

    /**
     * The popup is anchored on the tapped view and shifted up by the view's height less a
     * dimension offset, so it sits over the anchor rather than below it. Its single entry leads to
     * showMovePortfolioDialog.
     */
    void showItemMenu(View anchor) {
        final ListPopupWindow popup = new ListPopupWindow(getActivity(), null);

        popup.setModal(true);
        popup.setAnchorView(anchor);
        popup.setVerticalOffset(-anchor.getHeight()
                + getResources().getDimensionPixelSize(R.dimen.portfolio_pop_up_menu_offset));
        popup.setOnItemClickListener(new PopupItemClickListener(this, popup));

        List<StringHolder> items = new ArrayList<StringHolder>();
        items.add(new StringHolder(getString(R.string.move_to_other_portfolio)));

        TextMenuAdapter adapter = new TextMenuAdapter(getActivity(), items);
        popup.setAdapter(adapter);
        popup.setWidth(getResources().getDimensionPixelSize(R.dimen.custom_text_menu_width));
        popup.show();
    }

    /**
     * Builds the destination picker. The adapter also receives the current portfolio; item clicks
     * go to MovePortfolioItemClickListener and the create link goes to
     * CreatePortfolioClickListener, and both dismiss this dialog.
     */
    public void showMovePortfolioDialog() {
        UserPortfolioList userPortfolioList = getUserContext().getPortfolioList();
        LocalPortfolio tickerGroup = (LocalPortfolio) dataSource;
        View view = LayoutInflater.from(SystemUtils.getActivity()).inflate(R.layout.portfolio_ticker_dialog, null, false);
        View tv = view.findViewById(R.id.create_portfolio);
        DialogBuilder dialog = new DialogBuilder(SystemUtils.getActivity()).setView(view);

        ListView lv = (ListView) view.findViewById(R.id.content);
        lv.setAdapter(new PortfolioDropdownAdapter(getActivity(), userPortfolioList, tickerGroup));
        lv.setOnItemClickListener(new MovePortfolioItemClickListener(this, userPortfolioList, tickerGroup, dialog));

        tv.setOnClickListener(new CreatePortfolioClickListener(this, dialog));

        TextView tv1 = (TextView) view.findViewById(R.id.title);
        tv1.setText(R.string.move_to_other_portfolio);
        dialog.show();
        dialog.setSize(
                (int) AppSession.getAppContext().getResources().getDimension(R.dimen.dd280),
                (int) AppSession.getAppContext().getResources().getDimension(R.dimen.dd310)
        );
    }

    /**
     * A null group is ignored. Otherwise each selected item moves itself through moveToPortfolio,
     * then the count label is reread from the data source, the selection is cleared and a success
     * toast is shown.
     */
    void moveTickers(LocalPortfolio group) {
        if (group != null) {
            for (PortfolioTickerItem rowItem: getSelectedItems()) {
                rowItem.moveToPortfolio(group);
            }
            binding.targetNumber.setText(String.format(getString(R.string.target_ticker_number), dataSource.getItems().size()));
            setAllSelected(false);
            ToastUtils.showText(R.string.operation_succeeded).show();
        }
    }
}
