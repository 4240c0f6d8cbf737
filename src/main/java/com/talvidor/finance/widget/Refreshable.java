/*
 * resume and pause rely entirely on isLoading: resume calls load only when idle and pause calls
 * cancel only while busy, so calling either twice does no harm.
 */
package com.talvidor.finance.widget;

/**
 * Something that loads its data on demand and can be paused and resumed with its screen: charts'
 * series, ticker panels and ticker tabs. At most one load is outstanding at a time.
 */
public interface Refreshable {

    /**
     * True while a load started by {@link #load()} has not finished or been cancelled.
     */
    boolean isLoading();

    void load();

    void cancel();

    /**
     * Starts a load unless one is already running.
     */
    default void resume() {
        if (!isLoading()) {
            load();
        }
    }

    /**
     * Drops the running load, if any.
     */
    default void pause() {
        if (isLoading()) {
            cancel();
        }
    }
}
