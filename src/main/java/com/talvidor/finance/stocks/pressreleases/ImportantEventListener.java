/*
 * Handles the important-events response for a PressReleasesLayout and writes the layout's flags
 * and view model directly. A non-empty list is published to the events view model and bound; an
 * empty one hides the events view and marks events empty. Success and failure both end by
 * recomputing the content state and clearing eventsRequest.
 */
package com.talvidor.finance.stocks.pressreleases;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.ImportantEvent;

import java.util.ArrayList;

class ImportantEventListener implements RequestListener {
    final PressReleasesLayout layout;

    ImportantEventListener(PressReleasesLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(retrofit2.Call request, Object response) {
        handleEvents(request, (ArrayList<ImportantEvent>) response);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        // Failure leaves eventsLoaded false, so the error view appears only if bulletins did not
        // load either.
        layout.eventsPending = false;
        layout.eventsLoaded = false;
        layout.updateContentState();
        layout.eventsRequest = null;
    }

    public void handleEvents(retrofit2.Call<ArrayList<ImportantEvent>> request,
                             ArrayList<ImportantEvent> events) {

        // A null list matches neither branch here but still counts as loaded below.
        if (events != null && events.size() != 0) {
            layout.eventsPending = false;
            layout.eventsEmpty = false;
            layout.eventList.events.set(events);
            layout.binding.setEventViewModel(layout.eventList);
            // showEmptyState changes views only when bulletins are empty too.
            layout.showEmptyState();
        }

        if (events != null && events.size() == 0) {
            layout.eventsEmpty = true;
            layout.binding.stockEventView.setVisibility(View.GONE);
            layout.showEmptyState();
        }
        layout.eventsLoaded = true;
        layout.updateContentState();
        layout.eventsRequest = null;
    }
}
