/*
 * Checks that ChartFactory builds, for each tab type code, a chart that reports that same type. A
 * screen is set up before each test because charts take their colours from it, and clearAll runs
 * after each test so the next one starts without the charts made here.
 */
package com.talvidor.finance.chart.base;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartFactoryTest {

    /** Charts take their colours from the screen in front, which sets them up as the app's screens do. */
    @Before
    public void openScreen() {
        android.app.Activity screen = Robolectric.setupActivity(android.app.Activity.class);
        com.talvidor.finance.callback.AppSession.setCurrentActivity(screen);
        com.talvidor.finance.widget.ResourceManager.getInstance().onActivityCreate(screen);
    }

    @After
    public void tearDown() {
        ChartFactory.clearAll();
    }

    @Test
    public void everyTabTypeGetsTheChartThatLoadsItsPeriod() {
        // The codes the factory must accept, and each created chart's getChartType() must return
        // the code it was made for.
        int[] types = {3, 4, 5, 9, 10, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27};
        for (int type : types) {
            assertEquals(type, ChartFactory.createChart(type).getChartType());
        }
    }
}
