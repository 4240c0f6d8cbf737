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
        int i = R.drawable.ic_sort_normal;
        int l = filtersortstate.getSort();
        if(changetype == FilterSortState.ChangeType.Sort) {
            String s = fragment.getString(R.string.current_price);
            fragment.presenter.title.set(s);
            int j;
            int k;
            if(l == OptionCycler.OPTION_PRICE_DESC)
                j = R.drawable.ic_arrow_desc;
            else
            if(l == OptionCycler.OPTION_PRICE_ASC)
                j = R.drawable.ic_arrow_asc;
            else
                j = R.drawable.ic_sort_normal;
            fragment.binding.ratioSortIcon.setImageResource(j);
            if(fragment.presenter.category.isShowDiffPrice())
                k = R.string.updown_price;
            else
                k = R.string.updown_ratio;
            s = fragment.getString(k);
            if(l == OptionCycler.OPTION_VALUE_DESC || l == OptionCycler.OPTION_GAIN_DESC)
                j = R.drawable.ic_arrow_desc;
            else
            if(l == OptionCycler.OPTION_VALUE_ASC || l == OptionCycler.OPTION_GAIN_ASC)
                j = R.drawable.ic_arrow_asc;
            else
                j = i;
            fragment.binding.sortArrow.setImageResource(j);
            fragment.presenter.subtitle.set(s);
        }
        fragment.rebuildTickers(filtersortstate);
        fragment.refresh();
    }
}
