package com.talvidor.finance.networkapi.watchlistapi;

import c.au;

import com.talvidor.finance.networkapi.beans.WatchListIndexListBase;

import e.b.a_2;
import e.b.f;
import e.b.o;
import e.b_2;

/**
 * Watchlist index endpoints, resolved against the base URL WatchlistService sets.
 */
public interface WatchlistApiInterface {
    @f(a = "api/watchlist/indices/getUserIndexes")
    b_2<WatchListIndexListBase> getWatchListIndexes();

    @o(a = "api/watchlist/indices/batchUpdateIndex")
    b_2<Void> uploadWatchListIndexes(@a_2 au body);
}
