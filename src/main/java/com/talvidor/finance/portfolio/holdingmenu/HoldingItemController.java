/*
 * Handles user actions on the portfolio holdings screen. Row taps open a ticker's holding detail,
 * and the swipe menu's right action asks for delete confirmation. Toolbar buttons go back or show
 * an overflow menu, and the two add buttons open the trading editor. Each new screen is opened by
 * posting a FragmentRequest on EventBus. The tab and currency listeners it exposes, and the delete
 * flow through DeleteConfirmListener and the inner DeleteRequestListener, all read its binding and
 * view model. The latest delete request is kept in pendingRequest so that release can cancel it.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.PortfolioHoldingBinding;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.portfolio.binding.PortfolioTickerGainViewModel;
import com.talvidor.finance.portfolio.binding.TickerDetailViewModel;
import com.talvidor.finance.portfolio.events.NameEvent;
import com.talvidor.finance.portfolio.events.RefreshEvent;
import com.talvidor.finance.portfolio.gain.AddOrEditTradingFragment;
import com.talvidor.finance.portfolio.gain.TickerHoldingFragment;
import com.talvidor.finance.portfolio.holding.HoldingViewModel;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.widget.DialogBuilder;
import com.talvidor.finance.widget.OverflowMenuPopup;

import org.greenrobot.eventbus.EventBus;

public class HoldingItemController implements View.OnClickListener {
    final PortfolioHoldingBinding binding;
    final HoldingViewModel viewModel;
    public final AdapterView.OnItemSelectedListener tabSelectedListener = new HoldingTabListener(this);
    public final AdapterView.OnItemSelectedListener currencyFilterListener = new HoldingCurrencyListener(this);
    /**
     * Set by DeleteConfirmListener to the latest delete call and cleared only by
     * cancelPendingRequest.
     */
    retrofit2.Call pendingRequest;
    private Context context;

    public HoldingItemController(
            PortfolioHoldingBinding binding,
            HoldingViewModel viewModel,
            Context context) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.context = context;
    }

    /**
     * Cancels the outstanding delete request, if any; call it when the screen is torn down.
     */
    public void release() {
        cancelPendingRequest();
    }


    /**
     * The reference is cleared after cancelling, so a second call does nothing.
     */
    private void cancelPendingRequest() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.smContentView: {
                // Row views carry their view holder in the tag. Subtracting three maps the adapter
                // position to a visible item index, so adapter position 3 opens item 0. Positions
                // 0 to 2, and NO_POSITION (-1 gives -4), produce a negative index and are skipped.
                int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition() - 3;
                if (position < 0) {
                    break;
                }
                PortfolioTickerGainViewModel target = (PortfolioTickerGainViewModel) viewModel.getVisibleItems().get(position);
                // The detail model combines the full holding found by ticker id, the tapped row's
                // model and the currently selected tab index.
                TickerDetailViewModel detailViewModel = new TickerDetailViewModel(viewModel.findHolding(target.tickerId.get()), target, viewModel.optionIndex.get());

                TickerHoldingFragment fragment = TickerHoldingFragment.newInstance(detailViewModel, viewModel.portfolioGain.get());
                EventBus.getDefault().post(new FragmentRequest(fragment));
                break;
            }
            case R.id.smMenuViewRight: {
                // Cancel closes the dialog and does nothing else. OK runs DeleteConfirmListener
                // with the clicked menu view, whose tag must hold the row's view holder.
                DialogBuilder builder = new DialogBuilder(binding.getRoot().getContext());
                builder.setTitleRes(R.string.portfolio_delete_title);
                builder.setMessage(binding.getRoot().getContext().getString(R.string.delete_trading_record_prompt));
                builder.setNegativeButtonRes(android.R.string.cancel, null);
                builder.setPositiveButtonRes(android.R.string.ok, new DeleteConfirmListener(this, v));
                builder.show();
                break;
            }
            case R.id.back_button:
                BaseFragment.popupFragment();
                break;
            case R.id.more_button:
                showMoreMenu(v);
                return;
            case R.id.input_holding_record_now: {
                // Passes the current holdings without a portfolio id, while the floating add
                // button below also passes the current portfolio's id.
                AddOrEditTradingFragment fragment = AddOrEditTradingFragment.createWithPositions(viewModel.getHoldings(), null);
                EventBus.getDefault().post(new FragmentRequest(fragment));
                break;
            }
            case R.id.fab_add_trading_button: {
                AddOrEditTradingFragment fragment = AddOrEditTradingFragment.newInstance(viewModel.getHoldings(), null, viewModel.portfolio.get().portfolioId);
                EventBus.getDefault().post(new FragmentRequest(fragment));
                break;
            }
            default:
        }
    }

    /**
     * The popup is sized from a dimension resource, then offset up by the anchor's height minus
     * the margin and left so it ends margin pixels inside the anchor's right edge. Example: a
     * 48x48 anchor, width 300 and margin 8 give a vertical offset of -40 and a horizontal offset
     * of -260.
     */
    private void showMoreMenu(View anchor) {
        OverflowMenuPopup menu = new OverflowMenuPopup(this.context, anchor);
        menu.inflateMenu(R.menu.ticker_holding_menu);

        int width = this.context.getResources().getDimensionPixelSize(R.dimen.custom_text_menu_width);
        menu.getPopup().setWidth(width);
        int margin = this.context.getResources().getDimensionPixelSize(R.dimen.pop_menu_margin_right);
        menu.getPopup().setVerticalOffset(-anchor.getHeight() + margin);
        menu.getPopup().setHorizontalOffset(anchor.getWidth() - width - margin);
        menu.setOnMenuItemSelectedListener(new MoreMenuListener(this));
        if (!menu.isShowing()) {
            menu.show();
        }
    }


    /**
     * Inner class so it can read the controller's view model for the portfolio id; the row is
     * closed and re-enabled on both success and failure.
     */
    class DeleteRequestListener implements RequestListener {
        private final SwipeHorizontalMenuLayout itemLayout;
        private String label;

        public DeleteRequestListener(SwipeHorizontalMenuLayout itemLayout) {
            this.itemLayout = itemLayout;
        }

        @Override
        public void onSuccess(retrofit2.Call call, Object o) {
            onDeleteSuccess(call, (Void) o);
        }

        /**
         * Posts RefreshEvent and then a NameEvent carrying the portfolio id so that listeners
         * reload. It shows a success toast, then closes the swipe menu at once (duration 0) and
         * unlocks the row.
         */
        public void onDeleteSuccess(retrofit2.Call<Void> call, Void body) {
            EventBus.getDefault().post(new RefreshEvent());
            EventBus.getDefault().post(new NameEvent(viewModel.portfolioGain.get().portfolioId.get()));
            ToastUtils.makeText(SystemUtils.getContext().getString(R.string.operation_succeeded)).show();
            itemLayout.smoothCloseMenu(0);
            itemLayout.setEnabled(true);
        }

        @Override
        public void onFailure(ErrorResponse errResponse) {
            // Shows a generic failure toast without the error details.
            ToastUtils.makeText(SystemUtils.getContext().getString(R.string.operation_failed)).show();
            itemLayout.smoothCloseMenu(0);
            itemLayout.setEnabled(true);
        }
    }

}
