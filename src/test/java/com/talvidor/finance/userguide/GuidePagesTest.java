/*
 * Checks the guide screen the app shows inside its main activity, and what follows it. The guide's
 * dot indicator must track the pager as pages change, whether by the next button or by setting the
 * page directly. Finishing the guide must put the first-login page on top, and each of that page's
 * buttons is checked for where it leads. The guide is always opened by posting a FragmentRequest
 * on the app-wide event bus. The selected dot is found by drawing the indicator into a canvas that
 * records the colour of each oval.
 */
package com.talvidor.finance.userguide;

import static com.talvidor.finance.usercenter.AccountScreens.topScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.login.LoginFragment;
import com.talvidor.finance.usercenter.registration.RegistrationFragment;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The guide pages on the main screen: the page indicator follows the pager, and the first-login
 * page that follows them offers login, registration or skipping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class GuidePagesTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The shared helper both starts the stub server and points the app at it; it is stopped
        // again once the class is done.
        server = AccountScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AccountScreens.stopServer(server);
    }

    @After
    public void dropTheBus() throws Exception {
        // Clears the app-wide bus after each test, so the next test's main activity registers on a
        // fresh one.
        AccountScreens.dropTheBus();
    }

    @Test
    public void theIndicatorFollowsThePagesAndFinishLeadsToTheFirstLoginPage() {
        TalvidorMainActivity main = AccountScreens.openMainScreen();
        View guide = openGuide(main).getView();
        ViewPager pager = guide.findViewById(R.id.pager_user_guide);
        View indicator = guide.findViewById(R.id.pager_indicator);
        // On the first page, dot 0 is the one drawn white.
        assertEquals(0, selectedDot(indicator));

        // The next button moves the pager by one page, and the dot follows it.
        Touch.tap(guide.findViewById(R.id.guide_next));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, selectedDot(indicator));
        pager.setCurrentItem(2);
        // setCurrentItem alone does not redraw the indicator in this test; the idle lets the
        // update posted to the main looper run first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, selectedDot(indicator));
        // The last of the three pages hides its next button, so finishing is the only way forward.
        assertEquals(View.GONE, guide.findViewById(R.id.guide_next).getVisibility());

        Touch.tap(guide.findViewById(R.id.guide_finish));
        assertTrue(topScreen(main) instanceof FirstLoginFragment);
    }

    @Test
    public void theFirstLoginPageLeadsToLoginRegistrationOrAway() {
        TalvidorMainActivity main = AccountScreens.openMainScreen();
        // Each of the three rounds opens a fresh guide over whatever screen is on top and skips it
        // to reach the first-login page.
        Touch.tap(openGuide(main).getView().findViewById(R.id.guide_skip));
        Touch.tap(topScreen(main).getView().findViewById(R.id.login));
        assertTrue(topScreen(main) instanceof LoginFragment);

        Touch.tap(openGuide(main).getView().findViewById(R.id.guide_skip));
        Touch.tap(topScreen(main).getView().findViewById(R.id.register));
        assertTrue(topScreen(main) instanceof RegistrationFragment);

        Touch.tap(openGuide(main).getView().findViewById(R.id.guide_skip));
        // In this third round the guide was opened over the registration screen left on top by the
        // second round; that is why the final check expects that screen.
        Touch.tap(topScreen(main).getView().findViewById(R.id.ignore));
        // skipping only closes the page: the screen under it is on top again
        assertTrue(topScreen(main) instanceof RegistrationFragment);
    }

    /** The guide, asked for as the app asks for every screen. */
    private static UserGuideFragment openGuide(TalvidorMainActivity main) {
        // The same request the app posts to open any screen; the idle lets the activity's bus
        // handler add the fragment before it is read back.
        EventBus.getDefault().post(new FragmentRequest(new UserGuideFragment()));
        shadowOf(Looper.getMainLooper()).idle();
        return (UserGuideFragment) topScreen(main);
    }

    /** Which of the indicator's dots is drawn in the current page's colour. */
    private static int selectedDot(View indicator) {
        // Declared final so that the anonymous Canvas below can append to it.
        final StringBuilder colours = new StringBuilder();
        // Only drawOval is overridden, so each oval the indicator draws adds one character. All
        // other drawing falls through to the plain Canvas.
        indicator.draw(new Canvas() {
            @Override
            public void drawOval(RectF oval, Paint paint) {
                // Opaque white marks the selected dot as 'x'; every other colour counts as 'o'.
                colours.append(paint.getColor() == 0xFFFFFFFF ? 'x' : 'o');
            }
        });
        assertEquals(3, colours.length());
        // Traced: the indicator draws "oxo", so the result is 1. If no dot were white, indexOf
        // would give -1 and the caller's comparison would fail.
        return colours.indexOf("x");
    }
}
