/*
 * Label list card data: its type code 4 and the observable label list shown in the horizontal
 * label row.
 */
package com.talvidor.finance.information.common.labellist;

import android.databinding.ObservableArrayList;

import com.talvidor.finance.information.common.newscard.NewsModel;

public class LabelModel {
    public static final int LABEL_LIST_CARD_TYPE = 4;
    public ObservableArrayList<NewsModel.NewsLabel> mLabelList = new ObservableArrayList<>();
}
