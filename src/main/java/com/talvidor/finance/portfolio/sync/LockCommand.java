/*
 * An immutable message that carries one LockAction, chosen from five actions, for a receiver to
 * act on.
 */
package com.talvidor.finance.portfolio.sync;

public class LockCommand {
    public final LockAction action;

    public LockCommand(LockAction action) {
        this.action = action;
    }

    public enum LockAction {
        OPEN, CLOSE, LOCK, TOGGLE, UNLOCK
    }
}
