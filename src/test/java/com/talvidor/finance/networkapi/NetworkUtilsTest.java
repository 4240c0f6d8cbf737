/*
 * One Robolectric test sets the application as context and initialises AppSession. It then calls
 * NetworkUtils.getMessage with a code from NetworkConstants, with an unlisted code, and with null.
 * Each result is compared with strings resolved from the same application, so the check follows
 * the resource values.
 */
package com.talvidor.finance.networkapi;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A known server code shows the app's own text; an unknown one the server's text, if any. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void knownCodeWinsOverTheServerTextAndUnknownFallsBack() {
        Application app = RuntimeEnvironment.getApplication();
        SystemUtils.setContext(app);
        AppSession.init(app);
        assertEquals(app.getString(R.string.error_code_portfolio_name_existed),
                NetworkUtils.getMessage(NetworkConstants.ERROR_CODE_PORTFOLIO_NAME_EXISTED, "from server"));
        assertEquals("from server", NetworkUtils.getMessage("some.new.code", "from server"));
        // The one-argument form with a null code falls back to the generic unknown-error string.
        assertEquals(app.getString(R.string.error_unknown), NetworkUtils.getMessage(null));
    }
}
