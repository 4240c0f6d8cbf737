/*
 * Reacts to filter or sort changes on the portfolio page. For a sort change it resets the header
 * titles and sets the arrow icons of the price column and of the value/gain column to the active
 * direction. For any change it rebuilds the ticker list from the new state and refreshes.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.filter.FilterSortState;
import com.talvidor.finance.portfolio.filter.OptionCycler;

class SortChangeListener implements FilterSortState.OnChangeListener {
    final PortfolioPageFragment fragment;

    SortChangeListener(PortfolioPageFragment portfoliopagefragment) {
        fragment = portfoliopagefragment;
    }

    @Override
    public void onChanged(FilterSortState filtersortstate, FilterSortState.ChangeType changetype) {
        int normalIcon = R.drawable.ic_sort_normal;
        int sort = filtersortstate.getSort();
        if(changetype == FilterSortState.ChangeType.Sort) {
            String label = fragment.getString(R.string.current_price);
            fragment.presenter.title.set(label);
            int icon;
            int subtitleResId;
            // Only the two price options mark the price column; any other sort leaves it at the
            // neutral icon.
            if(sort == OptionCycler.OPTION_PRICE_DESC)
                icon = R.drawable.ic_arrow_desc;
            else
            if(sort == OptionCycler.OPTION_PRICE_ASC)
                icon = R.drawable.ic_arrow_asc;
            else
                icon = R.drawable.ic_sort_normal;
            fragment.binding.ratioSortIcon.setImageResource(icon);
            // The subtitle shows either price-change or ratio-change wording, following the
            // category's isShowDiffPrice setting.
            if(fragment.presenter.category.isShowDiffPrice())
                subtitleResId = R.string.updown_price;
            else
                subtitleResId = R.string.updown_ratio;
            label = fragment.getString(subtitleResId);
            // Value and gain sorts share the second arrow. For example, OPTION_GAIN_ASC gives
            // ic_arrow_asc here and ic_sort_normal on the price column.
            if(sort == OptionCycler.OPTION_VALUE_DESC || sort == OptionCycler.OPTION_GAIN_DESC)
                icon = R.drawable.ic_arrow_desc;
            else
            if(sort == OptionCycler.OPTION_VALUE_ASC || sort == OptionCycler.OPTION_GAIN_ASC)
                icon = R.drawable.ic_arrow_asc;
            else
                icon = normalIcon;
            fragment.binding.sortArrow.setImageResource(icon);
            fragment.presenter.subtitle.set(label);
        }
        fragment.rebuildTickers(filtersortstate);
        fragment.refresh();
    }
}
