// Stands in for com.txusballesteros.PasswordEditText (the PasswordEditText library), not served by the registry.
package com.txusballesteros;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A text field for passwords: one line, the characters masked as they are typed.
 */
public class PasswordEditText extends AppCompatEditText {
    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // There is no show-password toggle icon here, unlike the library's field, so the text
        // always stays masked.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
