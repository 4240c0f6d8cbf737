/*
 * Checks AppSession's persistence through the preference store. The client id is created on the
 * first call, returned unchanged after that, and stored under its preference key. init reads a
 * stored token and uuid back into the session.
 */
package com.talvidor.finance.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.text.TextUtils;

import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.SystemUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The client id and the login token live in preferences, so they outlive the process. */
@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so the context is handed to SystemUtils
        // again before every test.
        SystemUtils.setContext(app);
    }

    @Test
    public void clientIdIsMadeOnceAndKept() {
        String id = AppSession.getOrCreateClientId();
        assertFalse(TextUtils.isEmpty(id));
        // A second call must return the stored id rather than make a new one.
        assertEquals(id, AppSession.getOrCreateClientId());
        assertEquals(id, PreferenceStore.getInstance().getString("client_id_pref_key"));
    }

    @Test
    public void initReloadsTheStoredTokenAndUuid() {
        Application app = RuntimeEnvironment.getApplication();
        // The values are written straight to the store, as an earlier process would have left
        // them, before init is called.
        PreferenceStore.getInstance().putString("access_token", "token-2");
        PreferenceStore.getInstance().putString("uuid", "user-7");
        AppSession.init(app);
        assertEquals("token-2", AppSession.getAccessToken());
        assertEquals("user-7", AppSession.getUuid());
    }
}
