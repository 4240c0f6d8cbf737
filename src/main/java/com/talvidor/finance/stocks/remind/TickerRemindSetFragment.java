/*
 * Lets the user set price and percent-change alerts for one ticker and saves them when the page
 * pauses. When the view is created it asks for the real-time quote and the saved warning side by
 * side; their listeners fill the fields, stop the spinner and update the price shown by
 * heartbeatPrice. Each edit, and each new quote from a request or the EventBus, reruns the checks
 * that put a hint under each field. In onPause, submitWarning reads the switches, fields and shown
 * price and sends only the rules that pass the same checks, and only once warningLoaded is set.
 */
package com.talvidor.finance.stocks.remind;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talvidor.finance.R;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.FragmentTickerRemindSetBinding;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.tradinghours.TickerTupleQuote;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.beans.TickerWarning;
import com.talvidor.finance.stocks.views.StockHeaderPrePanel;
import com.talvidor.finance.stocks.views.StockHeartbeatPrice;
import com.talvidor.finance.stocks.views.RealTimeEvent;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.StockActionBar;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.willremove.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置个股预警的页面
 */
public class TickerRemindSetFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These values are sent as warningFrequency and read back from the saved warning;
     * TickerWarningListener and FrequencySelectListener set the field from them.
     */
    public static final int FREQ_ONCE_A_DAY = 1;        // 每天提醒一次
    public static final int FREQ_CONTINUE_REMIND = 2;    // 每当触发时提醒不限定次数

    /**
     * The package's listener classes reach this binding directly and update its views.
     */
    FragmentTickerRemindSetBinding binding;
    TickerTuple ticker;
    /**
     * Labels from R.array.remind_freq; a popup row position indexes this array.
     */
    String[] freqOptions;
    /**
     * Its text is the current price that every check and submitWarning parse. When that text isn't
     * a number, the price checks leave the tips unchanged and nothing is saved.
     */
    private StockHeartbeatPrice heartbeatPrice;
    /**
     * This default is shown until the saved warning answers.
     */
    int warningFrequency = FREQ_ONCE_A_DAY;
    // Set once the saved warning's request has answered, so the switches show what it holds.
    boolean warningLoaded;

    /**
     * A separate object is registered on the EventBus; as an inner class it can read ticker and
     * call applyRealTimeUpdate.
     */
    private RealTimeEventSubscriber busSubscriber = new RealTimeEventSubscriber();

    private View.OnFocusChangeListener focusListener = new FieldFocusListener(this);


    /**
     * The ticker is kept through keepTicker as well as in the field, so onCreateView can fetch it
     * with keptTicker when the field is null, as it is in an instance the system recreates.
     */
    public static TickerRemindSetFragment newInstance(TickerTuple ticker) {
        TickerRemindSetFragment fragment = new TickerRemindSetFragment();
        fragment.ticker = ticker;
        fragment.keepTicker(ticker);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (ticker == null) ticker = keptTicker();
        // The binding must exist before initView, which reaches every view through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticker_remind_set, container, false);
        initView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so a recreated view registers again
        // only after the old one has unregistered.
        EventBus.getDefault().register(busSubscriber);
        loadData();
    }

    private void initView(View view) {
        try {
            // The popup rows come from this array, while the frequency label is set from single
            // string resources.
            freqOptions = SystemUtils.getContext().getResources().getStringArray(R.array.remind_freq);
            if (warningFrequency == FREQ_ONCE_A_DAY) {
                binding.frequencyText.setText(R.string.label_onceaday);
            } else if (warningFrequency == FREQ_CONTINUE_REMIND) {
                binding.frequencyText.setText(R.string.label_continue_remind);
            }

            View backView = view.findViewById(R.id.back);
            backView.setOnClickListener(this);

            StockActionBar actionBar = (StockActionBar) view.findViewById(R.id.stock_action_bar);
            actionBar.setTickerInfo(ticker);

            // The shared action bar's add, search and more buttons are hidden on this page.
            View addView = actionBar.findViewById(R.id.add_to_portfolio);
            addView.setVisibility(View.GONE);

            View searchView = actionBar.findViewById(R.id.search);
            searchView.setVisibility(View.GONE);

            View moreView = actionBar.findViewById(R.id.more);
            moreView.setVisibility(View.GONE);

            StockHeaderPrePanel prePanel = (StockHeaderPrePanel) view.findViewById(R.id.pre_info);
            prePanel.setTickerInfo(new TickerTupleQuote(ticker));

            heartbeatPrice = (StockHeartbeatPrice) view.findViewById(R.id.heartbeat_price_layout);

            binding.frequencyText.setOnClickListener(this);

            binding.priceUpEdit.addTextChangedListener(new FieldTextWatcher(binding.priceUpEdit));
            binding.priceDownEdit.addTextChangedListener(new FieldTextWatcher(binding.priceDownEdit));
            binding.percentUpEdit.addTextChangedListener(new FieldTextWatcher(binding.percentUpEdit));
            binding.percentDownEdit.addTextChangedListener(new FieldTextWatcher(binding.percentDownEdit));
            binding.priceUpEdit.setOnFocusChangeListener(focusListener);
            binding.priceDownEdit.setOnFocusChangeListener(focusListener);
            binding.percentUpEdit.setOnFocusChangeListener(focusListener);
            binding.percentDownEdit.setOnFocusChangeListener(focusListener);

            binding.priceUpSwitch.setOnCheckedChangeListener(this);
            binding.priceDownSwitch.setOnCheckedChangeListener(this);
            binding.percentUpSwitch.setOnCheckedChangeListener(this);
            binding.percentDownSwitch.setOnCheckedChangeListener(this);

            // Every switch starts off without animation; TickerWarningListener later turns on the
            // ones that have saved rules.
            binding.priceUpSwitch.setCheckedImmediately(false);
            binding.priceDownSwitch.setCheckedImmediately(false);
            binding.percentUpSwitch.setCheckedImmediately(false);
            binding.percentDownSwitch.setCheckedImmediately(false);

            // Shows the quote held by the ticker until the real-time request answers.
            applyQuote(new TickerTupleQuote(ticker));

            // The spinner runs until the first of the two requests in loadData answers, since both
            // listeners call stopRefreshing.
            binding.swipeRefresh.setRefreshing(true);
            ViewUtils.prepareSwipeRefresh(binding.swipeRefresh);
            binding.swipeRefresh.setOnRefreshListener(new TickerRemindRefreshListener(this));
        } catch (Exception e) {
            // Any exception during setup is printed, and the rest of initView is skipped, which
            // leaves the later listeners unset.
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.getId();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // Back is handled by posting a pop request for whatever handles FragmentRequest
            // events.
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if (id == R.id.textview_freq) {
            showFrequencyPopup(v, freqOptions, new FrequencySelectListener(this));
        }
    }


    // Helpers -------------------------------------------------------------------------------------
    protected void refreshFieldHint(EditText field) {
        // Dispatches on the edited field's id to that field's check. A partly typed number such as
        // "." makes parseDouble throw; the catch keeps typing working and leaves the tip as it
        // was.
        try {
            switch (field.getId()) {
                case R.id.edit_price_up:
                    validatePriceUp();
                    break;
                case R.id.edit_price_down:
                    validatePriceDown();
                    break;
                case R.id.edit_percent_up:
                    validatePercentUp();
                    break;
                case R.id.edit_percent_down:
                    validatePercentDown();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 保存预警
    private void submitWarning() {
        try {
            // warningMode is fixed at 1, and the frequency is the one last chosen or loaded.
            TickerWarning tickerWarning = new TickerWarning();
            tickerWarning.tickerId = ticker.tickerId;
            tickerWarning.warningFrequency = warningFrequency;
            tickerWarning.warningMode = 1;

            // Rules are checked against the price shown now, not the price shown when they were
            // typed.
            String priceString = heartbeatPrice.getText();
            boolean isValidPrice = NumberUtils.isFloat(priceString);

            if (binding.priceUpSwitch.isChecked()) {
                String priceUp = binding.priceUpEdit.getText().toString();
                if (!TextUtils.isEmpty(priceUp)) {
                    double doublePriceUp = Double.parseDouble(priceUp);
                    // Same rule as validatePriceUp: with a shown price of 10, an up value of 12 is
                    // saved and 10 or 9 is dropped. A rule that is switched off or left empty
                    // stays unset.
                    if (isValidPrice && !(doublePriceUp <= Double.parseDouble(priceString))) {
                        tickerWarning.rule.lastPriceUpValue = binding.priceUpEdit.getText().toString();
                    }
                }
            }
            if (binding.priceDownSwitch.isChecked()) {
                String priceDown = binding.priceDownEdit.getText().toString();
                if (!TextUtils.isEmpty(priceDown)) {
                    double doublePriceDown = Double.parseDouble(priceDown);
                    // The reverse applies to the down price: with a price of 10, 8 is saved and 10
                    // or 12 is dropped.
                    if (isValidPrice && !(doublePriceDown >= Double.parseDouble(priceString))) {
                        tickerWarning.rule.lastPriceDownValue = binding.priceDownEdit.getText().toString();
                    }
                }
            }
            if (binding.percentUpSwitch.isChecked()) {
                String changeRatioUp = binding.percentUpEdit.getText().toString();
                if (!TextUtils.isEmpty(changeRatioUp)) {
                    double doublePercentUp = Double.parseDouble(changeRatioUp);
                    if (isValidPrice && doublePercentUp != 0) {
                        // The field holds a percent, which is stored as a fraction: 5 becomes 0.05
                        // before formatting to four fraction digits.
                        String changeRatioUpValue = NumberFormatter.formatWithFractionDigits(Double.valueOf(doublePercentUp / 100), 4);
                        tickerWarning.rule.changeRatioUpValue = changeRatioUpValue;
                    }
                }
            }
            if (binding.percentDownSwitch.isChecked()) {
                String changeRatioDown = binding.percentDownEdit.getText().toString();
                if (!TextUtils.isEmpty(changeRatioDown)) {
                    double doublePercentDown = Double.parseDouble(changeRatioDown);
                    if (isValidPrice && doublePercentDown != 0) {
                        String changeRatioDownValue = NumberFormatter.formatWithFractionDigits(Double.valueOf(doublePercentDown / 100), 4);
                        // The down ratio is stored negative: a typed 3 is sent as 0.03 with a
                        // leading minus sign, formatted the same way.
                        tickerWarning.rule.changeRatioDownValue = "-" + changeRatioDownValue;
                    }
                }
            }
            // Saves even when no rule is filled, which leaves every rule unset; but without a numeric
            // price, or before the saved warning has answered (the switches don't show it then),
            // nothing is saved, so the warning the server holds stays.
            if (isValidPrice && warningLoaded) saveWarning(tickerWarning);
        } catch (NumberFormatException nfe) {
            // Any field that parseDouble rejects ends the method here, so none of the rules is
            // saved on that pause.
            nfe.printStackTrace();
        }
    }

    // 显示频率选择
    private void showFrequencyPopup(View anchor, String[] options, final OnFrequencySelectedListener listener) {
        // A new modal popup is built on each click and anchored to the tapped view.
        ListPopupWindow window = new ListPopupWindow(binding.getRoot().getContext(), null);
        window.setModal(true);
        window.setAnchorView(anchor);
        int rightMargin = AppSession.getAppContext().getResources().getDimensionPixelSize(R.dimen.pop_menu_margin_right);
        // The same dimension feeds both offsets. With an anchor 120 px tall and a value of 16 px,
        // the list is lifted by 104 px, so it overlaps the anchor and starts 16 px below its top,
        // shifted 16 px sideways.
        window.setVerticalOffset(-anchor.getHeight() + rightMargin);
        window.setHorizontalOffset(rightMargin);
        window.setOnItemClickListener(new FrequencyItemClickListener(this, listener, window));
        window.setAdapter(new FrequencyAdapter(binding.getRoot().getContext(), options));
        // The width is half the anchor's, for example 300 px for a 600 px wide anchor.
        window.setWidth(anchor.getWidth() / 2);
        window.show();
    }


    // Load / Request/ Refresh --------------------------------------------------------------------
    private void loadData() {
        // The two requests run side by side, and their answers may come in either order.
        requestRealTimeTicker();
        requestTickerWarning();
    }

    private void requestTickerWarning() {
        // Blocks saving until this request answers, so a pause in between can't send the unchecked
        // switches over the saved warning.
        warningLoaded = false;
        TalvidorNetworkApi.getTickerWarning(String.valueOf(ticker.tickerId), new TickerWarningListener(this));
    }

    private void saveWarning(TickerWarning tickerWarning) {
        // This runs on each pause that passes submitWarning's checks, whether or not anything
        // changed.
        Logger.error("TickerRemindSetFragment", "更新预警:" + GsonUtils.toJson(tickerWarning));
        TalvidorNetworkApi.updateTickerWarning(tickerWarning, new WarningUpdateListener(this));
    }

    final void requestRealTimeTicker() {
        // Every request shares the single realTimeListener built with the fragment.
        TalvidorNetworkApi.getRealTimeTicker(String.valueOf(ticker.tickerId), realTimeListener);
    }

    /**
     * Built by a field initializer, so it exists before any lifecycle method can call
     * requestRealTimeTicker.
     */
    private final RequestListener<TickerRealTimeBase> realTimeListener = new RealTimeQuoteListener(this);

    // Views Value...Ticker, quote... ----------------------------------------------------------------------
    private void applyQuote(TickerTupleQuote quote) {
        setHeartbeatPrice(quote);
        setQuoteChangeText(quote);
        setQuoteRangeText(quote);
    }

    private void setHeartbeatPrice(TickerTupleQuote quote) {
        heartbeatPrice.setPrice(quote);
    }

    private void setQuoteChangeText(TickerTupleQuote quote) {
        // The change ratio goes to updownPriceText and the change goes to updownPercentText,
        // matching setRealTimePriceLabels and setRealTimePercentLabels.
        binding.updownPriceText.setText(quote.formatChangeRatio());
        binding.updownPriceText.setTextColor(quote.changeRatioTrend());
    }

    private void setQuoteRangeText(TickerTupleQuote quote) {
        binding.updownPercentText.setText(quote.formatChange());
        binding.updownPercentText.setTextColor(quote.changeTrend());
    }

    private void applyRealTimeAlert(RealTimeQuote quote) {
        heartbeatPrice.updatePrice(quote, true);
    }

    private void setRealTimePriceLabels(RealTimeQuote quote) {
        binding.updownPriceText.setTextColor(quote.changeRatioTrend());
        binding.updownPriceText.setText(quote.formatChangeRatio());
    }

    private void setRealTimePercentLabels(RealTimeQuote quote) {
        binding.updownPercentText.setTextColor(quote.changeTrend());
        // A numeric change gets an explicit sign through formatWithSign; any other text is shown
        // as it is.
        binding.updownPercentText.setText(NumberUtils.isFloat(quote.formatChange()) ? NumberFormatter.formatWithSign(quote.formatChange()) : quote.formatChange());
    }

    void applyRealTimeUpdate(RealTimeQuote quote) {
        // A null quote is ignored. Otherwise the tips are checked again after the price is set,
        // because each check reads the new heartbeat price.
        if (quote != null) {
            applyRealTimeAlert(quote);
            setRealTimePriceLabels(quote);
            setRealTimePercentLabels(quote);
            validateAll();
        }
    }

    final void stopRefreshing() {
        // Called by both request listeners, whichever one answers first.
        binding.swipeRefresh.setRefreshing(false);
    }


    // Lifecycle ------------------------------------------------------------------------------
    @Override
    public void onPause() {
        // Saving on every pause, before super, means that leaving the page or the app sends the
        // current rules.
        submitWarning();
        Logger.error("TickerRemindSetFragment", "onPause******");
        super.onPause();

        // Runs after submitWarning has read the switches, so the uncheck FieldFocusListener does
        // when focus leaves an empty field doesn't reach this save.
        hideFocusedKeyboard();
    }

    @Override
    public void onDestroyView() {
        ViewUtils.resetSwipeRefresh(binding.swipeRefresh);
        EventBus.getDefault().unregister(busSubscriber);
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Keyboard
    public void hideFocusedKeyboard() {
        // Uses the activity's focused view, so the fragment must be attached when this runs.
        hideKeyboard(getActivity().getCurrentFocus());
    }

    public void hideKeyboard(View focusedView) {
        // Does nothing when no view has focus; clearing focus fires that field's focus listener.
        if (null == focusedView || false == focusedView.hasFocus()) return;
        KeyboardUtils.hideKeyboard(focusedView);
        focusedView.clearFocus();
    }


    // Validate
    private void validateAll() {
        // Run after each real-time price so that every tip follows the new price.
        validatePriceUp();
        validatePriceDown();
        validatePercentUp();
        validatePercentDown();
    }

    /**
     * Writes the tip under the up price. With a price of 10, an entry of 12 gives (12 - 10) / 10 =
     * 0.2, formatted as a percent in the info text. An entry of 10 or less gives the error in the
     * rise color, and an empty field clears the tip. When the price isn't numeric, a typed value
     * leaves the tip unchanged.
     */
    private void validatePriceUp() {
        String upText = binding.priceUpEdit.getText().toString();
        String priceText = heartbeatPrice.getText();
        boolean priceValid = NumberUtils.isFloat(priceText);
        if (!TextUtils.isEmpty(upText)) {
            double doublePriceUp = Double.parseDouble(upText);
            if (priceValid) {
                double doublePrice = Double.parseDouble(priceText);
                if (doublePriceUp <= doublePrice) {
                    binding.priceUpTip.setText(R.string.label_error_price_up);
                    binding.priceUpTip.setTextColor(ResourceManager.getInstance().getRiseMainColor());
                    return;
                }
                String range = NumberFormatter.formatPercent(Double.valueOf((doublePriceUp - doublePrice) / doublePrice));
                binding.priceUpTip.setTextColor(ResourceManager.getInstance().getNeutralIndicatorColor());
                binding.priceUpTip.setText(SystemUtils.getContext().getString(R.string.label_info_price_up, range));
            }
        } else {
            binding.priceUpTip.setText("");
        }
    }

    /**
     * Mirror of validatePriceUp: with a price of 10, an entry of 8 gives (10 - 8) / 10 = 0.2, and
     * 10 or more gives the error.
     */
    private void validatePriceDown() {
        String downText = binding.priceDownEdit.getText().toString();
        String priceText = heartbeatPrice.getText();
        boolean priceValid = NumberUtils.isFloat(priceText);
        if (!TextUtils.isEmpty(downText)) {
            double doublePriceDown = Double.parseDouble(downText);
            if (priceValid) {
                double doublePrice = Double.parseDouble(priceText);
                if (doublePriceDown >= doublePrice) {
                    binding.priceDownTip.setText(R.string.label_error_price_down);
                    binding.priceDownTip.setTextColor(ResourceManager.getInstance().getRiseMainColor());
                    return;
                }
                String range = NumberFormatter.formatPercent(Double.valueOf((doublePrice - doublePriceDown) / doublePrice));
                binding.priceDownTip.setTextColor(ResourceManager.getInstance().getNeutralIndicatorColor());
                binding.priceDownTip.setText(SystemUtils.getContext().getString(R.string.label_info_price_down, range));
            }
        } else {
            binding.priceDownTip.setText("");
        }
    }

    /**
     * Only zero is flagged. Any other number, including a negative one, clears the tip, and the
     * price must be numeric for either to happen.
     */
    private void validatePercentUp() {
        String percentText = binding.percentUpEdit.getText().toString();
        String priceText = heartbeatPrice.getText();
        boolean priceValid = NumberUtils.isFloat(priceText);
        if (!TextUtils.isEmpty(percentText)) {
            double doublePercent = Double.parseDouble(percentText);
            if (priceValid) {
                if (doublePercent == 0) {
                    binding.percentUpTip.setText(R.string.label_error_percent_up);
                    binding.percentUpTip.setTextColor(ResourceManager.getInstance().getRiseMainColor());
                } else {
                    binding.percentUpTip.setText("");
                }
            }
        } else {
            binding.percentUpTip.setText("");
        }
    }

    /**
     * Same check as validatePercentUp, applied to the down field.
     */
    private void validatePercentDown() {
        String percentText = binding.percentDownEdit.getText().toString();
        String priceText = heartbeatPrice.getText();
        boolean priceValid = NumberUtils.isFloat(priceText);
        if (!TextUtils.isEmpty(percentText)) {
            double doublePercent = Double.parseDouble(percentText);
            if (priceValid) {
                if (doublePercent == 0) {
                    binding.percentDownTip.setText(R.string.label_error_percent_down);
                    binding.percentDownTip.setTextColor(ResourceManager.getInstance().getRiseMainColor());
                } else {
                    binding.percentDownTip.setText("");
                }
            }
        } else {
            binding.percentDownTip.setText("");
        }
    }


    // Definitions ----------------------------------------------------------------------------
    private class FieldTextWatcher implements TextWatcher {

        private EditText field;

        public FieldTextWatcher(EditText field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshFieldHint(field);
        }
    }

    private static class FrequencyAdapter extends ArrayAdapter<String> {
        /**
         * Shows the frequency labels in the support dropdown item layout.
         */
        FrequencyAdapter(Context context, String[] options) {
            super(context, R.layout.support_simple_spinner_dropdown_item, options);
        }
    }

    interface OnFrequencySelectedListener {
        /**
         * position is the row index in the options array given to the popup.
         */
        void onFrequencySelected(int position);
    }

    // Event bus subscriber
    public class RealTimeEventSubscriber {
        @Subscribe
        public void onQuoteEvent(RealTimeEvent event) {
            // The event's quote is rebuilt with this fragment's ticker before it is applied.
            RealTimeQuote realTimeQuote = new RealTimeQuote(event.quote, ticker);
            applyRealTimeUpdate(realTimeQuote);
        }
    }
}
