/*
 * Backs a dropdown that lists the user's active portfolios other than the holding portfolio passed
 * in, with one row per portfolio showing its name. Count and item lookups each call
 * getActivePortfoliosExcept afresh, so they agree only while the portfolio list is unchanged
 * between calls.
 */
package com.talvidor.finance.portfolio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;

public class PortfolioDropdownAdapter extends BaseAdapter {
    private LocalPortfolio holding;
    private Context context;
    private final UserPortfolioList portfolio;

    public PortfolioDropdownAdapter(Context context, UserPortfolioList portfolio, LocalPortfolio holding) {
        this.context = context;
        this.portfolio = portfolio;
        this.holding = holding;
    }

    @Override
    public int getCount()
    {
        return portfolio.getActivePortfoliosExcept(holding).size();
    }

    @Override
    public Object getItem(int position)
    {
        return portfolio.getActivePortfoliosExcept(holding).get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused, and only its name text is replaced.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.portfolio_dropdown_item, viewGroup, false);
        }
        TextView textView = (TextView)view.findViewById(R.id.portfolio_dropdown_name);
        textView.setText(((LocalPortfolio)getItem(position)).getName());
        return view;
    }
}
