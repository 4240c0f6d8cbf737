/*
 * Marks news 42 as read, then nulls the manager singleton and replaces the static in-memory list,
 * as a new process would have them. It then checks that 42 still reads as read, so the status must
 * come from what a new instance loads rather than from memory, and that an unknown id (7) and null
 * both read as unread.
 */
package com.talvidor.finance.information;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReadStatusManagerTest {

    @Test
    public void aNewsOnceOpenedStaysReadAfterTheAppStartsAgain() throws Exception {
        SystemUtils.setContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AppSession.setCurrentActivity(activity);

        ReadStatusManager.getInstance().addNewsId(42);
        assertTrue(ReadStatusManager.getInstance().isReaded(42));

        // a new process: no manager yet and an empty in-memory list
        Field instance = ReadStatusManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // With a new empty list in place, 42 can only be found through whatever the new instance
        // loads when getInstance() creates it.
        ReadStatusManager.sReadedNewsId = new ArrayList<Integer>();

        assertTrue(ReadStatusManager.getInstance().isReaded(42));
        assertFalse(ReadStatusManager.getInstance().isReaded(7));
        // A null id must give false rather than throw.
        assertFalse(ReadStatusManager.getInstance().isReaded(null));
    }
}
