/*
 * Checks that AutofitTextView lowers its 40 px text size when the single-line text is too wide for
 * a 120 px view. It also checks that the text then fits in the width left after compound padding.
 */
package com.talvidor.finance.views;

import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutofitTextViewTest {

    @Test
    public void textTooWideForTheViewShrinksUntilItFits() {
        AutofitTextView view = new AutofitTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F);
        view.setSingleLine(true);
        view.setText("1,234,567.89");
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // Layout follows measure so the view has its fixed 120 by 60 px size before the text size
        // is read.
        view.layout(0, 0, 120, 60);

        float size = view.getTextSize();
        int available = 120 - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        assertTrue("size " + size, size < 40F);
        assertTrue(view.getPaint().measureText("1,234,567.89") <= available);
    }
}
