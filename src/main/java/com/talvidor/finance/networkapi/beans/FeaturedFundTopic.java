/*
 * A featured fund topic with text, images, linked ticker tuples and change ratio. imageUrl and
 * changeRatioType are ObservableFields, so bound views refresh when they are set.
 */
package com.talvidor.finance.networkapi.beans;

import android.databinding.ObservableField;

import java.util.ArrayList;

public class FeaturedFundTopic {
    public Integer id;
    public String name;
    public String summary;
    public ObservableField<String> imageUrl;
    public String mainImageUrl;
    public String content;
    public ArrayList<TickerTuple> tickerTupleList;
    public String changeRatio;
    public ObservableField<Integer> changeRatioType;
}
