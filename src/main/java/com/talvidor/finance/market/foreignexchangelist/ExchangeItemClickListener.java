/*
 * Handles a tap on a currency row. It reads the tapped FelBean from the activity's adapter,
 * resolves source and target ids through ForeignExchangeManager and fetches their rate. It then
 * either shows a toast or hands the choice back through activity.returnSelection. It reads the
 * activity's package-private adapter, otherName and onlySelectCurrency fields, which onCreate
 * fills before the listener is attached.
 */
package com.talvidor.finance.market.foreignexchangelist;

import android.view.View;
import android.widget.AdapterView;

import com.talvidor.finance.R;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.market.foreignexchangelist.bean.FelBean;
import com.talvidor.finance.utils.ToastUtils;

import java.math.BigDecimal;

class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
    final ForeignExchangeListActivity activity;

    ExchangeItemClickListener(ForeignExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FelBean felBean = activity.adapter.getItems().get(position);
        String symbol = felBean.getSymbol();
        Integer fromCurrencyId = -1;
        Integer toCurrencyId = -1;
        // In normal mode otherName is a currency name that is first converted to a symbol; in
        // select-only mode otherName is already used as a symbol.
        if (!activity.onlySelectCurrency) {
            String otherSymbol = ForeignExchangeManager.getInstance().getCurrencySymbol(activity.otherName);
            fromCurrencyId = ForeignExchangeManager.getInstance().getCurrencyIdBySymbol(otherSymbol);
        } else {
            fromCurrencyId = ForeignExchangeManager.getInstance().getCurrencyIdBySymbol(activity.otherName);
        }
        toCurrencyId = ForeignExchangeManager.getInstance().getCurrencyIdBySymbol(symbol);
        String felName = activity.adapter.getItems().get(position).getFelName();
        // The rate is fetched before validation, so it is looked up even when an id is -1.
        BigDecimal exchangeRate = ForeignExchangeManager.getInstance().getExchangeRate(fromCurrencyId, toCurrencyId);
        // Both checks apply only outside select-only mode; in select-only mode the selection is
        // returned even with an id of -1 or a zero rate.
        if (!activity.onlySelectCurrency && (fromCurrencyId == -1 || toCurrencyId == -1)) {
            ToastUtils.makeText(activity.getString(R.string.network_error)).show();
        } else if (exchangeRate.compareTo(new BigDecimal(0)) == 0 && !activity.onlySelectCurrency) {
            ToastUtils.makeText(activity.getString(R.string.no_changeRate_tip)).show();
        } else {
            activity.returnSelection(symbol, felName, exchangeRate, toCurrencyId);
        }
    }
}
