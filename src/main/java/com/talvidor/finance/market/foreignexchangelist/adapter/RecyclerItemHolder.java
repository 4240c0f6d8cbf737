/*
 * Holds the index and name TextViews of one RecyclerCurrencyAdapter row, found once when the
 * holder is built from the row layout.
 */
package com.talvidor.finance.market.foreignexchangelist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.R;

public class RecyclerItemHolder extends RecyclerView.ViewHolder {

    public TextView indexView;
    public TextView nameView;
    public RecyclerItemHolder(View view){
        super(view);
        indexView = (TextView) view.findViewById(R.id.tv_fel_index);
        nameView = (TextView) view.findViewById(R.id.tv_fel_name);
    }

}
