/*
 * Shows up to six sector entries from a SummaryList in fixed slots, each a container holding a
 * name text and a ratio text. onFinishInflate gathers the six name views, ratio views and
 * containers into parallel arrays in slot order and gives every container the same
 * SectorClickListener. setData then shows, tags and fills the slots, and each container's tag
 * holds its entry, or null, for that listener. With no entries, the second slot shows a no-data
 * view in place of its name and ratio.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.willremove.entity.SummaryKeyValue;
import com.talvidor.finance.willremove.entity.SummaryList;

import java.util.List;

public class StockFundamentalSector extends LinearLayout {
    private TextView nameView1;
    private TextView nameView2;
    private TextView nameView3;
    private TextView nameView4;
    private TextView nameView5;
    private TextView nameView6;
    private TextView[] nameViews;
    private TextView ratioView1;
    private TextView ratioView2;
    private TextView ratioView3;
    private TextView ratioView4;
    private TextView ratioView5;
    private TextView ratioView6;
    private TextView[] ratioViews;
    private View containerView1;
    private View containerView2;
    private View containerView3;
    private View containerView4;
    private View containerView5;
    private View containerView6;
    private View[] containerViews;
    private View bottomContainer;
    /**
     * Supplies the ratio text colors: one for an empty entry and the fall/change colors for the
     * two signs.
     */
    private ResourceManager themeHelper = ResourceManager.getInstance();
    /**
     * One listener instance is shared by all six containers; it receives this view and tells slots
     * apart by the tags that setData sets.
     */
    private View.OnClickListener containerClickListener = new SectorClickListener(this);

    public StockFundamentalSector(Context context) {
        super(context);
    }

    public StockFundamentalSector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockFundamentalSector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        nameView1 = findViewById(R.id.name_1);
        nameView2 = findViewById(R.id.name_2);
        nameView3 = findViewById(R.id.name_3);
        nameView4 = findViewById(R.id.name_4);
        nameView5 = findViewById(R.id.name_5);
        nameView6 = findViewById(R.id.name_6);
        // Array order matches slot order, so index i in nameViews, ratioViews and containerViews
        // is the same slot; the fill loop in setData relies on that.
        nameViews = new TextView[]{nameView1, nameView2, nameView3, nameView4, nameView5, nameView6};

        ratioView1 = findViewById(R.id.ratio_1);
        ratioView2 = findViewById(R.id.ratio_2);
        ratioView3 = findViewById(R.id.ratio_3);
        ratioView4 = findViewById(R.id.ratio_4);
        ratioView5 = findViewById(R.id.ratio_5);
        ratioView6 = findViewById(R.id.ratio_6);
        ratioViews = new TextView[]{ratioView1, ratioView2, ratioView3, ratioView4, ratioView5, ratioView6};

        containerView1 = findViewById(R.id.container_1);
        containerView2 = findViewById(R.id.container_2);
        containerView3 = findViewById(R.id.container_3);
        containerView4 = findViewById(R.id.container_4);
        containerView5 = findViewById(R.id.container_5);
        containerView6 = findViewById(R.id.container_6);
        containerViews = new View[]{containerView1, containerView2, containerView3, containerView4, containerView5, containerView6};
        for (View view : containerViews) {
            view.setOnClickListener(containerClickListener);
        }

        bottomContainer = findViewById(R.id.bottom_container);
    }

    /**
     * summaryList itself must be non-null, but its list may be null or empty. Slots past the
     * list's size become INVISIBLE rather than GONE, so they keep their space in the layout.
     */
    public void setData(SummaryList summaryList) {
        List<SummaryKeyValue> items = summaryList.getFl();
        // The bottom container is INVISIBLE when there are more than three entries and GONE
        // otherwise: 5 entries gives INVISIBLE, 2 gives GONE.
        bottomContainer.setVisibility((items != null && items.size() > 3) ? INVISIBLE : GONE);

        // Slot n is visible and tagged with entry n-1 only when the list has at least n entries.
        // With 4 entries, slots one to four are shown and tagged, and slots five and six are
        // INVISIBLE with null tags.
        containerView1.setVisibility((items != null && items.size() > 0) ? VISIBLE : INVISIBLE);
        containerView1.setTag((items != null && items.size() >= 1) ? items.get(0) : null);
        containerView2.setVisibility((items != null && items.size() > 1) ? VISIBLE : INVISIBLE);
        containerView2.setTag((items != null && items.size() > 1) ? items.get(1) : null);
        containerView3.setVisibility((items != null && items.size() > 2) ? VISIBLE : INVISIBLE);
        containerView3.setTag((items != null && items.size() > 2) ? items.get(2) : null);

        containerView4.setVisibility((items != null && items.size() > 3) ? VISIBLE : INVISIBLE);
        containerView4.setTag((items != null && items.size() > 3) ? items.get(3) : null);
        containerView5.setVisibility((items != null && items.size() > 4) ? VISIBLE : INVISIBLE);
        containerView5.setTag((items != null && items.size() > 4) ? items.get(4) : null);
        containerView6.setVisibility((items != null && items.size() > 5) ? VISIBLE : INVISIBLE);
        containerView6.setTag((items != null && items.size() > 5) ? items.get(5) : null);

        // With no entries every slot has just been hidden, so slot two alone is made visible again
        // to carry the no-data view.
        if (items == null || items.size() == 0) {
            containerView2.setVisibility(VISIBLE);
            containerView2.findViewById(R.id.name_ratio_container).setVisibility(INVISIBLE);
            containerView2.findViewById(R.id.no_data).setVisibility(VISIBLE);
        } else {
            // Restores slot two's name/ratio view and hides the no-data view, undoing an earlier
            // call with empty data.
            containerView2.findViewById(R.id.name_ratio_container).setVisibility(VISIBLE);
            containerView2.findViewById(R.id.no_data).setVisibility(GONE);
            // Only as many entries as there are slots can be shown.
            int size = Math.min(items.size(), nameViews.length);
            for (int i = 0; i < size; i++) {
                // getValueAt returns null only for an index at or past the end of the list.
                SummaryKeyValue key_value = StockFundamentalSector.getValueAt(items, i);
                nameViews[i].setText(key_value == null ? "-" : key_value.getSum_key());
                // A null value shows "-" in place of the ratio.
                String ratioText = (key_value != null && key_value.getSum_value() != null) ?
                        key_value.getSum_value() : "-";
                ratioViews[i].setText(ratioText);
                // An absent entry gets the empty-value color. Otherwise text that starts with '-'
                // gets getFallChangeColor(false) and any other text gets getFallChangeColor(true):
                // "-1.2%" uses false, "3.4%" uses true, and the "-" shown for a null value also
                // uses false.
                ratioViews[i].setTextColor(key_value == null
                        ? themeHelper.getEmptyValueColor()
                        : (ratioText.indexOf("-") == 0 ? themeHelper.getFallChangeColor(false) : themeHelper.getFallChangeColor(true)));
            }
        }
    }

    /**
     * Returns null instead of throwing when index is at or past the end of the list.
     */
    private static SummaryKeyValue getValueAt(List<SummaryKeyValue> list, int index) {
        if (index < list.size()) {
            return list.get(index);
        }
        return null;
    }
}
