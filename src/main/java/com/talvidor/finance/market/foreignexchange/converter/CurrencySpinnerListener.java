/*
 * Pushes a spinner's selected position into the exchange view model. The model comes from the
 * spinner's tag, set by initSpinner, and the spinner's id decides whether sourceSelection or
 * targetSelection is updated.
 */
package com.talvidor.finance.market.foreignexchange.converter;

import android.view.View;
import android.widget.AdapterView;

import com.talvidor.finance.R;

final class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> t, View v, int position, long id) {
        ExchangeViewModel model = (ExchangeViewModel)t.getTag();
        // Spinners without a model tag, or with any other id, are ignored.
        if (null != model){
            if ( t.getId()== R.id.source_currency_id && null != model.sourceSelection){
                model.sourceSelection.set(Integer.valueOf(position));
            } else if (t.getId() == R.id.target_currency_id && null != model.targetSelection){
                model.targetSelection.set(Integer.valueOf(position));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> t) {
    }
}
