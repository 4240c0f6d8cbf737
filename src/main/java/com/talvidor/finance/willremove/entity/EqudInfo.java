/*
 * Immutable pairing of an int id and a name, with no JSON helpers of its own.
 */
package com.talvidor.finance.willremove.entity;

@KeepFields
public class EqudInfo {
    public final int id;
    public final String name;

    public EqudInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
