/*
 * Callbacks for picking a portfolio, closing the drawer, and opening market or news.
 */
package com.talvidor.finance.main;

public interface MainNavigationListener {

    void onPortfolioPicked();

    void closeDrawer();

    void openMarket();

    void openNews();

}
