package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.willremove.entity.SummaryKeyValue;
import com.talvidor.finance.willremove.entity.SummaryList;

import java.util.List;

public class StockFundamentalKVContainer extends LinearLayout {
    /**
     * Read by setData to pick the row layout for every entry, so it must be non-null before rows
     * are built.
     */
    private SummaryList.SummaryType summaryType;
    private TextView titleView;
    private View emptyPlaceholder;

    public StockFundamentalKVContainer(Context context) {
        super(context);
    }

    public StockFundamentalKVContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockFundamentalKVContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        emptyPlaceholder = findViewById(R.id.empty_value_placeholder);
        titleView = findViewById(R.id.title);
    }

    public void setType(SummaryList.SummaryType type) {
        summaryType = type;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The rows of an earlier call are removed first. Null, a null list or an empty list then only
     * shows the placeholder and returns early, leaving the title as it was.
     */
    public void setData(SummaryList summaryList) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // Only StockFundamentalKVItem children are removed, so the title, the placeholder and
            // any other static children stay. Walking from the last index down keeps the remaining
            // indices valid as views are removed.
            if (getChildAt(i) instanceof StockFundamentalKVItem) removeViewAt(i);
        }
        if (summaryList == null || summaryList.getFl() == null || summaryList.getFl().size() == 0) {
            emptyPlaceholder.setVisibility(View.VISIBLE);
            return;
        } else {
            emptyPlaceholder.setVisibility(View.GONE);
        }

        final SummaryList.SummaryType type = summaryType;
        titleView.setText(summaryList.getTitle());

        List<SummaryKeyValue> items = summaryList.getFl();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for(SummaryKeyValue keyValue : items) {
            // Company brief and officers/directors summaries use the brief row layout, and every
            // other type uses the common one. Inflating with attachToRoot false returns the row's
            // root view, which must be a StockFundamentalKVItem for the cast. It is then added
            // with the layout params that inflation gave it.
            StockFundamentalKVItem item = (StockFundamentalKVItem) ((type.isCompanyBrief() || type.isOfficersDirectors())
                    ? inflater.inflate(R.layout.stock_fundamental_brief_item, this, false)
                    : inflater.inflate(R.layout.stock_fundamental_common_item, this, false));
            item.setTitleContent(keyValue);
            addView(item, item.getLayoutParams());
        }
    }
}
