/*
 * Fixed integer ids for the data binding variables, one constant per variable name, numbered
 * densely from zero in alphabetical order of the names.
 */
package com.talvidor.finance;

/**
 * Ids of the data binding variables. Each id is the position of its name in DataBinderMapper's
 * table (convertBrIdToString), and the binding classes pass the same numbers to setVariable and
 * notifyPropertyChanged.
 */
public class BR {
    /**
     * Id 0 stands for all properties at once, so notifyPropertyChanged with it refreshes every
     * bound expression instead of a single one.
     */
    public static final int _all = 0;
    /**
     * Inserting a name here shifts every later id, so the mapper's string table must change in the
     * same step or ids and names stop matching.
     */
    public static final int adViewModel = 1;
    public static final int bulletinmodel = 2;
    public static final int callback = 3;
    public static final int childModel = 4;
    public static final int colorModel = 5;
    public static final int eventmodel = 6;
    public static final int eventviewmodel = 7;
    public static final int exchangeCardModel = 8;
    public static final int exchangeCardViewModel = 9;
    public static final int featuredTopicModel = 10;
    public static final int featuredTopicViewModel = 11;
    public static final int financeCalendarModel = 12;
    public static final int gain = 13;
    public static final int globalParameters = 14;
    public static final int indicesListTickerCardModel = 15;
    public static final int indicesListTickerCardViewModel = 16;
    public static final int isMiniCard = 17;
    public static final int isRedRefersToUp = 18;
    public static final int isShowActionBar = 19;
    public static final int istockmodel = 20;
    public static final int listTickerCardModel = 21;
    public static final int listTickerCardViewModel = 22;
    public static final int menuItemModel = 23;
    public static final int model = 24;
    public static final int navigationViewCallBack = 25;
    public static final int onClickListener = 26;
    public static final int profileModel = 27;
    public static final int profileViewModel = 28;
    public static final int regionModel = 29;
    public static final int remindModel = 30;
    public static final int remindViewModel = 31;
    public static final int sectorCardModel = 32;
    public static final int sectorCardViewModel = 33;
    public static final int sectorDetailModel = 34;
    public static final int sectorDetailViewModel = 35;
    public static final int sectorItemModel = 36;
    public static final int sectorSummaryModel = 37;
    public static final int selectionModel = 38;
    public static final int settingsModel = 39;
    public static final int settingsViewModel = 40;
    public static final int ticker = 41;
    /**
     * This is the highest id, so the mapper's table needs an entry for every id from 0 to 42,
     * which is 43 entries in all.
     */
    public static final int viewModel = 42;
}
