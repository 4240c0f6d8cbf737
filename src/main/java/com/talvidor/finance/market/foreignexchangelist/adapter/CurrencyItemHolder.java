/*
 * Caches the three TextViews of one list row, so CurrencyListAdapter finds them once per inflated
 * view and reuses them through the view's tag.
 */
package com.talvidor.finance.market.foreignexchangelist.adapter;

import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.R;

public class CurrencyItemHolder {
    public TextView indexView;
    public TextView nameView;
    public TextView symbolView;
    /**
     * convertView must come from the row layout that holds these ids, or findViewById leaves the
     * fields null.
     */
    public CurrencyItemHolder(View convertView){
        indexView = (TextView) convertView.findViewById(R.id.tv_fel_index);
        nameView = (TextView) convertView.findViewById(R.id.tv_fel_name);
        symbolView = (TextView) convertView.findViewById(R.id.tv_fel_symbol);
    }
}
