/*
 * Keeps each of the four alert switches in step with focus on its input field. Focusing a field
 * turns its switch on, and leaving the field empty turns the switch off. One listener is shared by
 * all four fields and picks the switch by the view id.
 */
package com.talvidor.finance.stocks.remind;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvidor.finance.R;

class FieldFocusListener implements View.OnFocusChangeListener {

    final TickerRemindSetFragment fragment;

    FieldFocusListener(TickerRemindSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This listener is only set on the four EditText fields in initView, so the cast holds
        // there.
        EditText editText = (EditText) v;
        String text = editText.getText().toString();
        switch (v.getId()) {
            case R.id.edit_price_up:
                // Example: tapping the empty price-up field checks priceUpSwitch, and tapping away
                // while the field is still empty unchecks it again.
                if (hasFocus) {
                    fragment.binding.priceUpSwitch.setChecked(true);
                } else {
                    // A field left with text keeps its switch as it was, so a switch the user
                    // unchecked by hand stays unchecked until the field gains focus again.
                    if (TextUtils.isEmpty(text)) {
                        fragment.binding.priceUpSwitch.setChecked(false);
                    }
                }
                break;

            case R.id.edit_price_down:
                if (hasFocus) {
                    fragment.binding.priceDownSwitch.setChecked(true);
                } else {
                    if (TextUtils.isEmpty(text)) {
                        fragment.binding.priceDownSwitch.setChecked(false);
                    }
                }
                break;

            case R.id.edit_percent_up:
                if (hasFocus) {
                    fragment.binding.percentUpSwitch.setChecked(true);
                } else {
                    if (TextUtils.isEmpty(text)) {
                        fragment.binding.percentUpSwitch.setChecked(false);
                    }
                }
                break;
            case R.id.edit_percent_down:
                if (hasFocus) {
                    fragment.binding.percentDownSwitch.setChecked(true);
                } else {
                    if (TextUtils.isEmpty(text)) {
                        fragment.binding.percentDownSwitch.setChecked(false);
                    }
                }
                break;
        }
    }
}
