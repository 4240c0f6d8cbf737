/*
 * Receives the reply to a trading-record delete request. On success it posts a delete
 * PortfolioChangeEvent on the default EventBus, closes the row's swipe menu if the row still shows
 * the deleted record, and shows a success toast. On failure it only logs the error.
 */
package com.talvidor.finance.portfolio.adapter;

import android.util.Log;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.portfolio.events.PortfolioChangeEvent;
import com.talvidor.finance.utils.ToastUtils;

class DeleteRequestListener implements RequestListener<Void> {
    final DeleteConfirmListener parent;
    private final Object deletedRecord;
    private final PortfolioChangeEvent deleteEvent;

    /**
     * The record and the event are both captured here, before the request runs, so a later rebind
     * of the recycled row cannot change which record is reported as deleted.
     */
    DeleteRequestListener(DeleteConfirmListener parent) {
        this.parent = parent;
        this.deletedRecord = parent.binding.getRecord();
        this.deleteEvent = new PortfolioChangeEvent(parent.binding.getRecord(), PortfolioChangeEvent.ChangeType.DELETE);
    }

    @Override
    public void onSuccess(retrofit2.Call<Void> response, Void content) {
        handleDeleteSuccess(response, content);
    }

    public void handleDeleteSuccess(retrofit2.Call<Void> response, Void content) {
        org.greenrobot.eventbus.EventBus.getDefault().post(deleteEvent);
        // This is a reference comparison: if the holder was rebound to another record while the
        // request was pending, its menu is left untouched.
        if (parent.binding.getRecord() == deletedRecord) {
            SwipeHorizontalMenuLayout smMenuLayout = (SwipeHorizontalMenuLayout) parent.holder.itemView;
            smMenuLayout.setEnabled(false);
            smMenuLayout.smoothCloseMenu(0);
            smMenuLayout.setEnabled(true);
        }
        ToastUtils.makeToast(SystemUtils.getContext().getString(R.string.operation_succeeded)).show();//删除成功提示框
    }

    @Override
    public void onFailure(ErrorResponse response) {
        Log.e("dddd", response.toString());
    }
}
