/*
 * Registers a phone account through the two-page registration screen opened from the drawer's
 * login screen, against a StubServer shared by the class. It checks that the server's refusals of
 * a bad phone number and a blank nickname, and the app's own refusal of a password without a
 * digit, keep the user on the step. The first test walks the whole flow; the second recreates the
 * main activity on the nickname page and finishes from the restored pages. openRegistration and
 * sendCode are the shared steps, and AccountScreens.codeSent supplies the code the server sent.
 */
package com.talvidor.finance.usercenter.registration;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.users.UserContext;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Registering by phone from the login screen, with the code that the server sends (prints). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RegistrationFragmentTest {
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
    public void aPhoneWithTheSentCodeRegistersAndBadInputIsRefused() throws Exception {
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final RegistrationFragment registration = openRegistration(activity);
        final RegistrationModel model = registration.model;
        AccountFragment account = (AccountFragment) registration.fragments.get(0);

        // a phone number the server can't take gets no code
        account.binding.phoneNumberInput.setText("12");
        // The server's answer to the short number lands in the model's response field, which the
        // wait watches.
        sendCode(account);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return model.mVerificationCodeNetworkResponse.get().length() > 0;
            }
        });
        // The answer is the phone error, and no code is sent for it.
        assertEquals(activity.getString(R.string.error_code_phone_illegal), model.mVerificationCodeNetworkResponse.get());

        account.binding.phoneNumberInput.setText("13900139000");
        sendCode(account);
        // codeSent is asked about the model's account, not the typed text.
        final String phone = model.getAccount();
        String code = AccountScreens.codeSent(model, phone);
        // the code goes by SMS (the server prints it): the reply puts no text in the code field
        assertEquals("", model.mVerificationCode.get());
        model.mVerificationCode.set(code);

        // a password without a digit is refused before anything is sent
        account.binding.passwordInput.setText("secretword");
        // The check runs before anything is sent: a warning dialog shows, and dismissing it leaves
        // the pager on its first page.
        Touch.tap(account.binding.button);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.dismiss();
        assertEquals(0, registration.binding.registrationPager.getCurrentItem());

        account.binding.passwordInput.setText("secret42");
        Touch.tap(account.binding.button);
        // Registering must both log the new user in and move the pager to the nickname page; the
        // wait needs both.
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return users.isLogin() && registration.binding.registrationPager.getCurrentItem() == 1;
            }
        });

        // the nickname page names the new user; the server refuses a blank name
        NicknameFragment nickname = (NicknameFragment) registration.fragments.get(1);
        // Settles the pager on the nickname page before typing in it.
        AccountScreens.settle(registration.binding.registrationPager);
        // The server takes a single space as blank and answers with the nickname error, which
        // fills the model's error text and shows a toast.
        nickname.binding.nicknameInput.setText(" ");
        Touch.tap(nickname.binding.getRoot().findViewById(R.id.finish));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return model.errorMessage.get().length() > 0;
            }
        });
        assertEquals(activity.getString(R.string.error_code_nick_name_illegal), ShadowToast.getTextOfLatestToast());
        // The refusal keeps the registration screen on top.
        assertTrue(AccountScreens.topScreen(activity) instanceof RegistrationFragment);

        nickname.binding.nicknameInput.setText("Rosa");
        Touch.tap(nickname.binding.getRoot().findViewById(R.id.finish));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The current user's name takes the nickname once the server accepts it, after
                // which the registration screen closes.
                return "Rosa".equals(users.getCurrentUser().getName());
            }
        });
        assertFalse(AccountScreens.topScreen(activity) instanceof RegistrationFragment);
    }

    /** Turning the device on the nickname page rebuilds the registration, whose pages still take the name. */
    @Test
    public void theNicknamePageRebuiltByATurnOfTheDeviceNamesTheNewUser() throws Exception {
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        final RegistrationFragment registration = openRegistration(main.get());
        AccountFragment account = (AccountFragment) registration.fragments.get(0);
        account.binding.phoneNumberInput.setText("13800138000");
        sendCode(account);
        // Each step has to pass for the pager to reach the nickname page before the rebuild.
        registration.model.mVerificationCode.set(AccountScreens.codeSent(registration.model, registration.model.getAccount()));
        account.binding.passwordInput.setText("secret42");
        Touch.tap(account.binding.button);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return registration.binding.registrationPager.getCurrentItem() == 1;
            }
        });

        // Rebuilds the main activity and its fragments; main.get() now returns the new activity.
        main.recreate();
        RegistrationFragment rebuilt = (RegistrationFragment) AccountScreens.topScreen(main.get());
        // The nickname page is taken by position from the fragments the system restored into the
        // registration's child fragment manager, relying on the second of them being that page.
        NicknameFragment nickname = (NicknameFragment) rebuilt.getChildFragmentManager().getFragments().get(1);
        AccountScreens.settle(rebuilt.binding.registrationPager);
        nickname.binding.nicknameInput.setText("Rosa");
        // The restored pages must still reach the server and set the user's name.
        Touch.tap(nickname.binding.getRoot().findViewById(R.id.finish));
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Rosa".equals(users.getCurrentUser().getName());
            }
        });
    }

    /** From the drawer's login screen, taps "register". */
    private static RegistrationFragment openRegistration(TalvidorMainActivity activity) {
        // Opens the login screen from the drawer, then taps the register text inside the fragment
        // container.
        AccountScreens.tapInDrawer(activity, activity.getString(R.string.drawer_item_login));
        Touch.tapText(activity.findViewById(R.id.fragment_container), activity.getString(R.string.auth_register));
        return (RegistrationFragment) AccountScreens.topScreen(activity);
    }

    /** Taps "send code" and confirms the number in the dialog that asks. */
    private static void sendCode(AccountFragment account) {
        Touch.tap(account.binding.sendCodeButton);
        // getLatestDialog returns the last dialog shown, and the assertion fails only if no dialog
        // has been shown at all.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        Touch.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
