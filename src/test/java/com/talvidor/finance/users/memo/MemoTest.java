/*
 * Logs in against a StubServer and opens the ticker screen for ticker 913004 from the data file.
 * It writes a note there through a MemoEditFragment and submits it. Back on the main screen, it
 * opens the drawer's notes, checks that the only row shows the note and a relative time, then
 * swipes the row open, deletes it and confirms. Robolectric does not start activities by itself,
 * so the test builds TickerActivity from the intent that launch left on the main activity. It
 * pauses and resumes the main activity around that, as a real switch would. Each wait polls work
 * that finishes only after the server answers.
 */
package com.talvidor.finance.users.memo;

import static com.talvidor.finance.usercenter.AccountScreens.click;
import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.MainScreenTest;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.databinding.FragmentStockMemoEditBinding;
import com.talvidor.finance.databinding.MemoItemBinding;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.stocks.note.MemoEditFragment;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.login.LoginScreens;
import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

/** A note written on a ticker's screen shows in the drawer's notes, and is deleted there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MemoTest {
    /**
     * One server is shared by all tests in the class, started before the first and stopped after
     * the last.
     */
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
    public void aNoteWrittenOnATickerIsListedAndDeleted() throws Exception {
        // startMainScreen returns the controller rather than the bare activity, so the test can
        // pause and resume the main screen around the ticker screen later.
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        TalvidorMainActivity activity = main.get();
        LoginScreens.logInAs(server, activity, "13000130000");

        // the ticker's screen, and its menu's note item
        MarketData.Ticker stock = MarketData.load(new File(StubServer.DEFAULT_DATA_FILE)).ticker(913004);
        TickerTuple tuple = new TickerTuple();
        tuple.tickerId = stock.tickerId;
        tuple.symbol = stock.symbol;
        tuple.name = stock.name;
        tuple.type = stock.type;
        tuple.exchangeCode = stock.exchangeCode;
        tuple.regionId = stock.regionId;
        TickerActivity.launch(tuple);
        main.pause();
        // TickerActivity.launch started its activity from the main screen, so its intent is taken
        // from there and the activity is built and set up by hand.
        ActivityController<TickerActivity> ticker = Robolectric.buildActivity(TickerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        final MemoEditFragment edit = MemoEditFragment.newInstance(tuple, null);
        // The edit fragment is shown by posting a FragmentRequest on the default EventBus, which
        // the test relies on the running ticker activity to handle. executePendingTransactions
        // then commits it at once, so edit.getView() is not null for getBinding.
        EventBus.getDefault().post(new FragmentRequest(edit));
        ticker.get().getSupportFragmentManager().executePendingTransactions();
        FragmentStockMemoEditBinding binding = DataBindingUtil.getBinding(edit.getView());
        binding.editMemo.setText("Buy more below 100");
        click(binding.submitButton);
        // Waits until submitting has removed the edit fragment, so the note has been handled
        // before the ticker screen is torn down.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !edit.isAdded();
            }
        });
        // The ticker activity is taken through its end of life and the main screen resumed, so the
        // drawer acts on a live activity again.
        ticker.pause().stop().destroy();
        main.resume();

        MainScreenTest.tapDrawerEntry(activity, R.id.note);
        final Fragment notes = AccountScreens.topScreen(activity);
        final RecyclerView list = ((MemoFragment) notes).mBinding.systemMessageList;
        // The list fills only after the server answers. Exactly one row is expected, the note
        // written above.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        MemoItemBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Buy more below 100", row.contentView.getText().toString());
        String time = row.timeView.getText().toString();
        // Any count of minutes is accepted, since the note's age depends on how long the steps
        // above took; the message shows the actual text on failure.
        assertTrue(time, time.matches("\\d+ minutes ago"));

        // the user swipes the row open and taps its delete icon
        View delete = list.getChildAt(0).findViewById(R.id.smMenuViewRight);
        // Scrolling the row by the delete view's width brings the right-hand menu into place,
        // standing in for the swipe, so the tap lands on the icon.
        list.getChildAt(0).scrollTo(delete.getWidth(), 0);
        Touch.tap(delete);
        // Deleting asks for confirmation in an AlertDialog; clicking its positive button confirms.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the model's empty flag to turn true after the delete, then checks that
                // the adapter really holds no items.
                return ((MemoFragment) notes).mModel.mIsMemoEmpty.get();
            }
        });
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
