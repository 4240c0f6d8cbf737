/*
 * Builds ForeignExchangeListActivity directly from an intent, with a stored default symbol and an
 * empty rate map. It checks that the default currency heads the list. It then checks that a row
 * with no rate to the other currency leaves the activity open, while the matching currency's row
 * finishes it with the intent's result code, the row's label and a rate of one.
 */
package com.talvidor.finance.market.foreignexchangelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.talvidor.finance.R;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.market.foreignexchangelist.adapter.CurrencyListAdapter;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ForeignExchangeListActivityTest {

    @Test
    public void localCurrencyLeadsAndOnlyAPairWithARateGoesBackToTheConverter() throws Exception {
        // A fresh start has no rates; an earlier test's app may have left some in the process.
        Field rates = ForeignExchangeManager.class.getDeclaredField("mAllForeignExchangeRates");
        // The rate map is emptied before the activity is built, so no yen/dollar rate can exist
        // when the rows are clicked.
        rates.setAccessible(true);
        ((Map<?, ?>) rates.get(ForeignExchangeManager.getInstance())).clear();
        Application app = RuntimeEnvironment.getApplication();
        // SystemUtils gets the context here, so the test does not depend on whatever an earlier
        // test set.
        SystemUtils.setContext(app);
        // The rows inflate with the app's current activity, the converter's screen behind the list.
        SystemUtils.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // With "JPY" as the stored default symbol, the yen row is expected at position 0.
        PreferenceStore.getInstance().putString("defaultSymbol", "JPY");
        // The int under "66666" is the value the activity later returns as its result code, as the
        // assertions below check.
        Intent intent = new Intent(app, ForeignExchangeListActivity.class)
                .putExtra("66666", 10010)
                .putExtra("otherName", app.getString(R.string.currency_name_jpy));
        ForeignExchangeListActivity activity = Robolectric.buildActivity(ForeignExchangeListActivity.class, intent).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.foreign_list_lv);
        CurrencyListAdapter adapter = (CurrencyListAdapter) list.getAdapter();
        assertEquals("JPY", adapter.getItems().get(0).getSymbol());
        assertEquals(7, adapter.defaultNumber);

        // No yen/dollar rate has arrived yet, so the dollar row is refused.
        list.performItemClick(null, 1, 1);
        assertFalse(activity.isFinishing());

        // Row 0 is the yen, the same currency as "otherName", so it goes back with a rate of one.
        list.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(10010, shadow.getResultCode());
        assertEquals("Japanese Yen(JPY)", shadow.getResultIntent().getStringExtra("selected_item"));
        // compareTo is used because BigDecimal.equals also compares scale, so 1 and 1.00 would not
        // be equal.
        assertEquals(0, BigDecimal.ONE.compareTo((BigDecimal) shadow.getResultIntent().getSerializableExtra("exchangeRate")));
    }
}
