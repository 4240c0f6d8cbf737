/*
 * Drives the user's own profile screen against the stub server. A fresh account is logged in and
 * the profile is opened from the drawer's header. The nickname is changed through its text dialog
 * and the region through its list dialog, and the profile, the drawer and the stored current user
 * must all agree on the change. For the avatar, the gallery pick and the crop that follows are
 * both answered through Robolectric's activity results. The test then waits until the current user
 * holds an avatar URL served by the stub server. Answers from the server arrive asynchronously, so
 * results are polled with waitFor rather than checked once.
 */
package com.talvidor.finance.users;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The user's own profile, reached from the drawer's header: nickname, region and avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ProfileTest {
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
    public void theNewNicknameAndRegionShowOnTheProfileAndInTheDrawer() throws Exception {
        final TalvidorMainActivity activity = AccountScreens.openMainScreen();
        // Each test logs in with its own phone number, so neither one sees a profile the other one
        // changed.
        final ProfileFragment profile = openProfile(activity, "13400134000");

        // Tapping the header text opens the nickname dialog, which is then the latest dialog
        // shown.
        Touch.tap(profile.mBinding.headerText);
        AlertDialog nickname = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's field has no id this test relies on, so the first EditText in its window is
        // used.
        editText(nickname.getWindow().getDecorView()).setText("Marta");
        Touch.tap(nickname.getButton(DialogInterface.BUTTON_POSITIVE));
        final TextView drawerName = (TextView) activity.findViewById(R.id.user_name);
        // The new nickname shows only after the save has gone through, so the header text is
        // polled until it changes.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Marta".equals(profile.mBinding.headerText.getText().toString());
            }
        });
        // Checked only after the wait, so the drawer is expected to have been updated by the same
        // change.
        assertEquals("Marta", drawerName.getText().toString());

        Touch.tap(activity.findViewById(R.id.user_location_layout));
        AlertDialog regions = (AlertDialog) ShadowDialog.getLatestDialog();
        // The text of list row 1 is read before clicking, so the check afterwards does not depend
        // on which regions the server supplies.
        String region = (String) regions.getListView().getAdapter().getItem(1);
        shadowOf(regions.getListView()).performItemClick(1);
        // Lets the click's handler, and whatever it posts, run before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(region, profile.mBinding.locationText.getText().toString());
        // The choice must reach the stored current user as well as the screen.
        assertEquals(region, UserProfile.getCurrentUser().getLocation());
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheAvatarOnTheServer() throws Exception {
        final TalvidorMainActivity activity = AccountScreens.openMainScreen();
        ProfileFragment profile = openProfile(activity, "13300133000");
        Touch.tap(profile.mBinding.userImage);
        // The avatar tap shows a popup whose content view is a ListView of choices.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 is the gallery choice, as the ACTION_PICK check below confirms; the view
        // argument is null because no row view is needed here.
        menu.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        // Pops the activity the app started for a result, so the next call returns the crop
        // request started after it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds a content URI back as the picked image, which makes the app start its crop step.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff336699);
        // The cropped picture comes back as a bitmap in the "data" extra; the app uploads it from
        // there.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        final UserProfile user = UserProfile.getCurrentUser();
        // The upload is asynchronous, so the test polls until the user holds a non-empty avatar
        // URL.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return user.getAvatarRemoteUrl() != null && user.getAvatarRemoteUrl().length() > 0;
            }
        });
        // The URL is the failure message, and it must point under the stub server's avatars path.
        assertTrue(user.getAvatarRemoteUrl(), user.getAvatarRemoteUrl().startsWith(server.baseUrl() + "avatars/"));
    }

    /** Logs a new account in and taps the drawer's header. */
    private static ProfileFragment openProfile(TalvidorMainActivity activity, String phone) throws Exception {
        // Logs a new account in with the given phone number on the stub server, before the drawer
        // is used.
        LoginScreens.logInAs(server, activity, phone);
        AccountScreens.tapInDrawer(activity, activity.findViewById(R.id.avatar));
        return (ProfileFragment) AccountScreens.topScreen(activity);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Searches depth first, in child order, and returns the first EditText found. A view that
        // is not a ViewGroup ends the loop at once, and the result is null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
