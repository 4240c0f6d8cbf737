/*
 * Drives the portfolio editor fragment inside a bare activity against a stub server started once
 * for the class, then checks the shared UserPortfolioList after each step. The single test runs in
 * a fixed order: a name already in use keeps save disabled, a new name creates a portfolio at the
 * end of the active list, reopening that same portfolio in edit mode renames it, and a confirmed
 * delete takes it back out. The open helper builds the fragment, choosing add or edit mode by
 * whether a portfolio is passed, and commits it synchronously.
 */
package com.talvidor.finance.portfolio.gain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The portfolio editor: a new portfolio is created under its typed name, renamed, refused a taken name, and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PortfolioCreateRenameDeleteTest {
    /**
     * Static so one stub server serves every test in the class; it is started in startServer and
     * stopped in stopServer.
     */
    private static StubServer server;
    private AppCompatActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // The base URL is read back from the running server, so the address the app is pointed at
        // is whatever this start call chose.
        server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
        // RouteService reads this system property, so the app's requests go to the stub server; it
        // must be set before the app makes any request.
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so no later class is left routed to a
        // server that is gone.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    /** The started application registered on the app-wide bus; later tests get a bus of their own. */
    @After
    public void dropTheBus() throws Exception {
        AccountScreens.dropTheBus();
    }

    @Test
    public void createRenameAndDeleteAPortfolio() {
        // The application comes from Robolectric's runtime because the MainApplication named in
        // @Config is the one created for the test.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // The editor and its dialogs look up the current activity through AppSession, so it is set
        // before any fragment is opened.
        AppSession.setCurrentActivity(activity);
        // as the app's activities do when they are created
        ResourceManager.getInstance().onActivityCreate(activity);
        UserPortfolioList portfolios = app.getUserContext().getPortfolioList();
        // The count is taken before the test adds anything, so the new portfolio is expected at
        // index count and the list returns to this size after the delete.
        int count = portfolios.getActivePortfolios().size();
        // Index 0 assumes the user already has at least one active portfolio; its name is the
        // duplicate that must be refused.
        String taken = portfolios.getActivePortfolios().get(0).getName();

        AddOrEditPortfolioFragment create = open(null, portfolios);
        create.binding.nameEdit.setText(taken);
        // Save stays disabled while the typed name matches an existing portfolio, so no tap is
        // needed to prove the refusal.
        assertFalse(create.binding.saveButton.isEnabled());
        create.binding.nameEdit.setText("Growth");
        Touch.tap(create.binding.saveButton);
        assertEquals(count + 1, portfolios.getActivePortfolios().size());
        // A created portfolio is appended, so with count 1 before the create it is found at index
        // 1.
        LocalPortfolio growth = portfolios.getActivePortfolios().get(count);
        assertEquals("Growth", growth.getName());

        // Passing the existing portfolio makes open choose ACTION_EDIT, so saving renames this
        // object rather than making a new one.
        AddOrEditPortfolioFragment edit = open(growth, portfolios);
        edit.binding.nameEdit.setText("Income");
        Touch.tap(edit.binding.saveButton);
        // The rename is checked on the same LocalPortfolio instance, which shows the edit changed
        // it in place.
        assertEquals("Income", growth.getName());

        edit = open(growth, portfolios);
        // confirmDelete only shows a dialog; nothing is removed until its positive button is
        // clicked.
        edit.confirmDelete(null);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal is completed on the main looper after the click, so the looper is drained
        // before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, portfolios.getActivePortfolios().size());
        // Besides the count check, this proves the removed entry is the renamed portfolio and not
        // some other one.
        assertFalse(portfolios.getActivePortfolios().contains(growth));
    }

    private AddOrEditPortfolioFragment open(LocalPortfolio portfolio, UserPortfolioList portfolios) {
        // A null portfolio selects add mode; any other value selects edit mode for that portfolio.
        AddOrEditPortfolioFragment fragment = AddOrEditPortfolioFragment.newInstance(
                portfolio == null ? AddOrEditPortfolioFragment.ACTION_ADD : AddOrEditPortfolioFragment.ACTION_EDIT,
                portfolio, portfolios);
        // commitNow attaches the fragment at once, so its binding exists when this method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Draining the looper lets work the fragment posted while starting finish before the
        // caller types into its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
