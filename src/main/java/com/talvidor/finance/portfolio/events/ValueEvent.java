/*
 * Generic immutable wrapper that carries one value of type T.
 */
package com.talvidor.finance.portfolio.events;

public class ValueEvent<T> {
    public final T value;

    public ValueEvent(T value) {
        this.value = value;
    }
}
