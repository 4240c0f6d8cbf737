/*
 * Binds an e-mail address to a phone-only account from the profile screen, then runs the same flow
 * again to unbind it. Each pass taps the e-mail row and confirms its dialog. It then fills the
 * address on the bind screen's model, requests a code and confirms, and enters the code the stub
 * server issued. The pass ends once the bind screen has closed. The profile's e-mail text is
 * polled until it shows the address, and after unbinding until it shows the prompt text again.
 */
package com.talvidor.finance.users.bind;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.LoginScreens;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Binding an e-mail to a phone account from the profile, with the code the server sends, and unbinding it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BindAccountTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AccountScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AccountScreens.stopServer(server);
    }

    @After
    public void dropTheBus() throws Exception {
        AccountScreens.dropTheBus();
    }

    @Test
    public void anEmailIsBoundWithItsCodeAndUnboundAgain() throws Exception {
        final TalvidorMainActivity activity = AccountScreens.openMainScreen();
        LoginScreens.logInAs(server, activity, "13200132000");
        AccountScreens.tapInDrawer(activity, activity.findViewById(R.id.avatar));
        final TextView email = (TextView) activity.findViewById(R.id.user_email);
        // The text shown without an e-mail is kept, so the end of the test can wait for it to
        // return after unbinding.
        final String noEmail = email.getText().toString();
        assertEquals(activity.getString(R.string.user_profile_click_binding), noEmail);

        bindOrUnbind(activity, "rosa@example.org");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "rosa@example.org".equals(email.getText().toString());
            }
        });
        // Besides the screen, the stored current user must carry the address.
        assertEquals("rosa@example.org", UserProfile.getCurrentUser().getEmail());

        // with a phone and an e-mail, the e-mail may go
        bindOrUnbind(activity, "rosa@example.org");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return noEmail.equals(email.getText().toString());
            }
        });
    }

    /** Taps the profile's e-mail row, confirms, and completes the screen that opens with the code sent. */
    private static void bindOrUnbind(TalvidorMainActivity activity, String address) throws Exception {
        Touch.tap(activity.findViewById(R.id.user_email_layout));
        // Tapping the row first shows a confirmation dialog; its positive button opens the bind
        // screen.
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        final BindAccountFragment bind = (BindAccountFragment) AccountScreens.topScreen(activity);
        final BindAccountModel model = bind.bindAcountModel;
        // The address is set on the model's observable field directly, not typed into the view.
        model.mEmailAddress.set(address);
        Touch.tap(bind.mBinding.sendCaptchaButton);
        // Sending a code shows a further dialog, which must be confirmed.
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The code is the one the stub server issued for this address.
        model.mVerificationCode.set(AccountScreens.codeSent(model, address));
        Touch.tap(bind.mBinding.getRoot().findViewById(R.id.next_step));
        // The flow counts as done only once the bind screen has been removed from the activity.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !bind.isAdded();
            }
        });
    }
}
