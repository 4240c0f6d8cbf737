/*
 * Contract for items with an integer position: set one, read one (possibly null), check a move,
 * and set an initial one.
 */
package com.talvidor.finance.portfolio.sync;

public interface PositionedItem {
    boolean setPosition(int position);

    Integer getPosition();

    boolean canMoveTo(int position);

    void setInitialPosition(int position);
}
