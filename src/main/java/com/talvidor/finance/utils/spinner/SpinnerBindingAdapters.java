package com.talvidor.finance.utils.spinner;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.R;

/**
 * Colours of the spinner popup for its two themes: BLACK is light text on a dark card, WHITE
 * dark text on a light card.
 */
public class SpinnerBindingAdapters {

    public static void applyTheme(TextView textView, SpinnerPopup.SpinnerTheme theme) {
        int color = theme == SpinnerPopup.SpinnerTheme.BLACK
                ? R.color.spinner_black_theme_text : R.color.spinner_white_theme_text;
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
    }

    public static void applyBackground(View view, SpinnerPopup.SpinnerTheme theme) {
        int color = theme == SpinnerPopup.SpinnerTheme.BLACK
                ? R.color.spinner_black_theme_background : R.color.spinner_white_theme_background;
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
    }
}
