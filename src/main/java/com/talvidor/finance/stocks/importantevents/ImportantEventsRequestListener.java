/*
 * Applies the important events request's result to the owning ImportantEventsFragment and clears
 * its eventsCall on both success and failure.
 */
package com.talvidor.finance.stocks.importantevents;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.ImportantEvent;

import java.util.ArrayList;

import retrofit2.Call;

class ImportantEventsRequestListener implements RequestListener {
    final ImportantEventsFragment fragment;

    ImportantEventsRequestListener(ImportantEventsFragment bulletinsFragment) {
        this.fragment = bulletinsFragment;
    }

    @Override
    public void onSuccess(Call apiResponse, Object rankingsObj) {
        // The raw result is cast to ArrayList, so a result of another type throws
        // ClassCastException here.
        onEventsLoaded(apiResponse, (ArrayList) rankingsObj);
    }

    public void onEventsLoaded(Call<ArrayList<ImportantEvent>> response, ArrayList<ImportantEvent> events) {
        // An empty list leaves the model and views showing whatever they held before.
        if (!events.isEmpty()) {
            this.fragment.model.events.set(events);
            this.fragment.binding.setListModel(this.fragment.model);
            // Each result binds a new click listener, given the fragment's ticker.
            ImportantEventsClickListener eventModel = new ImportantEventsClickListener();
            eventModel.ticker = this.fragment.ticker;
            this.fragment.binding.setEventModel(eventModel);
            // Asks the RecyclerView's current adapter to redraw every row with the new events.
            this.fragment.binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
        this.fragment.eventsCall = null;
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        // Failure only clears the pending call, and nothing on screen changes.
        this.fragment.eventsCall = null;
    }
}
