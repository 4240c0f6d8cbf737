/*
 * Full-screen landscape chart screen for one ticker. onCreate reads the ticker JSON and the
 * starting tab from the intent into a StockMainViewLand. finish() returns the current tab's
 * request type under EXTRA_SELECTED_TAB with RESULT_OK, which TickerActivity.onActivityResult
 * reads. UserPollTimer is resumed and paused together with this activity.
 */
package com.talvidor.finance.stocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talvidor.finance.BaseActivity;
import com.talvidor.finance.R;
import com.talvidor.finance.chart.base.ChartFactory;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.i.UserPollTimer;
import com.talvidor.finance.stocks.views.StockMainViewLand;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.TickerChartTab;

public class StockLandActivity extends BaseActivity {

    public static final String EXTRA_STOCK_INFO                 = "STOCK_INFO";
    public static final String EXTRA_SELECTED_TAB               = "SELECTED_TAB";

    private StockMainViewLand mainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call and the fullscreen
        // flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.stock_main_view_land);
        getWindow().setBackgroundDrawableResource(R.color.white);
        mainView = (StockMainViewLand) findViewById(R.id.main_view);

        // Needs mainView, so it runs after the layout is set and the view is found.
        applyIntent(getIntent());
        mainView.setTickerRealTime(ChartFactory.getExchangeProvider());
        mainView.pauseCharts();
    }

    @Override
    protected void onDestroy() {
        mainView.setRestorationOption(UserProfile.getCurrentUser()
                                                 .getIntValue("market_rights"));
        mainView.resumeCharts();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserPollTimer.getInstance()
                     .onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserPollTimer.getInstance()
                     .onPause();
    }

    private void applyIntent(Intent intent) {
        // The EXTRA_STOCK_INFO string is JSON parsed back into a TickerTuple.
        TickerTuple tuple = TickerTuple.fromJson(intent.getStringExtra(EXTRA_STOCK_INFO));
        mainView.setTickerInfo(tuple);
        // Opens tab 0 when the intent has no EXTRA_SELECTED_TAB.
        mainView.setCurrentTab(intent.getIntExtra(EXTRA_SELECTED_TAB, 0));
    }

    private int getCurrentTabRequestType() {
        TickerChartTab current = mainView.getCurrentTab();
        // Returns 0 when the view has no current tab, which matches the default TickerActivity
        // uses when reading the result.
        return (current == null) ? 0 : current.getRequestType();
    }

    @Override
    public void finish() {
        mainView.release();
        // Writes the result into the launching intent itself and returns it. The value is a
        // request type that the caller passes to setCurrentTab.
        setResult(RESULT_OK, getIntent().putExtra(EXTRA_SELECTED_TAB, getCurrentTabRequestType()));
        super.finish();
    }

}
