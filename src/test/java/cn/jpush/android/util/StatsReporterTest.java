package cn.jpush.android.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.data.StatsDbHelper;

/** Page and event statistics are kept until a report sends them. */
@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    @Test
    public void reportThatSendsNothingKeepsTheStatistics() {
        Application app = RuntimeEnvironment.getApplication();
        StatsReporter.recordEvent(app, 7, 500, 0);
        StatsReporter.recordEvent(app, 8, 0, 1);

        // Reports are off (there is no server), so nothing is sent and nothing may be lost.
        StatsReporter.report(app);

        StatsDbHelper db = StatsDbHelper.getInstance(app);
        db.open(false);
        assertEquals(1, db.getRowCount(false));
        assertEquals(1, db.getRowCount(true));
        db.close();
    }
}
