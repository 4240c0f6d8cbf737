/*
 * Drives a RangeSeekBar laid out at 400 by 100 px with made-up touches. The test presses the max
 * thumb, drags it to the middle and releases it. No value may be reported during the move, and
 * after release the listener and getSelectedMaxValue must give 50 with min 0. touch builds each
 * event at half the bar's height and dispatches it straight to the view.
 */
package com.talvidor.finance.views.rangebar;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment; y is 50, the middle of the 100 px height,
        // and meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50F, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool after dispatch and is not used again.
        event.recycle();
    }

    @Test
    public void draggingTheMaxThumbReportsIntegerBoundsOnRelease() {
        RangeSeekBar<Integer> bar = new RangeSeekBar<>(RuntimeEnvironment.getApplication());
        final Number[] reported = new Number[2];
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.RangeSeekBarListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar b, Number min, Number max) {
                reported[0] = min;
                reported[1] = max;
            }
        });
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 100);
        float density = bar.getResources().getDisplayMetrics().density;
        // The test assumes the thumbs travel between 18 dp in from each edge, so right is where
        // the max thumb rests. The midpoint of left and right should then map to 50, half of a 0
        // to 100 range.
        float left = 18 * density;
        float right = 400 - 18 * density;

        touch(bar, MotionEvent.ACTION_DOWN, right);
        touch(bar, MotionEvent.ACTION_MOVE, (left + right) / 2F);
        // After the move nothing is reported yet; the listener must be called only on release.
        assertEquals(null, reported[1]);
        touch(bar, MotionEvent.ACTION_UP, (left + right) / 2F);

        // Boxed Integers are expected because the bar is typed RangeSeekBar<Integer>.
        assertEquals(Integer.valueOf(0), reported[0]);
        assertEquals(Integer.valueOf(50), reported[1]);
        assertEquals(Integer.valueOf(50), bar.getSelectedMaxValue());
    }
}
