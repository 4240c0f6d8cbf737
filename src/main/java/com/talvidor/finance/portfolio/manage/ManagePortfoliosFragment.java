/*
 * List fragment over the user's portfolio list, built on BasePortfolioListFragment, whose
 * inherited selection, move, confirm and touch helpers it calls. onCreate sets dataSource before
 * calling super. Every header and row click goes through one listener into onViewClicked, and
 * tappable row views carry their view holder as a tag so a click can find its position.
 * onCountChanged keeps the header's counter and button states in step with the number selected.
 */
package com.talvidor.finance.portfolio.manage;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.PortfolioGroupEditBinding;
import com.talvidor.finance.databinding.PortfolioGroupEditItemBinding;
import com.talvidor.finance.portfolio.gain.BasePortfolioListFragment;
import com.talvidor.finance.portfolio.sync.ItemList;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.widget.DialogBuilder;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.List;

/**
 * Edit screen of the user's portfolios: select, delete (one portfolio always stays), move to the
 * top and drag to reorder; tapping a row selects it.
 */
public class ManagePortfoliosFragment
        extends BasePortfolioListFragment<LocalPortfolio, DataBindingViewHolder<PortfolioGroupEditItemBinding>> {

    /**
     * Null until onCreateView runs, so the callbacks below check it before touching any views.
     */
    PortfolioGroupEditBinding binding;

    /**
     * One listener serves both header and row views, so all clicks are handled in onViewClicked.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClicked(v);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so dataSource is already set while the base class's
        // onCreate runs.
        dataSource = getPortfolios();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_portfolio_group_edit, container, false);
        binding.setListener(clickListener);
        return binding.getRoot();
    }

    UserPortfolioList getPortfolios() {
        // Read from the user context each time it is called; onCreate keeps the result in
        // dataSource.
        return getUserContext().getPortfolioList();
    }

    @Override
    public ItemList<LocalPortfolio> getData() {
        return dataSource;
    }

    @Override
    protected void onCountChanged(int count) {
        // Can be called before the view exists, which is why binding is checked before use.
        if (binding != null) {
            binding.groupAmountText.setText(getString(R.string.portfolios_selected, count));
            // Example: 0 selected disables both buttons, 1 enables both, and 3 enables delete
            // only, because moving to the top takes exactly one portfolio.
            binding.deleteButton.setEnabled(count > 0);
            binding.moveButton.setEnabled(count == 1);
        }
    }

    @Override
    protected DataBindingViewHolder<PortfolioGroupEditItemBinding> createViewHolder(ViewGroup parent, int type) {
        DataBindingViewHolder<PortfolioGroupEditItemBinding> holder =
                new DataBindingViewHolder<>(parent, R.layout.portfolio_group_edit_item);
        PortfolioGroupEditItemBinding itemBinding = holder.getBinding();
        itemBinding.setClickListener(clickListener);
        // The holder is stored as the tag on each tappable view, so onViewClicked can map the view
        // back to its adapter position.
        itemBinding.contentView.setTag(holder);
        itemBinding.contentView.setOnClickListener(clickListener);
        itemBinding.dragArea.setTag(holder);
        itemBinding.dragIcon.setTag(holder);
        // Dragging can start from either the drag area or its icon; both go to the inherited
        // touchListener.
        itemBinding.dragArea.setOnTouchListener(touchListener);
        itemBinding.dragIcon.setOnTouchListener(touchListener);
        itemBinding.menuViewLeft.setTag(holder);
        itemBinding.menuViewRight.setTag(holder);
        itemBinding.menuViewLeft.setOnClickListener(clickListener);
        itemBinding.menuViewRight.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    protected void bindViewHolder(DataBindingViewHolder<PortfolioGroupEditItemBinding> holder, LocalPortfolio item, int position) {
        PortfolioGroupEditItemBinding itemBinding = holder.getBinding();
        itemBinding.tickerName.setText(item.getName());
        itemBinding.currency.setText(item.getCurrencySymbol2());
        // Selection is shown through the content view's selected state.
        itemBinding.contentView.setSelected(item.isSelected());
        // The row root carries the portfolio itself, while its child views carry the holder.
        holder.itemView.setTag(item);
    }

    void onViewClicked(View v) {
        if (binding == null) {
            return;
        }
        // Header buttons are checked first. Any other view must carry a holder tag to be treated
        // as a row click; otherwise the click is ignored.
        if (v == binding.doneButton) {
            popupFragment();
        } else if (v == binding.selectAllButton) {
            showSelectionMenu(v);
        } else if (v == binding.deleteButton) {
            deleteSelected();
        } else if (v == binding.moveButton) {
            List<LocalPortfolio> selected = getSelectedItems();
            // Checked again here, so the click does nothing unless exactly one portfolio is
            // selected.
            if (selected.size() == 1) {
                moveToTop(selected.get(0));
            }
        } else if (v.getTag() instanceof DataBindingViewHolder) {
            DataBindingViewHolder holder = (DataBindingViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            // A negative position, or one past the end of the list, is ignored, so a click on a
            // row that is no longer bound does nothing.
            if (position < 0 || position >= dataSource.getItems().size()) {
                return;
            }
            LocalPortfolio portfolio = dataSource.getItems().get(position);
            PortfolioGroupEditItemBinding itemBinding = (PortfolioGroupEditItemBinding) holder.getBinding();
            if (v == itemBinding.menuViewLeft) {
                // The swipe menu is closed right away, before the portfolio moves to the top.
                closeMenu(holder);
                moveToTop(portfolio);
            } else if (v == itemBinding.menuViewRight) {
                // keepsOne(1) asks whether removing this one portfolio still leaves one.
                // MenuCloser then closes the row's menu when confirmDelete reports that it is
                // done.
                if (keepsOne(1)) {
                    confirmDelete(portfolio, new MenuCloser(holder));
                }
            } else {
                // Any other tap on a row, including its content view, toggles the selection at
                // that position.
                toggleSelection(position);
            }
        }
    }

    /**
     * The last portfolio cannot be deleted: asks before removing the given number of portfolios
     * and says why when it would leave none.
     */
    boolean keepsOne(int removing) {
        // Example: with 3 portfolios, removing 2 leaves 1 and passes, while removing 3 leaves 0
        // and shows the notice instead. The notice only informs: OK has no action, and the false
        // result tells the caller to stop.
        if (dataSource.getItems().size() - removing < 1) {
            new DialogBuilder(getActivity())
                    .setTitleRes(R.string.portfolio_delete_title)
                    .setMessage(getString(R.string.portfolio_delete_need_keep_one))
                    .setPositiveButtonRes(android.R.string.ok, null)
                    .show();
            return false;
        }
        return true;
    }

    void deleteSelected() {
        int count = countSelected();
        // No dialog appears when nothing is selected. When every portfolio would go, keepsOne
        // shows its notice and this confirmation is skipped.
        if (count == 0 || !keepsOne(count)) {
            return;
        }
        new DialogBuilder(getActivity())
                .setTitleRes(R.string.portfolio_delete_title)
                .setMessage(getString(R.string.portfolio_delete_confirm01))
                .setNegativeButtonRes(android.R.string.cancel, null)
                .setPositiveButtonRes(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearSelection();
                    }
                })
                .show();
    }

    static void closeMenu(DataBindingViewHolder holder) {
        // Only a swipe layout has a menu to close; any other item view is left as it is.
        if (holder.itemView instanceof SwipeHorizontalMenuLayout) {
            ((SwipeHorizontalMenuLayout) holder.itemView).smoothCloseMenu(0);
        }
    }

    /**
     * Callback handed to confirmDelete. When it finishes, it only closes the swipe menu of the row
     * it was made for.
     */
    static class MenuCloser implements ActionCallback {
        final DataBindingViewHolder holder;

        MenuCloser(DataBindingViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onDone() {
            closeMenu(holder);
        }
    }
}
