/*
 * Headline card data: its type code 1 and the observable headline list that the slider binding
 * reads.
 */
package com.talvidor.finance.information.common.headlinecard;

import android.databinding.ObservableArrayList;

public class HeadlineModel {
    public static final int HEADLINE_CARD_TYPE = 1;

    public static class Headline {
        public Integer newsId;
        public String title;
        public String mainPic;
        public String outLink;
        public String summary;
        public String regionId;
    }

    public ObservableArrayList<Headline> mHeadlineList = new ObservableArrayList<>();
}
