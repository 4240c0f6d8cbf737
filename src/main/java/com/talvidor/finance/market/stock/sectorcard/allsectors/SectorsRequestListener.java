/*
 * Applies one page reply to the view model. It clears lists when a reset flag is set, fills the
 * area list once, appends the page and advances the matching page counter. It then redraws, calls
 * the subclass hook and stops the spinner. On failure only the spinner is stopped.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.MarketAllSectors;

import retrofit2.Call;

class SectorsRequestListener implements RequestListener {

    final AllSectorsFragment fragment;

    SectorsRequestListener(final AllSectorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Call response, final Object data) {
        handleSectors(response, ((MarketAllSectors) data));
    }

    @Override
    public void onFailure(ErrorResponse data) {
        fragment.binding.swipeRefreshLayout.setRefreshing(false);
    }


    public void handleSectors(Call<MarketAllSectors> response, MarketAllSectors data) {

        // A market reset clears both the summary list and the shown list. An area reset clears
        // only the shown list.
        if (fragment.marketReset) {
            fragment.marketReset = false;
            fragment.viewModel.summarySectors.clear();
            fragment.viewModel.marketSectors.clear();
        }
        if (fragment.areaReset) {
            fragment.areaReset = false;
            fragment.viewModel.marketSectors.clear();
        }
        // Area sectors are taken only while the list is empty, so only the first reply that has
        // them fills it.
        if (fragment.viewModel.areaSectors.size() == 0) {
            fragment.viewModel.areaSectors.addAll(data.areaSectorList);
        }

        // For example, with regionCode "0", marketPage 2 and 30 items in the reply, both lists
        // gain 30 rows and marketPage becomes 3. An empty reply leaves the counter unchanged.
        if ("0".equals(fragment.regionCode)) {
            fragment.viewModel.summarySectors.addAll(data.marketSectorList);
            if (data.marketSectorList.size() > 0) {
                fragment.marketPage++;
            }
        } else {
            if (data.marketSectorList.size() > 0) {
                fragment.areaPage++;
            }
        }

        fragment.viewModel.marketSectors.addAll(data.marketSectorList);

        // Relies on the adapter that the binding adapter already installed on marketSectorList.
        fragment.binding.marketSectorList.getAdapter().notifyDataSetChanged();

        fragment.onDataLoaded();

        fragment.binding.swipeRefreshLayout.setRefreshing(false);

    }

}
