package com.talvidor.finance.utils.spinner;

/**
 * One entry of a SpinnerPopup. The entry's text is what the caller put in the popup's list, so
 * callers find the entry's position again with list.indexOf(text); name, label, title and
 * isoCode all hold that same text under the names the different screens use for it.
 */
public class SpinnerItem {
    public final String text;
    public final String name;
    public final String label;
    public final String title;
    public final String isoCode;
    /** Second line under the title; null shows none. */
    public final String subtitle;
    public final SpinnerPopup.SpinnerTheme theme;
    /** Position in the popup's list. */
    public final int position;
    public final boolean selected;

    public SpinnerItem(String text, int position, boolean selected, SpinnerPopup.SpinnerTheme theme) {
        this.text = text;
        this.name = text;
        this.label = text;
        this.title = text;
        this.isoCode = text;
        this.subtitle = null;
        this.position = position;
        this.selected = selected;
        this.theme = theme;
    }
}
