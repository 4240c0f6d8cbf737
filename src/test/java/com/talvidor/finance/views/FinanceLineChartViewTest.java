/*
 * Lays out a FinanceLineChartView at 300 by 160 px and gives it cash flow units. It then draws
 * onto a Canvas whose drawText records each text with its x, so tests can check where labels fall
 * and which axis ticks appear. Results are keyed by text, so a text drawn twice keeps only its
 * last x.
 */
package com.talvidor.finance.views;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.views.model.CashFlowUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** The cash flow chart of a stock's financials, laid out 300 by 160 pixels, and the texts it draws at their x. */
@RunWith(RobolectricTestRunner.class)
public class FinanceLineChartViewTest {

    @Before
    public void appContext() {
        // Set before each test, so any code that reads the app context through SystemUtils finds
        // one.
        SystemUtils.setContext(RuntimeEnvironment.getApplication());
    }

    private static Map<String, Float> drawn(CashFlowUnit... units) {
        FinanceLineChartView chart = new FinanceLineChartView(RuntimeEnvironment.getApplication());
        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 300, 160);
        chart.setUnits(Arrays.asList(units));
        final Map<String, Float> out = new LinkedHashMap<>();
        // Only the drawText(String, float, float, Paint) overload is overridden and records
        // nothing but x; text drawn through other overloads is not recorded.
        chart.draw(new Canvas(Bitmap.createBitmap(300, 160, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.put(text, x);
            }
        });
        return out;
    }

    @Test
    public void aSingleQuartersLabelIsDrawnInsideTheChart() {
        float x = drawn(new CashFlowUnit(1020, -540, -210, "2026Q3")).get("2026Q3");
        // The quarter's label must start within the chart's 300 px width.
        assertTrue("x " + x, x >= 0 && x <= 300);
    }

    @Test
    public void aSmallNegativeFlowGetsAnAxisTickBelowZero() {
        Map<String, Float> texts = drawn(new CashFlowUnit(900, -50, 0, "2026Q2"), new CashFlowUnit(800, -20, 0, "2026Q3"));
        // With negative flows of only -50 and -20, the test expects a tick labelled like
        // formatDouble(-300.0) below zero. Formatting the value the way the chart does keeps the
        // key comparable, and the message lists every text drawn.
        assertTrue(texts.keySet().toString(), texts.containsKey(NumberFormatter.formatDouble(-300.0)));
    }
}
