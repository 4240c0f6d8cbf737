/*
 * After each change to the name field, asks the add-or-edit fragment to validate the text and
 * stores the returned error resource on it. It then refreshes the error text and the counter and
 * recolors the save button.
 */
package com.talvidor.finance.portfolio.gain;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvidor.finance.R;
import com.talvidor.finance.views.TintableTextView;
import com.talvidor.finance.widget.ResourceManager;

/**
 * Validates the portfolio name after every edit and refreshes the error text, the counter and the
 * text color.
 */
class PortfolioNameWatcher implements TextWatcher {
    final AddOrEditPortfolioFragment owner;

    PortfolioNameWatcher(AddOrEditPortfolioFragment f) {
        owner = f;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String name = editable.toString();

        // Stored on the fragment first, so updateErrorText, which takes no argument, works from
        // the new result.
        owner.errorResId = owner.validateName(name);
        owner.updateErrorText();
        owner.updateCounter(name);

        TintableTextView view = owner.binding.saveButton;
        // The color follows the field's enabled state, read again on every edit.
        int colorAttrId = view.isEnabled() ? R.attr.stringTextColor : R.attr.grayTintColor;
        // The theme attribute is first turned into a resource id, and the color is then read
        // through ResourceManager.
        view.setTextColor(ResourceManager.getInstance()
                .getColor(ResourceManager.resolveThemeAttrResId(colorAttrId)));
    }

}
