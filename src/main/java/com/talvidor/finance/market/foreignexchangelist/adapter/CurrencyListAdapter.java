/*
 * Builds the rows of the currency picker from FelBean objects. A block of seven default currencies
 * comes first, with the user's stored local currency moved to the top or inserted there. One row
 * follows for each entry of the given name list. defaultNumber marks where the defaults end:
 * getView shows the host label on row 0 and letter headers after the defaults, which sectionLetter
 * decides.
 */
package com.talvidor.finance.market.foreignexchangelist.adapter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.market.foreignexchangelist.bean.FelBean;

import java.util.ArrayList;
import java.util.List;

public class CurrencyListAdapter extends BaseAdapter {
    private List<FelBean> items;//货币列表项
    private List<String> currencyNameList;//货币名称列表
    /**
     * 7 when no stored local symbol exists or it matched a default, 8 when it was prepended
     * as extra.
     */
    public int defaultNumber = 7;// 缺省选项的数量
    private String selectedSymbol = null;

    public CurrencyListAdapter(List<String> currencyNameList) {
        // A null or empty list throws IllegalArgumentException. initDefaultItems must run first
        // because it creates items and sets defaultNumber, which populateItems uses for ids.
        if (currencyNameList!=null && currencyNameList.size()>0){
            initDefaultItems();
            this.currencyNameList = currencyNameList;
            populateItems();
        }else{
            throw new IllegalArgumentException("this felList is invalid ");
        }
    }

    public List<FelBean> getItems() {
        return items;
    }

    public void setItems(List<FelBean> items) {
        this.items = items;
    }

    private void populateItems() {
        Logger.debug("defaultNumber:"+defaultNumber);
        for (int index = 0; index < currencyNameList.size(); index++) {
            String moneyInfo = currencyNameList.get(index);
            // Ids continue after the defaults: with defaultNumber 7, the entry at index 2 gets id
            // 9. This id is separate from the currencyId fetched below.
            int id = index+defaultNumber;
            // "Euro(EUR)" yields "Euro", the name passed to the manager lookups; an entry without
            // "(" is used whole.
            String currencyName = extractName(moneyInfo);
            String currencySymbol = ForeignExchangeManager.getInstance().getCurrencySymbol(currencyName);
            int currencyId = ForeignExchangeManager.getInstance().getCurrencyId(currencyName);
            items.add(new FelBean(id, currencyName, currencySymbol,currencyId));
        }
    }


    /**
     * 提取货币缩写
     * @param moneyInfo
     * @return
     */
    private String extractSymbol(String moneyInfo) {
        // "Euro(EUR)" yields "EUR". Without parentheses both indexOf calls return -1, and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        return moneyInfo.substring(moneyInfo.indexOf("(")+1,moneyInfo.indexOf(")"));
    }
    /**
    *提取货币简称
     */
    private @NonNull String extractName(String moneyInfo) {
        if (moneyInfo.contains("(")){
           return moneyInfo.substring(0,moneyInfo.indexOf("("));
        }
        return moneyInfo;
    }
    /**
     * 初始化默认货币列表，并设置缺省选项的数量
     */
    private void initDefaultItems() {
        Resources res = SystemUtils.getContext().getResources();
        items = new ArrayList<>();
        // Each default bean uses the same number for its id and its currencyId.
        items.add(new FelBean(4, res.getString(R.string.currency_name_usd), res.getString(R.string.currency_symbol_usd),4));
        items.add(new FelBean(234, res.getString(R.string.currency_name_chf), res.getString(R.string.currency_symbol_chf),234));
        items.add(new FelBean(3, res.getString(R.string.currency_name_eur), res.getString(R.string.currency_symbol_ou),3));
        items.add(new FelBean(5, res.getString(R.string.currency_name_jpy), res.getString(R.string.currency_symbol_jpy),5));
        items.add(new FelBean(278, res.getString(R.string.currency_name_aud), res.getString(R.string.currency_symbol_aud),278));
        items.add(new FelBean(7, res.getString(R.string.currency_name_gbp), res.getString(R.string.currency_symbol_gbp),7));
        items.add(new FelBean(8, res.getString(R.string.currency_name_cad), res.getString(R.string.currency_symbol_cad),8));

        // Reads the user's local currency symbol stored under "defaultSymbol".
        String symbol = PreferenceStore.getInstance().getString("defaultSymbol");//得到用户本地货币信息

        //用户本地货币自动添加到7个默认货币之前
        if (!TextUtils.isEmpty(symbol)) {
            // If the stored symbol matches default i, that bean moves to index 0 and the count
            // stays 7. If the last default is reached without a match, a new bean is prepended and
            // the count becomes 8. The breaks end the loop once the list has changed.
            for (int i = 0; i < items.size(); i++) {
                FelBean felBean = items.get(i);
                if (symbol.equals(felBean.getSymbol())) {
                    items.remove(i);//放到首部
                    items.add(0, felBean);//插入首部
                    defaultNumber = 7;
                    break;
                } else if (i == items.size()-1) {
                    defaultNumber = 8;
                    int id = ForeignExchangeManager.getInstance().getCurrencyIdBySymbol(symbol);
                    String currencyName = lookupCurrencyName(symbol,id);
                    items.add(0, new FelBean(id, currencyName , symbol,id));
                    break;
                }
            }
        }
    }

    /**
     * 从资源文件中获取指定symbol的货币名，找不到时按id查询
     *
     * @param symbol
     * @return
     */
    private String lookupCurrencyName(String symbol,int id) {
        String name;
        // The two arrays are read as parallel: the name at index i belongs to the symbol at index
        // i. When no symbol matches, the name comes from the manager by id.
        String[] currencySymbols = SystemUtils.getContext().getResources().getStringArray(R.array.language_currency_symbol);//列出所有货币简称
        String[] currencys = SystemUtils.getContext().getResources().getStringArray(R.array.language_currency);//列出所有货币名称
        for (int i = 0; i < currencySymbols.length; i++) {
            if (currencySymbols[i].equals(symbol)) {
                name = currencys[i];
                return name;
            }
        }
        name = ForeignExchangeManager.getInstance().getCurrencyName(id);
        return name;
    }


    /**
     * 判断该位置是否需要显示字母分组标签，不需要时返回null
     * @param position
     * @return
     */
    private String sectionLetter(int position) {
        // Throws if the symbol is empty. The first list row always returns its own initial.
        String currentSymbol = items.get(position).getSymbol().substring(0,1);
        if (position == defaultNumber){
            return currentSymbol;
        }
        // A later row returns the previous row's initial when the initials differ, and null when
        // they are the same. getView only checks for null.
        String previousSymbol = items.get(position-1).getSymbol().substring(0,1);
        if (!previousSymbol.equals(currentSymbol)) {
            return previousSymbol;
        }
        return null;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CurrencyItemHolder holder;
        // Recycled views already carry their holder in the tag, so inflation and findViewById run
        // only for new views.
        if (convertView == null) {
            convertView = View.inflate(SystemUtils.getActivity(), R.layout.item_fel_recycler, null);
            holder = new CurrencyItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CurrencyItemHolder) convertView.getTag();
        }

        FelBean felBean = items.get(position);
        Logger.debug(felBean.toString());
        // Among the default rows only row 0 shows the host label; with defaultNumber 8 that is the
        // prepended local currency.
        if (position<defaultNumber) {//默认货币
            if (position == 0) {
                holder.indexView.setVisibility(View.VISIBLE);
                holder.indexView.setText(R.string.host_fel);
            } else {
                holder.indexView.setVisibility(View.GONE);
            }
        }else if(position >= defaultNumber){
            String header = sectionLetter(position);
            // The header shows when a row's initial differs from the row above, and its text is
            // always this row's initial: for "CAD" followed by "DKK", the DKK row shows "D".
            holder.indexView.setVisibility(header!=null ? View.VISIBLE : View.GONE);
            String symBol = felBean.getSymbol().substring(0,1);
            holder.indexView.setText(symBol);//位置标签
        }

        holder.nameView.setText(felBean.getFelName());
        holder.symbolView.setText("("+felBean.getSymbol()+")");

        return convertView;
    }
}
