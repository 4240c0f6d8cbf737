/*
 * Builds a StockCurrencyPanel in code with only the quote-maker TextView, finishes its inflation
 * so it can find that child, and attaches it to an activity. Quotes posted on the default EventBus
 * then drive the text: maker with its address, or a dash when both are missing.
 */
package com.talvidor.finance.stocks.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A currency's header shows who quotes it, from the real-time quotes posted on the bus. */
@RunWith(RobolectricTestRunner.class)
public class StockCurrencyPanelTest {

    @Test
    public void quoteMakerAndAddressFollowEachQuote() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StockCurrencyPanel panel = new StockCurrencyPanel(activity);
        TextView maker = new TextView(activity);
        maker.setId(R.id.quote_marker);
        panel.addView(maker);
        // Views built in code never get onFinishInflate, so it is called by hand after the child
        // is added.
        panel.onFinishInflate();
        // Attached before any post, so the quotes reach a panel that is in a window.
        activity.setContentView(panel);

        // Maker and address are joined with the address in parentheses and no space between.
        EventBus.getDefault().post(new RealTimeEvent(quote("Bank of Example", "London")));
        assertEquals("Bank of Example(London)", maker.getText().toString());

        EventBus.getDefault().post(new RealTimeEvent(quote(null, null)));
        assertEquals("-", maker.getText().toString());
    }

    private static TickerRealTimeBase quote(String maker, String address) {
        TickerRealTimeBase quote = new TickerRealTimeBase();
        quote.quoteMaker = maker;
        quote.quoteMakerAddress = address;
        return quote;
    }
}
