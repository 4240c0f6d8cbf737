/*
 * Backs a single-choice list of the user's active portfolios, with one row per portfolio. Each row
 * shows the portfolio's name and a marker view that is visible only when that portfolio already
 * holds the given ticker. Every count and row lookup re-reads getActivePortfolios, so positions
 * stay valid only while that list is unchanged.
 */
package com.talvidor.finance.portfolio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;

public class PortfolioChoiceAdapter extends BaseAdapter {
    private final UserPortfolioList portfolioList;
    private final Integer tickerId;

    public PortfolioChoiceAdapter(UserPortfolioList portfolioList, final Integer tickerId) {
        this.portfolioList = portfolioList;
        this.tickerId = tickerId;
    }

    @Override
    public int getCount() {
        return portfolioList.getActivePortfolios().size();
    }

    public LocalPortfolio getEntry(int position) {
        return portfolioList.getActivePortfolios().get(position);
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is, but the name and the marker visibility are both reset
        // below on every bind, so state from another portfolio does not carry over.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.single_choice_items, viewGroup, false);
        }
        final LocalPortfolio entry = getEntry(i);
        TextView textView = (TextView)view.findViewById(R.id.title);
        textView.setText(entry.getName());
        boolean visible = containsTicker(entry, tickerId);
        view.findViewById(R.id.has_add).setVisibility(visible ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * This is a linear scan of the portfolio's items, and an empty portfolio gives false.
     * Integer.equals compares values rather than object identity, so ids outside the small
     * boxed-Integer cache still match.
     */
    public static boolean containsTicker(final LocalPortfolio entry, final Integer tickerId) {
        for (final PortfolioTickerItem item : entry.getItems()) {
            if (item.tickerId.equals(tickerId)) return true;
        }
        return false;
    }
}
