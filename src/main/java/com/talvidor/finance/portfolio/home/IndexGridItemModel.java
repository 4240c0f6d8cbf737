/*
 * Observable state for one index grid cell: the ticker plus selection and edge flags.
 * IndexGridAdapter.bindItem overwrites notFirst and notLast for each position.
 */
package com.talvidor.finance.portfolio.home;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.TickerTuple;

public class IndexGridItemModel
{
	private static final String TAG = IndexGridItemModel.class.getSimpleName();
	
	public ObservableField<TickerTuple> ticker = new ObservableField<TickerTuple>();

    public ObservableField<Boolean> selected = new ObservableField<Boolean>(false);
    public ObservableField<Boolean> notLast = new ObservableField<Boolean>(true);
    public ObservableField<Boolean> notFirst = new ObservableField<Boolean>(true);
}
