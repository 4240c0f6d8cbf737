/*
 * Robolectric tests of two custom views. One checks that AutofitTextView lowers its text size
 * until a single line fits a fixed width. The other checks that a GridTextView sized by
 * WRAP_CONTENT grows taller when given more rows after its first layout. Native graphics mode lets
 * Paint measure real glyph widths.
 */
package com.talvidor.finance.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutofitTextViewTest {

    @Test
    public void textTooWideForTheViewShrinksUntilItFits() {
        AutofitTextView view = new AutofitTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F);
        view.setSingleLine(true);
        view.setText("1,234,567.89");
        // An exact 120px width is narrow for twelve characters at 40px, so measuring and laying
        // out must refit the text.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 120, 60);

        float size = view.getTextSize();
        // Compound padding covers the padding and any drawables, so this is the width the text is
        // actually drawn in.
        int available = 120 - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        assertTrue("size " + size, size < 40F);
        // The view's paint carries the fitted size, so this checks the real rendered width rather
        // than only the reported size.
        assertTrue(view.getPaint().measureText("1,234,567.89") <= available);
    }

    @Test
    public void aGridGivenMoreRowsAfterItsLayoutGrowsToShowThem() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GridTextView grid = new GridTextView(activity);
        grid.setDataset(Arrays.asList(new GridTextView.KeyValuePair("Open", "1.00")));
        activity.setContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Idling the main looper runs the pending layout so that getHeight reflects the one-row
        // grid.
        shadowOf(Looper.getMainLooper()).idle();
        int oneRow = grid.getHeight();

        grid.setDataset(Arrays.asList(new GridTextView.KeyValuePair("Open", "1.00"), new GridTextView.KeyValuePair("High", "1.10"),
                new GridTextView.KeyValuePair("Low", "0.90")));
        // The grid only grows if the new dataset made it request a fresh layout, which this idle
        // then runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(oneRow + " then " + grid.getHeight(), grid.getHeight() > oneRow);
    }
}
