/*
 * Requests a stock's financial statements and holds the views that show them. loadStatements
 * starts the network call and keeps it in request, and a non-null request is what isLoaded and
 * isLoading report. cancelRequest and detaching from the window cancel the call and clear it. The
 * to...Items helpers sort each statement list and turn it into chart points labelled by year and
 * quarter, reading empty values as zero.
 */
package com.talvidor.finance.stocks.financials;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FragmentFinancialsBinding;
import com.talvidor.finance.networkapi.beans.FinanceCashFlowStatementBase;
import com.talvidor.finance.networkapi.beans.FinanceDebtStatementBase;
import com.talvidor.finance.networkapi.beans.FinanceIncomeStatementBase;
import com.talvidor.finance.networkapi.beans.FinanceStatementsBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.views.FinanceBarChartView;
import com.talvidor.finance.views.FinanceLineChartView;
import com.talvidor.finance.views.model.CashFlowUnit;
import com.talvidor.finance.views.model.ChartBarData;
import com.talvidor.finance.widget.Refreshable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StockFinanceLinearLayout extends LinearLayout implements Refreshable {

	private TickerTuple ticker;
	View errorView;
	View loadingContainer;
	retrofit2.Call request;
	View contentView;
	
	FinanceBarChartView incomeChart, debtChart;
	FinanceLineChartView cashFlowChart;
	
	FinanceItemsViewModel helper = new FinanceItemsViewModel();
	
	/**
	 * Bound to the main looper, so work posted here runs on the UI thread. onDetachedFromWindow
	 * removes the refresh task from it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());


	public StockFinanceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public StockFinanceLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StockFinanceLinearLayout(Context context) {
		super(context);
	}
	
	public void setTickerInfo(TickerTuple ticker) {
		this.ticker = ticker;
	}
	
	FragmentFinancialsBinding binding;
	
	public void loadStatements(FragmentFinancialsBinding binding) {
		
		// Only the first binding passed in is kept. Later calls, including load(), which passes
		// back the stored binding, leave it unchanged.
		if (this.binding == null) {
			this.binding = binding;
		}
		
		// Requires a ticker set through setTickerInfo. The stored call is what makes isLoaded
		// return true.
		request = SecuritiesAppApi.getStockFinance(String.valueOf(ticker.tickerId), 5, 5, 5, new FinanceStatementsListener(this));
	}
	
	public void cancelRequest() {
		// Clearing request after cancelling makes isLoaded false, so a later load can start again.
		if (request != null) {
			request.cancel();
			request = null;
		}
	}
	
	final List<ChartBarData> toIncomeItems(FinanceStatementsBase statements) {
		List<ChartBarData> chartBarData = new ArrayList<>();

		List<FinanceIncomeStatementBase> incomeStatements = statements.getIncomeStatements();
		// Sorts the list in place by the bean's natural order, and the chart points follow that
		// order. The list must be non-null.
		Collections.sort(incomeStatements);
		for (FinanceIncomeStatementBase incomeStatement : incomeStatements) {
			// Each point pairs total revenue with net income. A value of "1250.5" becomes 1250.5
			// and an empty one becomes 0; text that BigDecimal cannot parse throws
			// NumberFormatException.
			chartBarData.add(
					new ChartBarData(
							new BigDecimal(valueOrZero(incomeStatement.totalRevenue)).doubleValue(),
							new BigDecimal(valueOrZero(incomeStatement.netIncome)).doubleValue(),
							formatQuarter(incomeStatement.reportTime))
			);
		}

		return chartBarData;
	}

	final List<ChartBarData> toDebtItems(FinanceStatementsBase statements) {
		List<ChartBarData> chartBarData = new ArrayList<>();

		List<FinanceDebtStatementBase> debtStatements = statements.getDebtStatements();
		Collections.sort(debtStatements);
		for (FinanceDebtStatementBase debtStatement : debtStatements) {
			// Pairs total assets with total debt for each report, parsed the same way as the
			// income points.
			chartBarData.add(new ChartBarData(
					new BigDecimal(valueOrZero(debtStatement.totalAssets)).doubleValue(),
					new BigDecimal(valueOrZero(debtStatement.totalDebt)).doubleValue(),
					formatQuarter(debtStatement.reportTime)));
		}

		return chartBarData;
	}

	final List<CashFlowUnit> toCashFlowItems(FinanceStatementsBase statements) {
		List<CashFlowUnit> chartBarData = new ArrayList<>();

		List<FinanceCashFlowStatementBase> cashFlowStatements = statements.getCashFlowStatements();
		Collections.sort(cashFlowStatements);
		for (FinanceCashFlowStatementBase cashFlowStatement : cashFlowStatements) {
			// Each unit carries operating, investing and financing cash flow in that order. Net
			// cash change is not charted.
			chartBarData.add(new CashFlowUnit(
					new BigDecimal(valueOrZero(cashFlowStatement.cfoa)).doubleValue(),
					new BigDecimal(valueOrZero(cashFlowStatement.cfia)).doubleValue(),
					new BigDecimal(valueOrZero(cashFlowStatement.cffa)).doubleValue(),
					formatQuarter(cashFlowStatement.reportTime)));
		}

		return chartBarData;
	}
	
	/**
	 * Calendar months count from 0, so month / 3 puts January to March in 0. A report in August
	 * has MONTH 7, and 7 / 3 + 1 = 3 gives the year followed by Q3. The default time zone decides
	 * the month of a time near a boundary.
	 */
	private String formatQuarter(Date reportTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(reportTime);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		return String.valueOf(year) + "Q" + String.valueOf((month / 3) + 1);
	}
	
	public boolean isLoaded() {
		return request != null;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Removing the task and cancelling the request before detach leaves nothing queued or in
		// flight for a layout that is off screen.
		handler.removeCallbacks(refreshRunnable);
		cancelRequest();
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		errorView = findViewById(R.id.load_error_view);
		loadingContainer = findViewById(R.id.loading_progress_container);
		contentView = findViewById(R.id.stock_finance_view);
		errorView.setOnClickListener(new LayoutRetryClickListener(this));
		
		incomeChart = (FinanceBarChartView) findViewById(R.id.income_report_chart);
		debtChart = (FinanceBarChartView) findViewById(R.id.debt_report_chart);
		cashFlowChart = (FinanceLineChartView) findViewById(R.id.cash_flow_report_chart);
	}

	@Override
	public boolean isLoading() {
		return isLoaded();
	}

	@Override
	public void load() {
		loadStatements(binding);
	}

	@Override
	public void cancel() {
		cancelRequest();
	}

	private final Runnable refreshRunnable = new StockFinanceRefreshTask(this);
	
    // Dispatches touch events to child views as usual.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    
    private String valueOrZero(String value) {
    	// Null and empty strings both become "0", so BigDecimal always receives a numeric string
    	// here.
    	return TextUtils.isEmpty(value) ? "0" : value;
    }
}
