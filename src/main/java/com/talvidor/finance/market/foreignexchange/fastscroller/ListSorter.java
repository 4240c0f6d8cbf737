/*
 * Sorts a copy of a list of currency labels by the text after the opening parenthesis, ignoring
 * case, with nulls placed last.
 */
package com.talvidor.finance.market.foreignexchange.fastscroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Orders currency entries written as "Name(SYMBOL)" by their symbol, so the fast-scroll index can
 * take each letter's first position from the sorted list.
 */
public class ListSorter {

    /**
     * The text after "(" (the whole entry when there is none), compared ignoring case.
     */
    static String sortKey(String entry) {
        int open = entry.indexOf('(');
        // For "Euro(EUR)" the key is "EUR)". The closing parenthesis stays, and because it sorts
        // before letters, "EUR)" still comes before "EURO)".
        return (open >= 0 ? entry.substring(open + 1) : entry).toUpperCase();
    }

    /**
     * Returns a new sorted list; the given one is left as it was. Null entries go last.
     */
    public static ArrayList<String> sort(ArrayList<String> list) {
        ArrayList<String> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                if (a == null || b == null) {
                    // A null a returns 1 and goes after b, a null b returns -1, and two nulls tie.
                    return a == null ? (b == null ? 0 : 1) : -1;
                }
                // Collections.sort is stable, so entries with equal keys keep their input order.
                return sortKey(a).compareTo(sortKey(b));
            }
        });
        return sorted;
    }
}
