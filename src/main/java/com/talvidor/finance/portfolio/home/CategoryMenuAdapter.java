/*
 * Fills the rows of the category dropdown by reading the type id list and the per-type ticker
 * lists from the portfolio page on every call. As a result, the menu shows whatever the page holds
 * at that moment. getCount and getItem index that list directly. getView inflates or recycles a
 * single-line dropdown row, labels it with the category name and its ticker count, and colours it
 * by whether the page reports that type as selected.
 */
package com.talvidor.finance.portfolio.home;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.gain.PortfolioPageFragment;
import com.talvidor.finance.widget.ResourceManager;

import java.util.List;

public class CategoryMenuAdapter extends BaseAdapter {
    private PortfolioPageFragment portfolio;

    public CategoryMenuAdapter(PortfolioPageFragment presenter) {
        this.portfolio = presenter;
    }


    @Override
    public int getCount() {
        return portfolio.getTypeIdList().size();
    }

    @Override
    public Object getItem(int position) {
        return portfolio.getTypeIdList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The label is the type's name followed by its ticker count in parentheses; a type holding 3
     * tickers gives the name plus "(3)".
     */
    private String categoryLabel(int type) {
        List items = portfolio.getTickersForType(type);
        return PortfolioPageFragment.getTypeName(type)  + "(" + items.size() + ")";
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int categoryId = 0;
        TextView text;
        // A row is inflated only when no recycled view is offered. Its text size is set once here
        // in pixels from the dimension resource, and the TextView is kept in the tag so recycled
        // rows skip the findViewById lookup.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(
                    R.layout.support_simple_spinner_dropdown_item, parent, false);

            // Set up holder.
            categoryId = portfolio.getTypeIdList().get(position);

            text = (TextView) convertView.findViewById(android.R.id.text1);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimensionPixelSize(R.dimen.text_size_body_1));
            holder = new ViewHolder(categoryId, text);
            convertView.setTag(holder);
        } else {
            // A recycled row's holder may come from another position, so the category id is read
            // again for the current position.
            holder = (ViewHolder) convertView.getTag();
            text = holder.textView;
            categoryId = portfolio.getTypeIdList().get(position);
        }

        // Selection state and colour are applied again on every bind, so a reused row does not
        // keep the previous position's highlight.
        boolean selected = portfolio.isSelectedType(portfolio.getTypeIdList().get(position));
        text.setSelected(selected);
        text.setTextColor(ResourceManager.getInstance().getThemeAttrColor(selected ? R.attr.c503 : R.attr.portfolioMenuTextColorNormal));

        text.setText(categoryLabel(categoryId));
        return convertView;
    }

    /**
     * Kept as the row view's tag so a recycled row can reach its TextView directly.
     */
    private class ViewHolder {
        private final Integer categoryId;
        private final TextView textView;

        ViewHolder(Integer categoryId, TextView textView) {
            this.categoryId = categoryId;
            this.textView = textView;
        }
    }
}
