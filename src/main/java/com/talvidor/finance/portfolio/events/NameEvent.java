package com.talvidor.finance.portfolio.events;

/**
 * 投资组合名称变化了
 */
public class NameEvent {
    /**
     * Holds the new portfolio name as given, without trimming.
     */
    public final String name;

    public NameEvent(String name) {
        this.name = name;
    }
}
