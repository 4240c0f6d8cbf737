/*
 * Builds the form for adding or editing one trade record in a portfolio. A static factory checks
 * login, fills a PortfolioEditViewModel and marks edit mode, and onCreateView copies that model
 * into the inputs before attaching listeners. Separate listener classes keep a back-reference to
 * this fragment and call its package-level methods; together they keep viewModel.portfolio in step
 * with the inputs and recompute the commission after every price, amount, ratio or mode change.
 * Submitting or deleting starts one network call, held in pendingCall until handleResult or
 * onDestroyView drops it, and a success posts a PortfolioChangeEvent.
 */
package com.talvidor.finance.portfolio.gain;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.databinding.AddOrEditTradingBinding;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.binding.PortfolioEditViewModel;
import com.talvidor.finance.portfolio.binding.TradingItemViewModel;
import com.talvidor.finance.portfolio.events.PortfolioChangeEvent;
import com.talvidor.finance.search.SearchActivity;
import com.talvidor.finance.usercenter.login.LoginFragment;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.views.datepicker.DatePicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 添加或编辑交易流水单
 */
public class AddOrEditTradingFragment extends BaseFragment{

    private String extraText;
    /**
     * Both are read directly by the listener classes in this package. viewModel is assigned only
     * in createWithPositions, so a fragment built with the bare constructor has none and cannot
     * create its view.
     */
    AddOrEditTradingBinding binding;
    PortfolioEditViewModel viewModel;
    //最外面已有的持仓品种
    List<PortfolioTickerItem> portfolioPositions = new ArrayList<>();

    /**
     * Request started by sendOperation; handleResult clears it and onDestroyView cancels it.
     */
    private retrofit2.Call pendingCall;
    /**
     * Kept so handleResult can post the PortfolioChangeEvent with the operation that was actually
     * sent.
     */
    private PortfolioChangeEvent.ChangeType pendingOperation;
    /**
     * Ticker to preselect in the ticker spinner; updateCurrencySymbol compares it with each
     * position's ticker id.
     */
    private Integer selectedTickerId;
    /**
     * Set by newInstance, which also copies it into viewModel.portfolio.portfolioId.
     */
    public String portfolioId;
    private TickerTuple selectedTicker;
    /**
     * Fallbacks for the step buttons when the price or amount text does not parse.
     */
    private final String defaultPrice = "10"; //default price
    private final String defaultAmount = "100"; //default amount
    private final String defaultRatio = "5";
    /**
     * Stops showDatePicker from opening a second picker; DatePickListener clears it on select or
     * cancel.
     */
    boolean dateDialogShowing;
    /**
     * True when a factory received a non-null trade item; it disables the portfolio and ticker
     * spinners and shows the close button.
     */
    boolean isEditMode;



    /**
     * The inputs are filled before the text watchers are attached near the end, so the initial
     * setText calls do not trigger recomputation. After that the observables are synced from the
     * inputs once and the commission is computed.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_or_edit_trading, container, false);
        binding.setViewModel(viewModel);
        binding.sideSpinner.setOnItemSelectedListener(new PortfolioSpinnerListener(this));
        binding.sideSpinner.setEnabled(!isEditMode);

        binding.setListener(clickListener);
        binding.closeButton.setVisibility(isEditMode ? View.VISIBLE : View.GONE);


        // typeObservable holds the commission mode (0 fixed amount, 1 per mille, otherwise per
        // ten-thousand, as getCommissionRatio reads it) and also serves as the currency spinner
        // index.
        binding.currencySpinner.setSelection(viewModel.portfolio.typeObservable.get());

        viewModel.portfolioOptions.add(viewModel.portfolioSymbols.get(viewModel.portfolio.typeObservable.get()));
        binding.priceInput.setText("100");
        viewModel.portfolioOptions.add("‰");
        //数据初始化
        if (isEditMode) {
            //修改数据的显示修改
            binding.fragmentTitle.setText(R.string.edit_trading);
            // Throughout this class amountInput carries the price value and priceInput carries the
            // amount value; an empty stored amount falls back to "100".
            binding.amountInput.setText(viewModel.portfolio.price.get().trim());

            binding.priceInput.setText(StringUtils.isNotEmpty(viewModel.portfolio.amount.get().trim()) ? viewModel.portfolio.amount.get().trim() : "100");

            // formatCommission turns the stored ratio back into the figure the user typed for the
            // current mode.
            binding.quantityInput.setText(formatCommission(viewModel.portfolio).toString());

        }
        // Filtering runs before the spinner is built, so untradable positions never appear as
        // choices.
        filterTradable();
        setupTickerSpinner();
        // Applies the bindings immediately instead of on the next frame, before the portfolio
        // selection is set.
        binding.executePendingBindings();
        binding.sideSpinner.setSelection(viewModel.portfolioIds.indexOf(viewModel.portfolio.portfolioId.get()));
        //数据监听
        binding.amountInput.addTextChangedListener(priceWatcher);
        binding.priceInput.addTextChangedListener(amountWatcher);
        binding.quantityInput.addTextChangedListener(commissionWatcher);
        binding.currencySpinner.setOnItemSelectedListener(typeSpinnerListener);
        //修改模式下不允许修改symbol
        binding.tickerSelection.setEnabled(isEditMode ? false : true);

        // Seeds the observables from the inputs, with "0" for empty text, so computeCommission has
        // values before any edit.
        viewModel.portfolio.price.set(!TextUtils.isEmpty(binding.amountInput.getText()) ? binding.amountInput.getText().toString().trim() : "0");
        viewModel.portfolio.amount.set(TextUtils.isEmpty(binding.priceInput.getText()) ? "0" : binding.priceInput.getText().toString().trim());

        viewModel.portfolio.commission.set(computeCommission());

        return binding.getRoot();
    }

    /** 按钮事件
     *
     */
    private final View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * Adds or subtracts 0.01, starting from defaultPrice when the text does not parse, so "10"
     * becomes 10.01 before two-digit formatting. Unlike stepAmount there is no floor; setPrice
     * only rewrites "-0.00". Because setPrice detaches priceWatcher while it sets the text, the
     * watcher runs by hand afterwards so the buy container state and the commission follow the new
     * value.
     */
    void stepPrice(boolean isIncrease) {
        String currentPrice = binding.amountInput.getText().toString();
        BigDecimal origin;
        try {
            origin = new BigDecimal(currentPrice);
        } catch (Exception e) {
            origin = new BigDecimal(defaultPrice);
        }
        // 步进0.01
        BigDecimal newPrice = origin.add(new BigDecimal(isIncrease ? 0.01 : -0.01));
        String result = NumberFormatter.formatWithFractionDigits(newPrice.doubleValue(), 2);
        setPrice(result, true);
        priceWatcher.afterTextChanged(binding.amountInput.getText());
    }

    /**
     * Moves the amount by 100, starting from defaultAmount when the text does not parse, and
     * clamps results below zero, so "50" minus 100 gives 0. The old text is passed to
     * formatWithPrecisionName along with the new value. amountWatcher runs by hand afterwards, as
     * in stepPrice.
     */
    final void stepAmount(boolean isIncrease) {
        String currentAmount = binding.priceInput.getText().toString();
        BigDecimal origin;
        try {
            origin = new BigDecimal(currentAmount);
        } catch (Exception e) {
            origin = new BigDecimal(defaultAmount);
        }
        // 步进100
        BigDecimal newAmount = origin.add(new BigDecimal(isIncrease ? 100 : -100));
        // 最小0
        if (newAmount.doubleValue() < 0) {
            newAmount = BigDecimal.ZERO;
        }
        String result = NumberFormatter.formatWithPrecisionName(newAmount.doubleValue(), currentAmount);
        setAmount(result, true);
        amountWatcher.afterTextChanged(binding.priceInput.getText());
    }

    //价格监听
    private final TextWatcher priceWatcher = new PriceTextWatcher(this);

    /**
     * Stores the price and recomputes the commission. With updateView the watcher is detached
     * around setText, so this programmatic change does not re-enter priceWatcher.
     */
    final void setPrice(String value, boolean updateView) {
        // A negative-zero string is shown and stored as "0.00".
        if("-0.00".equals(value)){
            value = "0.00";
        }
        viewModel.portfolio.price.set(value);
        if (updateView) {
            binding.amountInput.removeTextChangedListener(priceWatcher);
            binding.amountInput.setText(value);
            binding.amountInput.addTextChangedListener(priceWatcher);
        }
        viewModel.portfolio.commission.set(computeCommission());
    }


    private final TextWatcher amountWatcher = new AmountTextWatcher(this);

    /**
     * Same pattern as setPrice for the amount held in priceInput, but without the negative-zero
     * check.
     */
    final void setAmount(String value, boolean updateView) {
        viewModel.portfolio.amount.set(value);
        if (updateView) {
            binding.priceInput.removeTextChangedListener(amountWatcher);
            binding.priceInput.setText(value);
            binding.priceInput.addTextChangedListener(amountWatcher);
        }
        viewModel.portfolio.commission.set(computeCommission());
    }
    /** 佣金/税率输入框监听
     */
    private final TextWatcher commissionWatcher = new  CommissionTextWatcher(this);

    /** 服务接口请求
     */
    private final RequestListener<Void> tradingRequestListener = new TradingRequestListener(this);

    /**
     * Styles the two side buttons as opposites: here tradeDateText stands for buy and submitButton
     * for sell. The chosen one gets the c502 background, c301 text and the selected state; the
     * other gets a transparent background, c302 text and is deselected.
     */
    final void updateTypeButtons(boolean isBuy) {
        binding.tradeDateText.setBackgroundResource(CommonBindingAdapters.resolveThemeAttr(isBuy ? R.attr.c502 : R.color.transparent));
        binding.tradeDateText.setSelected(isBuy);
        binding.submitButton.setBackgroundResource(CommonBindingAdapters.resolveThemeAttr(isBuy ? R.color.transparent : R.attr.c502));
        binding.tradeDateText.setTextColor(AppSession.getAppContext().getResources().getColor(
                CommonBindingAdapters.resolveThemeAttr(isBuy ? R.attr.c301 : R.attr.c302)));
        binding.submitButton.setTextColor(AppSession.getAppContext().getResources().getColor(
                CommonBindingAdapters.resolveThemeAttr(isBuy ? R.attr.c302 : R.attr.c301)));
        binding.submitButton.setSelected(!isBuy);
    }

    /**
     * At most one picker is open at a time.
     */
    final void showDatePicker() {
        if (!dateDialogShowing) {
            DatePicker.show(getContext(), new DatePickListener(this));

            dateDialogShowing = true;
        }
    }

    /**
     * Shows a toast and stops when the price or the amount input is empty, checking price first.
     * Otherwise it copies both into the model, derives the ratio and commission from the current
     * mode, stamps the operation time as now, and sends an update in edit mode or an insert
     * otherwise.
     */
    final void submit() {
        if (TextUtils.isEmpty(binding.amountInput.getText())) {
            ToastUtils.makeToast(getResources().getString(R.string.input_price_hint)).show();
            return;
        } else {
            viewModel.portfolio.price.set(binding.amountInput.getText().toString().trim());
        }
        if (TextUtils.isEmpty(binding.priceInput.getText())) {
            ToastUtils.makeToast(getResources().getString(R.string.input_amount_hint)).show();
            return;
        } else {
            viewModel.portfolio.amount.set(binding.priceInput.getText().toString().trim());
        }

        viewModel.portfolio.commissionRatio.set(getCommissionRatio());
        viewModel.portfolio.commission.set(computeCommission());
        viewModel.portfolio.operationTime.set(new Date());

        sendOperation(isEditMode ? PortfolioChangeEvent.ChangeType.UPDATE : PortfolioChangeEvent.ChangeType.INSERT);
    }

    /**
     * Records the operation for handleResult and disables cancel and close so the user cannot
     * start another request while this one runs. The call is kept so onDestroyView can cancel it.
     * A type that is neither update nor insert is sent as a delete.
     */
    void sendOperation(PortfolioChangeEvent.ChangeType type) {

        this.pendingOperation = type;
        // prevent multiple operations
        binding.cancelButton.setEnabled(false);
        binding.closeButton.setEnabled(false);

        if (type.isUpdate()) {
            pendingCall = TalvidorNetworkApi.updateTickerTrading(viewModel.portfolio, tradingRequestListener);
        } else if (type.isInsert()) {
            pendingCall = TalvidorNetworkApi.insertTickerTrading(viewModel.portfolio, tradingRequestListener);
        } else {
            pendingCall = TalvidorNetworkApi.deleteTickerTrading(viewModel.portfolio, tradingRequestListener);
        }
    }

    final void onOperationFinished(boolean success) {
        handleResult(success, null);
    }

    /**
     * The toast text is chosen in order: the success text, else the server's code and message
     * through NetworkUtils when a message is present, else the generic failure. Buttons are
     * re-enabled in every case; only a success pops the fragment and posts a PortfolioChangeEvent
     * with viewModel.portfolio and pendingOperation.
     */
    void handleResult(boolean success, @Nullable ErrorResponse response) {
        pendingCall = null;

        String msg = getContext().getResources().getString(R.string.operation_failed);
        if (success) {
            msg = getContext().getResources().getString(R.string.operation_succeeded);
        } else if (response != null && !TextUtils.isEmpty(response.msg)) {
            msg = NetworkUtils.getMessage(response.code, response.msg);
        }
        ToastUtils.makeToast(msg).show();
        binding.cancelButton.setEnabled(true);
        binding.closeButton.setEnabled(true);
        if (success) {
            popupFragment();
            org.greenrobot.eventbus.EventBus.getDefault().post(new PortfolioChangeEvent(viewModel.portfolio, pendingOperation));
        }
    }

    /**
     * Returns null after requesting LoginFragment when there is no session uuid or the current
     * user is anonymous, so every caller must handle null. A non-null position means edit mode.
     * When the list is not empty, the first entry supplies the portfolio and ticker ids, and in
     * edit mode the trade's fields and that ticker are copied too. An empty list only shows a
     * toast and still returns the fragment.
     */
    public static AddOrEditTradingFragment createWithPositions(List<PortfolioTickerItem> positions, TradingItemViewModel position) {
        MainApplication application = (MainApplication) SystemUtils.getContext();

        if (TextUtils.isEmpty(AppSession.getUuid()) || application.getUserContext().getCurrentUser().isAnonymousUser()) {// 没有登录
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new LoginFragment()));
            return null;
        }
        AddOrEditTradingFragment fragment = new AddOrEditTradingFragment();
        fragment.portfolioPositions = positions;
        fragment.viewModel = new PortfolioEditViewModel(position);
        // transaction数据非空 表示编辑状态
        fragment.isEditMode = position != null ? true : false;
        fragment.viewModel.isEditObservable.set(fragment.isEditMode);
        TradingItemViewModel target = fragment.viewModel.portfolio;
        if (positions.size() != 0) {
            target.portfolioId.set(positions.get(0).portfolioId);
            target.tickerId.set(positions.get(0).tickerId);
            if (fragment.isEditMode) {
                String amount = position.amount.get();
                // Trailing zeros are dropped, so "150.0" becomes "150" while "150.7" is kept.
                // Non-numeric text throws NumberFormatException.
                target.amount.set("" + BigDecimal.valueOf(Double.parseDouble(amount)).stripTrailingZeros().toPlainString());

                target.price.set(position.price.get());
                target.commission.set(position.commission.get());
                target.commissionRatio.set(position.commissionRatio.get());
                target.typeObservable.set(position.typeObservable.get());
                // Lets updateCurrencySymbol preselect this ticker in the spinner.
                fragment.selectedTickerId = positions.get(0).getTickerId();
            }
        } else {
            Toast.makeText(AppSession.getAppContext(), R.string.empty_portfolio_list, Toast.LENGTH_SHORT).show();
        }
        return fragment;
    }

    /** 实例化持仓对应的添加or编辑流水单视图
     */
    public static AddOrEditTradingFragment newInstance(List<PortfolioTickerItem> positions, TradingItemViewModel position, String portfolioId) {
        // The explicit portfolioId overrides the one taken from the first position.
        AddOrEditTradingFragment fragment = createWithPositions(positions, position);
        if (fragment == null) {
            return null;
        }
        fragment.portfolioId = portfolioId;
        fragment.viewModel.portfolio.portfolioId.set(portfolioId);

        return fragment;
    }

    /** 根据持仓创建添加or编辑流水单视图
     */
    public static AddOrEditTradingFragment createForPosition(PortfolioTickerItem position, TradingItemViewModel item) {
        // The single position becomes the first and only entry the shared factory reads.
        List<PortfolioTickerItem> tmp = new ArrayList<>();
        tmp.add(position);
        return createWithPositions(tmp, item);
    }

    /** 从搜索列表和行情页面 添加持仓
     */
    public static AddOrEditTradingFragment createForTicker(PortfolioTickerItem position, TradingItemViewModel item, TickerTuple tickerTuple) {
        List<PortfolioTickerItem> tmp = new ArrayList<>();
        tmp.add(position);
        AddOrEditTradingFragment fragment = createWithPositions(tmp, item);
        if (fragment == null) {
            return null;
        }
        // Preselects this ticker in the spinner through selectedTickerId.
        fragment.selectedTicker = tickerTuple;
        fragment.selectedTickerId = tickerTuple.tickerId;
        return fragment;
    }

    /** 获取佣金or税率比例
     */
    private String getCommissionRatio() {
        // Null means the commission input is a fixed amount, which applies in mode 0 or when the
        // input is empty. Otherwise the input is scaled into a fraction; for example, in
        // per-ten-thousand mode an input of 5 gives 0.0005 at four digits. Non-numeric text makes
        // Double.parseDouble throw NumberFormatException.
        String commissionRatio = null;
        if (viewModel.portfolio.typeObservable.get() == 0) {//金额
            commissionRatio = null;
        } else {
            if (TextUtils.isEmpty(binding.quantityInput.getText().toString())) {
                commissionRatio = null;
            } else {
                String inputContent = binding.quantityInput.getText().toString();
                if (viewModel.portfolio.typeObservable.get() == 1) {// 千分之N，输入2时，计算结果0.002
                    String formatEdit = NumberFormatter.formatWithFractionDigits(Double.parseDouble(inputContent) * 0.001d, 3);
                    commissionRatio = formatEdit;
                } else {// 万分之N，输入2时，计算结果0.0002
                    String formatEdit = NumberFormatter.formatWithFractionDigits(Double.parseDouble(inputContent) * 0.0001d, 4);
                    commissionRatio = formatEdit;
                }
            }
        }
        return commissionRatio;
    }

    /** 计算佣金
     */
    final String computeCommission() {
        // Reads the price and amount observables, not the inputs, so callers must update those
        // first. If either is null the result is "0.0". With no ratio, the commission input text
        // is used as is, or "0.0" when it is empty. Otherwise the result is price times amount
        // times ratio at two digits, e.g. 10 × 100 × 0.002 = 2.00, and "0.0" when a value does not
        // parse.
        String commission = null;
        String amount = viewModel.portfolio.price.get();
        String price = viewModel.portfolio.amount.get();

        if (amount == null || price == null) {
            commission = "0.0";
        } else {
            String commissionRatio = getCommissionRatio();
            if (commissionRatio == null) {// 金额，直接用输入的佣金金额
                CharSequence editString = binding.quantityInput.getText();
                commission = TextUtils.isEmpty(editString) ? "0.0" : editString.toString().trim();
            } else {
                try {
                    commission = NumberFormatter.formatWithFractionDigits(new BigDecimal(amount).multiply(new BigDecimal(price)).multiply(new BigDecimal(commissionRatio)).doubleValue(), 2);
                } catch (NumberFormatException e) {
                    commission = "0.0";
                }
            }
        }
        return commission;
    }

    /**
     * Reverses getCommissionRatio for display. Mode 0 shows the stored commission. Mode 1
     * multiplies the stored ratio by 1000 and any other mode by 10000, so a ratio of 0.002 in mode
     * 1 shows as 2. The digit count passed to the formatter is the ratio's decimal count from
     * PriceMath.getDecimalCount minus 3 or 4.
     */
    private String formatCommission(TradingItemViewModel item) {
        String commission;
        int fractionDigits = 2;
        if (item.typeObservable.get() == 0) {
            commission = item.commission.get();
        } else {
            BigDecimal commissionRatio = new BigDecimal(item.commissionRatio.get());
            double multiplier;
            if (item.typeObservable.get() == 1) {
                multiplier = 1000d;
                fractionDigits = 3;
            } else if (item.typeObservable.get() == 2) {
                multiplier = 10000d;
                fractionDigits = 4;
            } else {
                multiplier = 10000d;
                fractionDigits = 4;
            }
            // multiplier is reused here to hold the scaled ratio.
            multiplier = commissionRatio.multiply(new BigDecimal(multiplier)).doubleValue();

            String formatCommission = item.commissionRatio.get();
            int originFractionDigits = PriceMath.getDecimalCount(formatCommission) - fractionDigits;
            commission = NumberFormatter.formatWithFractionDigits(multiplier, originFractionDigits);
        }
        return commission;
    }

    @Override
    public void onDestroyView() {
        // Cancels any outstanding request before the view is torn down.
        cancelPendingCall();

        super.onDestroyView();
        KeyboardUtils.hideKeyboard(binding.getRoot());
        SearchActivity.hideSoftInput(getActivity());
    }

    private void cancelPendingCall() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }


    /** type切换事件
     */
    private final AdapterView.OnItemSelectedListener typeSpinnerListener =  new TypeSpinnerListener(this);
    /** 1. 过滤出可下单持仓 */
    final void filterTradable() {
        // 可以删除不可用股票
        viewModel.isDefaultObservable.set(false);

        // A null list becomes empty so the spinner code can iterate it. isDefaultObservable ends
        // true only when positions were supplied, even if all of them are then removed.
        if (portfolioPositions == null) {
            portfolioPositions = new ArrayList<>();
        }
        // Untradable items are collected first and removed afterwards, so the index loop is not
        // disturbed. The removal changes the very list the fragment was given, whether it came
        // from a factory caller or from a portfolio's items.
        List<PortfolioTickerItem> invalidTickers = new ArrayList<>();
        if (StringUtils.isNotEmpty(portfolioPositions)) {
            viewModel.isDefaultObservable.set(true);
            for (int i = 0; i < portfolioPositions.size(); i++) {
                PortfolioTickerItem position = portfolioPositions.get(i);
                if (!position.toTuple().isTradingSupport()) {
                    invalidTickers.add(position);
                }
            }
        }
        if (StringUtils.isNotEmpty(invalidTickers)) {
            for (PortfolioTickerItem item : invalidTickers) {
                portfolioPositions.remove(item);
            }
        }
    }

    /** 2.股票选择的下拉列表初始化 */
    final void setupTickerSpinner() {
        // This runs again on every portfolio change. Labels follow portfolioPositions order, so a
        // spinner index equals a position index.
        binding.tickerSelection.setOnItemSelectedListener(tickerSpinnerListener);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, buildTickerLabels());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.tickerSelection.setAdapter(adapter);


        updateCurrencySymbol();

    }



    /**
     * Each label is the symbol and the name joined by a space.
     */
    private List<String> buildTickerLabels() {
        List<String> labels = new ArrayList<>();
        for (PortfolioTickerItem position : portfolioPositions) {
            String label = position.symbol + " " + position.name;
            labels.add(label);
        }
        return labels;
    }

    /**
     * Maps ticker type codes 1 to 6 to localized names; any other code gives an empty string.
     */
    public String getTickerTypeName(int tickerType) {
        String tickerTypeName = "";
        if (1 == tickerType) { // 指数
            tickerTypeName = AppSession.getAppContext().getString(R.string.ticker_type_index);
        } else if (2 == tickerType) { // 股票
            tickerTypeName = AppSession.getAppContext().getString(R.string.ticker_type_stock);
        } else if (3 == tickerType) { // 基金
            tickerTypeName = AppSession.getAppContext().getString(R.string.ticker_type_fund);
        } else if (4 == tickerType) { // 期货
            tickerTypeName = AppSession.getAppContext().getString(R.string.ticker_type_futures);
        } else if (5 == tickerType) { // 债券
            tickerTypeName = AppSession.getAppContext().getString(R.string.ticker_type_bond);
        } else if (6 == tickerType) { // 外汇
            tickerTypeName = AppSession.getAppContext().getString(R.string.ticker_type_currency);
        }
        return tickerTypeName;
    }
    /**
     * Sets the currency symbol on the price, entrust-money and fee labels and replaces entry 0 of
     * portfolioOptions with it. With a preselected ticker, the first position with the same ticker
     * id supplies the currency and the spinner index; if none matches, index 0 is selected and the
     * labels stay empty. Without a preselected ticker, the first position's currency is used, or
     * CNY's id when it has none. An empty symbol becomes "CNY", and an empty list leaves all three
     * labels empty.
     */
    private void updateCurrencySymbol() {
        String currencySymbol  ="";
        if (selectedTickerId != null && StringUtils.isNotEmpty(portfolioPositions)) {
            // 未找到对应持仓时选中第一项
            int selection = 0;
            for (int i = 0; i < portfolioPositions.size(); i++) {

                PortfolioTickerItem position = portfolioPositions.get(i);
                // Compares int values because the two Integer objects may be distinct instances.
                if (position.getTickerId() != null && position.getTickerId().intValue() == selectedTickerId.intValue()) {


                    currencySymbol = ForeignExchangeManager.getInstance().getCurrencySymbol(position.currencyId);
                    if(StringUtils.isEmpty(currencySymbol))currencySymbol = "CNY";
                    viewModel.portfolioOptions.set(0, currencySymbol);

                    selection = i;
                    break;
                }
            }
            binding.tickerSelection.setSelection(selection);
        }else if (StringUtils.isNotEmpty(portfolioPositions)) { //修改直接显示持仓对应的币种


            currencySymbol = ForeignExchangeManager.getInstance().getCurrencySymbol(portfolioPositions.get(0).currencyId != null?
                    portfolioPositions.get(0).currencyId.intValue(): ForeignExchangeManager.CurrencyIds.CURRENCY_ID_CNY);
            if(StringUtils.isEmpty(currencySymbol))currencySymbol = "CNY";
            viewModel.portfolioOptions.set(0, currencySymbol);
        }
        binding.priceCurrency.setText(currencySymbol);
        binding.entrustMoneyCurrency.setText(currencySymbol);
        binding.feeDescriptionCurrency.setText(currencySymbol);
    }

    /** 3. 股票选择
     *  将选择的行情关联到指定的持仓下
     */
    private final AdapterView.OnItemSelectedListener tickerSpinnerListener = new CurrencySelectListener(this);


    final RequestListener<TickerRealTimeBase> realTimeListener= new TickerQuoteListener(this);
}
