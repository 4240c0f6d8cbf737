/*
 * List adapter over the active portfolios that shows each portfolio's name and marks those that
 * already hold a given ticker. A row shows the mark and is made clickable only when its portfolio
 * contains the selected ticker id.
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

public class SingleChoiceAdapter extends BaseAdapter {
    private final Integer selectedTickerId;
    private final UserPortfolioList dataHolder;

    public SingleChoiceAdapter(UserPortfolioList dataHolder, Integer selectedTickerId) {
        this.dataHolder = dataHolder;
        this.selectedTickerId = selectedTickerId;
    }

    @Override
    public int getCount() {
        return dataHolder.getActivePortfolios().size();
    }

    public LocalPortfolio getItemAt(int position) {
        return dataHolder.getActivePortfolios().get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only the title, the mark and clickability are
        // rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_choice_items, parent, false);
        }

        LocalPortfolio portfolio = getItemAt(position);
        TextView textView = (TextView) convertView.findViewById(R.id.title);
        textView.setText(portfolio.getName());

        boolean hasAdd = containsTicker(portfolio, selectedTickerId);
        convertView.findViewById(R.id.has_add).setVisibility(hasAdd ? View.VISIBLE : View.GONE);
        convertView.setClickable(hasAdd);
        return convertView;
    }

    /**
     * Linear scan of the portfolio's items, so an empty portfolio gives false. Integer.equals
     * compares values, so different Integer objects with the same number match, and a null
     * tickerID never matches.
     */
    private static boolean containsTicker(LocalPortfolio portfolio, Integer tickerID) {
        for (PortfolioTickerItem item : portfolio.getItems()) {
            if (item.tickerId.equals(tickerID)) {
                return true;
            }
        }
        return false;
    }
}
