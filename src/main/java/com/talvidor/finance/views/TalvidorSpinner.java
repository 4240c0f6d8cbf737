/*
 * Rebuilds its adapter on every setItems call, choosing the item and drop-down layouts by theme
 * name and filling the adapter with the given strings. The previous selection is restored by index
 * only when the new list still reaches it.
 */
package com.talvidor.finance.views;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.talvidor.finance.R;

import java.util.List;

/**
 * Spinner styled for the dark or the light theme. setItems takes the theme name: "black" picks the
 * dark item and drop-down layouts, anything else the light ones.
 */
public class TalvidorSpinner extends AppCompatSpinner {
    static final String BLACK_THEME = "black";

    public TalvidorSpinner(Context context) {
        super(context);
    }

    public TalvidorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalvidorSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the entries and keeps the selected position when it is still inside the list. A
     * null list empties the spinner.
     */
    public void setItems(List<String> items, String theme) {
        // Case is ignored, and a null or unknown theme gives the light layouts.
        boolean black = BLACK_THEME.equalsIgnoreCase(theme);
        // Read before setAdapter replaces the old adapter, so the old position is still available
        // for the check below.
        int selected = getSelectedItemPosition();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                black ? R.layout.talvidor_black_theme_spinner_textview : R.layout.talvidor_white_theme_spinner_textview);
        if (items != null) {
            adapter.addAll(items);
        }
        adapter.setDropDownViewResource(black ? R.layout.talvidor_black_theme_spinner_item
                : R.layout.talvidor_white_theme_spinner_item);
        setAdapter(adapter);
        // getSelectedItemPosition returns -1 when nothing is selected, and this check skips it.
        // For example, position 3 survives a new list of five items, but with three items or an
        // empty list the spinner keeps the new adapter's own choice.
        if (selected >= 0 && selected < adapter.getCount()) {
            setSelection(selected);
        }
    }
}
