/*
 * Checks that LazyLoadLayout posts one StockPlaceholder on the default EventBus when resumed,
 * posts nothing on a second resume while loading, and posts again after a pause. A Requests
 * subscriber registered around each test counts the posts.
 */
package com.talvidor.finance.stocks.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvidor.finance.stocks.StockPlaceholder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lazily loaded ticker section resumes and pauses with its screen, one request at a time. */
@RunWith(RobolectricTestRunner.class)
public class LazyLoadLayoutTest {
    /**
     * Registered before each test and unregistered after, so only this test's posts are counted.
     */
    private final Requests requests = new Requests();

    @Before
    public void register() {
        EventBus.getDefault().register(requests);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(requests);
    }

    @Test
    public void resumeRequestsOnceUntilPaused() {
        LazyLoadLayout layout = new LazyLoadLayout(RuntimeEnvironment.getApplication());

        // The second resume comes while still loading and must not post another request.
        layout.resume();
        layout.resume();
        assertTrue(layout.isLoading());
        assertEquals(1, requests.count);

        layout.pause();
        assertFalse(layout.isLoading());
        layout.resume();
        assertEquals(2, requests.count);
    }

    public static class Requests {
        int count;

        @Subscribe
        public void onRequest(StockPlaceholder request) {
            count++;
        }
    }
}
