/*
 * Builds StockFundamentalKVContainer in code with the title and empty-placeholder children it
 * looks up, then feeds it SummaryList data for three section types. The child counts show that
 * rows are appended after those two fixed children. Officer rows are StockFundamentalKVItem, with
 * a missing value shown as two dashes. Share holder rows are horizontal items, and null data
 * reveals the placeholder and adds no row.
 */
package com.talvidor.finance.stocks.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.willremove.entity.SummaryKeyValue;
import com.talvidor.finance.willremove.entity.SummaryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A stock's profile rows: brief and officers stack title over content, the others sit side by side. */
@RunWith(RobolectricTestRunner.class)
public class StockFundamentalKVContainerTest {

    @Test
    public void rowsFollowTheSectionTypeAndAMissingValueShowsDashes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        StockFundamentalKVContainer officers = container(activity);
        officers.setType(SummaryList.SummaryType.OFFICERS_DIRECTORS);
        officers.setData(new SummaryList(SummaryList.SummaryType.OFFICERS_DIRECTORS, "Officers",
                Arrays.asList(row("Chairman", "A. Example"), row("Secretary", null))));
        // Two fixed children plus two rows, so the first row sits at index 2.
        assertEquals(4, officers.getChildCount());
        StockFundamentalKVItem chairman = (StockFundamentalKVItem) officers.getChildAt(2);
        // Compares the exact class, so a subclass of StockFundamentalKVItem would fail here.
        assertEquals(StockFundamentalKVItem.class, chairman.getClass());
        assertEquals("Chairman", ((TextView) chairman.findViewById(R.id.title)).getText().toString());
        assertEquals("A. Example", ((TextView) chairman.findViewById(R.id.content)).getText().toString());
        // This is the row whose value was null.
        assertEquals("--", ((TextView) officers.getChildAt(3).findViewById(R.id.content)).getText().toString());

        StockFundamentalKVContainer holders = container(activity);
        holders.setType(SummaryList.SummaryType.SHARE_HOLDER);
        holders.setData(new SummaryList(SummaryList.SummaryType.SHARE_HOLDER, "Holders",
                Arrays.asList(row("Fund A", "12.5%"))));
        assertTrue(holders.getChildAt(2) instanceof StockFundamentalHorizontalKVItem);

        StockFundamentalKVContainer empty = container(activity);
        empty.setType(SummaryList.SummaryType.FINANCE);
        // Null data leaves only the two fixed children and turns the placeholder from GONE to
        // VISIBLE.
        empty.setData(null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_value_placeholder).getVisibility());
        assertEquals(2, empty.getChildCount());
    }

    /**
     * Supplies only the children the container finds by id and calls onFinishInflate by hand; the
     * placeholder starts GONE, so any VISIBLE state later must come from setData.
     */
    private static StockFundamentalKVContainer container(Activity activity) {
        StockFundamentalKVContainer container = new StockFundamentalKVContainer(activity);
        TextView title = new TextView(activity);
        title.setId(R.id.title);
        container.addView(title);
        View placeholder = new View(activity);
        placeholder.setId(R.id.empty_value_placeholder);
        placeholder.setVisibility(View.GONE);
        container.addView(placeholder);
        container.onFinishInflate();
        return container;
    }

    private static SummaryKeyValue row(String key, String value) {
        return new SummaryKeyValue(key, value, 0, 0, null);
    }
}
