/*
 * Fills the fragment's model directly with two categories, with no activity or network, and calls
 * initItems. It checks that one CalendarCardItem is made per category in list order, and that each
 * item keeps the category's type and its details' order, ticker id, name and region. It also
 * checks that a category given no details still produces a card, with an empty row list.
 */
package com.talvidor.finance.information.economiccalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.ObservableArrayList;

import com.talvidor.finance.information.economiccalendar.bean.CalendarCardItem;
import com.talvidor.finance.networkapi.beans.EconomicCalendarDetail;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EconomicCalendarItemsTest {

    @Test
    public void eachCategoryOfTheDayBecomesOneCardWithItsEventsInOrder() {
        // The fragment is never attached, so initItems works from mEconomicCalendarModel alone.
        EconomicCalendarFragment fragment = EconomicCalendarFragment.newEconomicCalendarFragment(false);
        EconomicCalendarNew ipos = new EconomicCalendarNew();
        ipos.type = 3;
        ipos.name = "IPO";
        ipos.detailList = new ObservableArrayList<>();
        ipos.detailList.add(detail(11, "Acme", "US"));
        // A null ticker id gives a row with no ticker, and the helper then leaves the exchange
        // code null as well.
        ipos.detailList.add(detail(null, "Shenzhen listing day", "CN"));
        EconomicCalendarNew holidays = new EconomicCalendarNew();
        // No detail list is assigned to this category, which covers a category that arrives
        // without rows.
        holidays.type = 10;
        holidays.name = "Holidays";
        fragment.mEconomicCalendarModel.mEconomicEventCategoryList.add(ipos);
        fragment.mEconomicCalendarModel.mEconomicEventCategoryList.add(holidays);

        // initItems turns the two categories added above into fragment.items, which the assertions
        // below read.
        fragment.initItems();

        assertEquals(2, fragment.items.size());
        CalendarCardItem first = fragment.items.get(0);
        assertEquals(Integer.valueOf(3), first.type);
        assertEquals(2, first.getListItems().size());
        assertEquals("Acme", first.getListItems().get(0).getName());
        assertEquals(Integer.valueOf(11), first.getListItems().get(0).getTickerId());
        assertEquals("CN", first.getListItems().get(1).getRegionIsoCode());
        // a category without details still shows as a card, with no rows
        assertTrue(fragment.items.get(1).getListItems().isEmpty());
    }

    private static EconomicCalendarDetail detail(Integer tickerId, String name, String region) {
        EconomicCalendarDetail detail = new EconomicCalendarDetail();
        detail.tickerId = tickerId;
        detail.name = name;
        detail.regionIsoCode = region;
        // An exchange code is set only when a ticker id is given.
        detail.exchangeCode = tickerId == null ? null : "NYSE";
        return detail;
    }
}
