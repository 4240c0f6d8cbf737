/*
 * Generic one-method callback that delivers a result together with a success flag.
 */
package com.talvidor.finance.search.popup;

public interface ResultCallback<T>
{
    void onResult(boolean success, T result);
}
