/*
 * Completes a push of the local indices to the server. On success it marks the local list synced,
 * writes it under the same profile key the manager uses, and posts IndicesUpdatedEvent so
 * listeners learn the upload finished. The returned id list is unused, and a failure leaves synced
 * false, so the next sync pushes again.
 */
package com.talvidor.finance.market;

import android.util.Log;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.willremove.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class IndicesUpdateListener implements RequestListener<ArrayList<Integer>> {
    final IndicesSyncListener syncListener;

    IndicesUpdateListener(IndicesSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    @Override
    public void onSuccess(retrofit2.Call<ArrayList<Integer>> response, ArrayList<Integer> integers) {
        onIndicesUpdated(response, integers);
    }

    public void onIndicesUpdated(retrofit2.Call<ArrayList<Integer>> response, ArrayList<Integer> synced) {
        Log.i("updateToServer", "Update successfully.");
        syncListener.manager.userIndices.synced = true;
        // Written directly with the manager's key string instead of through saveUserIndices; the
        // key must stay identical for loadUserIndices to read it back.
        UserProfile.getCurrentUser().setStringValue("user_selected_global_indices_json", GsonUtils.toJson(syncListener.manager.userIndices));
        EventBus.getDefault().post(new IndicesUpdatedEvent());
    }

    @Override
    public void onFailure(ErrorResponse response) {

    }
}
