/*
 * A RecyclerView adapter for the currency list. items starts empty and gets one row per
 * "Name(SYM)" entry, with ids starting at headerThreshold. Binding treats positions below
 * headerThreshold as default rows: row 0 shows the host label and each row shows name(symbol).
 * Later rows show the name alone, with a letter header decided by needsSectionHeader.
 */
package com.talvidor.finance.market.foreignexchangelist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.market.foreignexchangelist.bean.FelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row after the defaults gets a letter header when its initial differs from the row above it.
 */
public class RecyclerCurrencyAdapter extends RecyclerView.Adapter {

    private List<FelBean> items;//货币列表项
    /**
     * Positions 0 to 7 are bound as default rows, and list ids start at 8.
     */
    private int headerThreshold = 8;// 缺省选项的数量
    /**
     * Set by needsSectionHeader to the initial of the last row given a header.
     */
    private String lastSection = null;
    private List<String> currencyNameList;//货币名称列表


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * A null or empty list throws IllegalArgumentException. initItems must run before
     * populateItems, which appends to items.
     */
    public RecyclerCurrencyAdapter(List<String> currencyNameList) {
        super();
       if (currencyNameList!=null && currencyNameList.size()>0){
           initItems();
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
        for (int index = 0; index < currencyNameList.size(); index++) {
            // The entry at index 0 gets id 8, index 1 gets id 9, and so on.
            int id = headerThreshold+index;
            // Each "Name(SYM)" entry becomes a row named by the whole entry, with SYM as its symbol.
            items.add(new FelBean(id, currencyNameList.get(index), extractSymbol(currencyNameList.get(index)), null));
        }
    }


    /**
     * 提取货币缩写
     * @param moneyInfo
     * @return
     */
    private String extractSymbol(String moneyInfo) {
        // "Dollar(USD)" yields "USD". Every entry passes through here, so each one needs both
        // parentheses, or substring throws StringIndexOutOfBoundsException.
        return moneyInfo.substring(moneyInfo.indexOf("(")+1,moneyInfo.indexOf(")"));
    }

    /**
     * 初始化列表
     */
    private void initItems() {
        SystemUtils.getContext().getResources();
        items = new ArrayList<>();
    }

    public RecyclerItemHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context and no parent.
        View convertView = View.inflate(SystemUtils.getContext(), R.layout.item_fel_recycler, null);
        return new RecyclerItemHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerItemHolder viewHolder = (RecyclerItemHolder) holder;
        FelBean felBean = items.get(position);
        if (position < headerThreshold) {//默认货币
            if (position == 0) {
                viewHolder.indexView.setVisibility(View.VISIBLE);
                viewHolder.indexView.setText(R.string.host_fel);
            } else {
                viewHolder.indexView.setVisibility(View.GONE);
            }
            // Default rows show the name with the symbol in parentheses. List rows show the name
            // alone, which already contains its symbol from populateItems.
            viewHolder.nameView.setText(felBean.getFelName()+"("+felBean.getSymbol()+")");
        }else if(position >= headerThreshold){
            boolean havHeader = needsSectionHeader(position);
            viewHolder.indexView.setVisibility(havHeader ? View.VISIBLE : View.GONE);
            String symBol = felBean.getSymbol().substring(0,1);
            viewHolder.indexView.setText(symBol);//位置标签
            viewHolder.nameView.setText(felBean.getFelName());
        }

    }

    /**
     * 判断是否有必要显示section的字母
     * @param position
     * @return
     */
    private boolean needsSectionHeader(int position) {
        // For example, "CAD" after "AUD" returns true, while "CHF" after "CAD" returns false.
        // Binds happen in scroll order, so lastSection reflects the most recent bind rather than
        // list order.
        String currentSymbol = items.get(position).getSymbol().substring(0,1);
        boolean haveNext = false;
        if (position == headerThreshold){
            lastSection = currentSymbol;
            haveNext = true;
        }else{
            String previousSymbol = items.get(position-1).getSymbol().substring(0,1);
            if (!currentSymbol.equals(previousSymbol)) {
                haveNext = true;
                lastSection = currentSymbol;
            }
        }

        return haveNext;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
