/*
 * Holds one fast-scroll letter, its starting list position, and whether it is the highlighted
 * letter.
 */
package com.talvidor.finance.market.foreignexchange.fastscroller;

/**
 * One letter of the fast-scroll index: the letter and the first list position that starts with it.
 */
public class AlphabetIndex {
    public int position;
    public String letter;
    /**
     * The scroller rewrites this flag in place whenever a letter is touched.
     */
    public boolean selected;

    public AlphabetIndex(int position, String letter, boolean selected) {
        this.position = position;
        this.letter = letter;
        this.selected = selected;
    }
}
