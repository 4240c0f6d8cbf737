/*
 * Runs the currency converter against the StubServer's rates. The test waits until the app-wide
 * ForeignExchangeManager holds a USD to EUR rate, then adds the calculator fragment. It types an
 * amount into each field in turn and compares the other field with formatRate of the matching rate
 * times that amount. Teardown resets the bus, stops the manager's requests and empties its rate
 * map, because that singleton outlives the activity and would carry rates into later tests.
 */
package com.talvidor.finance.market;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.networkapi.route.RouteService;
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

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.concurrent.Callable;

/** The converter on the stand-in server's rates: an amount typed on either side gives the other at the rate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ForeignExchangeConverterTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server's URL, not a fixed address, becomes the route, so the app's rate requests
        // reach this server.
        server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so later classes do not keep a route to a stopped server.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    /** The bus and the app-wide rates stay in the test process; later tests start without them. */
    @After
    public void dropTheBusAndTheRates() throws Exception {
        // A null default instance makes EventBus.getDefault() build a fresh bus for the next test.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ForeignExchangeManager.getInstance().stopRequest();
        // The field is read by name, so renaming it in ForeignExchangeManager makes this teardown
        // fail with NoSuchFieldException.
        Field rates = ForeignExchangeManager.class.getDeclaredField("mAllForeignExchangeRates");
        rates.setAccessible(true);
        ((java.util.Map<?, ?>) rates.get(ForeignExchangeManager.getInstance())).clear();
    }

    @Test
    public void anAmountOnEitherSideFollowsTheServersRate() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        AppSession.setCurrentActivity(activity);
        // the application asked the server for the currencies and every rate at its start
        final ForeignExchangeManager rates = ForeignExchangeManager.getInstance();
        // Ids are looked up by symbol, so the test does not depend on the numeric ids in the data
        // file.
        final int usd = rates.getCurrencyIdBySymbol("USD");
        final int eur = rates.getCurrencyIdBySymbol("EUR");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A zero signum means no USD to EUR rate has arrived yet; the wait ends at the
                // first nonzero rate.
                return rates.getExchangeRate(usd, eur).signum() != 0;
            }
        });
        // the converter opens on the default pair, US dollar to euro
        final ForeignExchangeCalculatorFragment fragment = new ForeignExchangeCalculatorFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Expected values come from the manager's own rates, so the assertions follow whatever the
        // data file holds.
        BigDecimal usdToEur = rates.getExchangeRate(usd, eur);
        BigDecimal eurToUsd = rates.getExchangeRate(eur, usd);

        EditText source = fragment.calculatorBinding.marketExchangeView.amountInput;
        EditText target = fragment.calculatorBinding.marketExchangeView.secondAmountInput;
        // Focus goes to the field before its text is set, as it would when a user types there.
        source.requestFocus();
        source.setText("100");
        // Idling the main looper runs posted work, so the other field is settled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // For a rate r, typing 100 must show formatRate(r × 100); the same formatting method is
        // used, so rounding matches the field's text.
        assertEquals(fragment.calculatorBinding.getExchangeData().formatRate(usdToEur.multiply(new BigDecimal(100))),
                target.getText().toString());

        target.requestFocus();
        target.setText("50");
        shadowOf(Looper.getMainLooper()).idle();
        // The reverse direction uses the EUR to USD rate the manager holds, not the inverse of the
        // USD to EUR rate.
        assertEquals(fragment.calculatorBinding.getExchangeData().formatRate(eurToUsd.multiply(new BigDecimal(50))),
                source.getText().toString());
    }
}
