/*
 * Runs the password screens end to end against a StubServer shared by the class. A forgotten
 * password is reset from the login screen in two pager steps, first the code check and then the
 * new password, and a logged-in user's password is changed on the settings screen. sendResetCode
 * takes each reset test to the point where a code has been sent, and AccountScreens.codeSent then
 * gives that code. Each test ends by logging in through LoginScreens.logIn, which returns empty
 * text on success and the error otherwise. Each test in the class uses its own phone number, so
 * accounts and codes don't cross between tests.
 */
package com.talvidor.finance.usercenter.password;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.app.AlertDialog;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.databinding.FragmentUpdatePasswordBinding;
import com.talvidor.finance.settings.SettingsActivity;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.login.LoginScreens;
import com.talvidor.finance.users.UserContext;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

/** A forgotten password set anew from the login screen with the code that the server sends; a logged-in user's changed in the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PasswordTest {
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

    /** Opens the reset screen from the login of a registered phone, types the phone and confirms sending the code. */
    private static ResetPasswordFragment sendResetCode(TalvidorMainActivity activity, String phone) throws Exception {
        // Brings up the login screen for this phone; the calling code is read from it before the
        // reset screen covers it.
        LoginScreens.openLoginOfAnAccount(server, activity, phone, "secret42");
        String callingCode = LoginScreens.callingCode(activity);
        Touch.tap(activity.findViewById(R.id.get_back_password));
        ResetPasswordFragment reset = (ResetPasswordFragment) AccountScreens.topScreen(activity);
        ResetAccountFragment account = (ResetAccountFragment) reset.pages.get(0);
        // the user picks the calling code that the account was registered with
        reset.model.mUserCountryCode.set(callingCode);
        account.binding.mPhoneInput.setText(phone);
        Touch.tap(account.binding.mSendCodeButton);
        // Sending asks for confirmation in a dialog, and its positive button goes ahead.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Touch.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        return reset;
    }

    @Test
    public void theForgottenPasswordIsResetWithTheSentCodeAndThenLogsIn() throws Exception {
        final TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final ResetPasswordFragment reset = sendResetCode(activity, "13600136000");
        ResetAccountFragment account = (ResetAccountFragment) reset.pages.get(0);
        // codeSent is asked about the account the model holds, not the typed text.
        final String phone = reset.model.getAccount();
        // The code goes straight into the model's field, and the button then checks it with the
        // server.
        reset.model.mVerificationCode.set(AccountScreens.codeSent(reset.model, phone));
        Touch.tap(account.binding.mButton);
        // The pager reaches the password page only after the code is accepted.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reset.binding.viewPager.getCurrentItem() == 1;
            }
        });

        ChangePasswordFragment change = (ChangePasswordFragment) reset.pages.get(1);
        // Settles the pager on the password page before its fields are typed in.
        AccountScreens.settle(reset.binding.viewPager);
        change.binding.passwordEdit.setText("newpass7");
        change.binding.confirmPasswordEdit.setText("newpass7");
        Touch.tap(change.binding.getRoot().findViewById(R.id.finish));
        // Leaving the reset screen is the sign that the change went through.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !(AccountScreens.topScreen(activity) instanceof ResetPasswordFragment);
            }
        });

        // back on the login screen, the old password is refused and the new one logs in
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        // The refused old password returns error text and leaves the user logged out.
        assertTrue(LoginScreens.logIn(activity, "13600136000", "secret42").length() > 0);
        assertFalse(users.isLogin());
        assertEquals("", LoginScreens.logIn(activity, "13600136000", "newpass7"));
        assertTrue(users.isLogin());
    }

    /** A checked code that a new one (asked for on another phone) has replaced: the new password is refused, and the user is told. */
    @Test
    public void aRefusedNewPasswordIsExplainedAndTheStepStays() throws Exception {
        final TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final ResetPasswordFragment reset = sendResetCode(activity, "13900139000");
        String phone = reset.model.getAccount();
        reset.model.mVerificationCode.set(AccountScreens.codeSent(reset.model, phone));
        Touch.tap(((ResetAccountFragment) reset.pages.get(0)).binding.mButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reset.binding.viewPager.getCurrentItem() == 1;
            }
        });
        // Asks the server directly for a new code for the same account after the first one was
        // checked, with the account URL-encoded as a query value.
        AccountScreens.call(server, null, "GET", "api/passport/verificationCode/sendCode?accountType=1&codeType=2&account="
                + URLEncoder.encode(phone, "UTF-8"), null);

        ChangePasswordFragment change = (ChangePasswordFragment) reset.pages.get(1);
        AccountScreens.settle(reset.binding.viewPager);
        change.binding.passwordEdit.setText("newpass7");
        change.binding.confirmPasswordEdit.setText("newpass7");
        Touch.tap(change.binding.getRoot().findViewById(R.id.finish));
        // The password is refused because the checked code is no longer the current one; the toast
        // shows the matching message, and the reset screen stays on top.
        final String refused = activity.getString(R.string.error_code_verification_code_reenter);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return refused.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(AccountScreens.topScreen(activity) == reset);
    }

    /** A mistyped code gets the server's answer; with the right one, back leads from the password step to the account step. */
    @Test
    public void aWrongCodeIsExplainedAndBackLeadsToTheAccountStepAgain() throws Exception {
        final TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final ResetPasswordFragment reset = sendResetCode(activity, "13700137000");
        ResetAccountFragment account = (ResetAccountFragment) reset.pages.get(0);
        String code = AccountScreens.codeSent(reset.model, reset.model.getAccount());
        // Picks a code that can't match the one sent: 111111 when the sent code is 000000,
        // otherwise 000000.
        reset.model.mVerificationCode.set(code.equals("000000") ? "111111" : "000000");
        Touch.tap(account.binding.mButton);
        final String reenter = activity.getString(R.string.error_code_verification_code_reenter);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The refusal appears as text somewhere in the reset screen's views.
                return Touch.find(reset.getView(), reenter) != null;
            }
        });

        // With the right code, the same button moves on to the password page.
        reset.model.mVerificationCode.set(code);
        Touch.tap(account.binding.mButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reset.binding.viewPager.getCurrentItem() == 1;
            }
        });
        AccountScreens.settle(reset.binding.viewPager);
        // Back inside the reset screen returns the pager to the account step instead of closing
        // the screen.
        Touch.tap(reset.binding.getRoot().findViewById(R.id.back_id));
        AccountScreens.settle(reset.binding.viewPager);
        assertEquals(0, reset.binding.viewPager.getCurrentItem());
        // isShown also requires every ancestor to be visible, so the account page is really on
        // screen.
        assertTrue(account.binding.mButton.isShown());
    }

    @Test
    public void aLoggedInUserChangesThePasswordInTheSettingsAndLogsInWithIt() throws Exception {
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        TalvidorMainActivity activity = main.get();
        // Leaves a logged-in user for the settings screen to act on.
        LoginScreens.logInAs(server, activity, "13500135000");
        AccountScreens.tapInDrawer(activity, activity.getString(R.string.drawer_item_settings));
        // The settings screen starts as a new activity; its intent is read from the main
        // activity's shadow and the activity is built from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The main screen is only paused while settings is on top, and it is resumed later to log
        // out.
        main.pause();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        // The privacy row is found through its title's text and tapped as a whole row.
        Touch.tap(rowTitled(settings.get().getWindow().getDecorView(), settings.get().getString(R.string.layouts_settings_privacysafe)));
        Touch.tap(screen(settings.get()).getView().findViewById(R.id.layout_password));
        // The container now holds the update screen, so it is read again after the tap.
        final Fragment update = screen(settings.get());
        // getBinding returns the binding already attached to the screen's root, so these are the
        // same fields the screen reads.
        FragmentUpdatePasswordBinding binding = DataBindingUtil.getBinding(update.getView());
        // a wrong old password gets the server's refusal, and the screen stays
        binding.oldPasswordEdit.setText("secret41");
        binding.newPasswordEdit.setText("changed9");
        binding.confirmPasswordEdit.setText("changed9");
        Touch.tap(update.getView().findViewById(R.id.auth_submit));
        final String refused = settings.get().getString(R.string.error_code_pwd_error);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return refused.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // isAdded shows that the refusal didn't close the update screen.
        assertTrue(update.isAdded());

        // Only the old password is corrected; the new and confirm fields keep their text from the
        // first try.
        binding.oldPasswordEdit.setText("secret42");
        Touch.tap(update.getView().findViewById(R.id.auth_submit));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Either flag shows the screen is leaving: isRemoving while its removal runs, and
                // not isAdded once it is done.
                return update.isRemoving() || !update.isAdded();
            }
        });
        assertEquals(settings.get().getString(R.string.label_updatepassword_success), ShadowToast.getTextOfLatestToast());

        // back on the main screen the user logs out, and in again with the new password only
        settings.pause();
        // Settings is paused before main resumes, as when the user comes back to the main screen.
        main.resume();
        LoginScreens.logOut(activity);
        // Opens the login screen through the drawer's avatar, where logIn then types.
        AccountScreens.tapInDrawer(activity, activity.findViewById(R.id.avatar));
        assertTrue(LoginScreens.logIn(activity, "13500135000", "secret42").length() > 0);
        assertEquals("", LoginScreens.logIn(activity, "13500135000", "changed9"));
    }

    private static Fragment screen(SettingsActivity settings) {
        // The fragment now in the settings container; it changes with each tap, so callers ask
        // again after tapping.
        return settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The row (the parent of the text) that shows the title. */
    private static View rowTitled(View view, String title) {
        // contentEquals accepts any CharSequence, so a styled text matches by its characters
        // alone. The first match is returned depth first, or null if none; visibility isn't
        // checked.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowTitled(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
