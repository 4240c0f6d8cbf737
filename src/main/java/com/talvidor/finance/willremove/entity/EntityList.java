/*
 * Generic base whose list is final and starts empty, so subclasses add to it rather than replace
 * it.
 */
package com.talvidor.finance.willremove.entity;

import java.util.ArrayList;

@KeepFields
public class EntityList<T> {
    public final ArrayList<T> list = new ArrayList<>();
}
