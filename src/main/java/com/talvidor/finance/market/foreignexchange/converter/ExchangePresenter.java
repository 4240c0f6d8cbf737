/*
 * Drives the two-field currency converter: it keeps the rate in each direction, turns an amount
 * typed on one side into the other side's amount, and writes results and rate labels into the
 * ExchangeViewModel for data binding. Focus listeners attach a TextWatcher to a field only while
 * it has focus, and each watcher calls back into fillZeroIfEmpty, updateTextSize, sanitizeInput
 * and then a recalculate method here. Clicks on a side's currency controls open the currency list
 * and record that side, so a later row click knows which side to change before updateRateLabels
 * refetches both rates. initDefaults seeds the starting pair, rates and labels from the stored
 * default symbol.
 */
package com.talvidor.finance.market.foreignexchange.converter;

import android.databinding.BindingAdapter;
import android.databinding.Observable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.talvidor.finance.R;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.ExchangeViewBinding;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.market.ForeignExchangeCalculatorFragment;
import com.talvidor.finance.market.foreignexchangelist.CurrencyFlags;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.widget.ResourceManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ExchangePresenter extends Observable.OnPropertyChangedCallback implements View.OnClickListener {
    /**
     * Amount converted when the target field is empty, so recalculateSourceAmount then converts
     * one unit.
     */
    private static final String DEFAULT_AMOUNT = "1";
    /**
     * Last presenter constructed; getInstance returns it, and it is null until the first
     * construction.
     */
    private static ExchangePresenter INSTANCE;

    /**
     * Static, so every presenter shares these four; setSourceCurrency writes them and initDefaults
     * reads them to look up rates and build the first labels.
     */
    public static String sourceCurrencyName = "";
    public static String targetCurrencyName = "";
    public static String sourceCurrencySymbol = "";
    public static String targetCurrencySymbol = "";

    /**
     * Package-private so the watchers and focus listeners in this package reach both input fields
     * through it.
     */
    ExchangeViewBinding binding; //数据绑定实体类
    private ExchangeViewModel viewModel;
    private ResourceManager notifier = ResourceManager.getInstance();

    private ForeignExchangeCalculatorFragment ecFragment;
    /**
     * Multiplier from source amount to target amount, replaced by initDefaults and
     * updateRateLabels; it starts at 1, so a conversion before then leaves the amount unchanged.
     */
    private BigDecimal sourceToTargetRate = new BigDecimal(1);
    /**
     * Multiplier for the reverse direction, used by recalculateSourceAmount.
     */
    private BigDecimal targetToSourceRate = new BigDecimal(1);

    /**
     * Stays 0 until a side's currency control is clicked; while it is 0, a list-row click changes
     * neither side.
     */
    private int activeSide = 0;//当前活跃的选项 原货币或目标货币
    /**
     * Side tags that the watchers pass into the callbacks below and that onClick compares against
     * activeSide.
     */
    int sourceSide = 1, targetSide = 2;

    /**
     * One watcher per field, created once so the focus listeners can add and later remove the same
     * instance.
     */
    TextWatcher sourceWatcher = new SourceAmountWatcher(this);
    TextWatcher targetWatcher = new TargetAmountWatcher(this);

    public ExchangePresenter(ExchangeViewBinding binding, ExchangeViewModel vm, ForeignExchangeCalculatorFragment fragment) {
        this.binding = binding;
        viewModel = vm;
        // Only focus listeners are attached here; the text watchers are added when a field gains
        // focus.
        binding.amountInput.setOnFocusChangeListener(new SourceFocusListener(this));
        binding.secondAmountInput.setOnFocusChangeListener(new TargetFocusListener(this));//focus change

        ecFragment = fragment;
        INSTANCE = this;
    }

    /***
     * 文本大小变化监听
     * @param s 文本 EditText 的当前输入内容
     * @param isSource  判断是源头货币还是目标货币
     */
    void updateTextSize(Editable s, int isSource) {
        // Only the first two lengths change the size: empty text gives 13, one character gives 15,
        // and longer text keeps its current size.
        if (s.length() == 0) {
            if (isSource == sourceSide) {
                binding.amountInput.setTextSize(13);
            } else if (isSource == targetSide) {
                binding.secondAmountInput.setTextSize(13);
            }

        } else if (s.length() == 1) {
            if (isSource == sourceSide) {
                binding.amountInput.setTextSize(15);
            } else if (isSource == targetSide) {
                binding.secondAmountInput.setTextSize(15);
            }
        }
    }

    public static ExchangePresenter getInstance() {
        return INSTANCE;
    }

    /***
     * 初始化货币下拉列表
     */
    @BindingAdapter("init_spinner")
    public static void initSpinner(Spinner spinner, ExchangeViewModel model) {
        if (null != spinner) {
            // The tag carries the model to CurrencySpinnerListener, which reads it back in
            // onItemSelected.
            spinner.setTag(model);

            ArrayList<String> countryList = new ArrayList<>();
            ArrayList<String> currencyNameList = ForeignExchangeManager.getInstance().getCurrencyNameList();
            ArrayList<String> currencySymbolList = ForeignExchangeManager.getInstance().getCurrencySymbolList();
            // The name and symbol lists are paired by index, so entry i reads like name(symbol),
            // the form that extractSymbol splits later.
            for (int i = 0; i < currencyNameList.size(); i++) {
                countryList.add(currencyNameList.get(i) + "(" + currencySymbolList.get(i) + ")");
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, countryList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            spinner.setOnItemSelectedListener(new CurrencySpinnerListener());
        }
}

    /***
     * 目标货币计算原货币所需要的数
     */
    final void recalculateSourceAmount() {
        String secText = binding.secondAmountInput.getText().toString();
        // An empty target field converts DEFAULT_AMOUNT instead, so a rate of 1.1 gives 1.1000.
        if (secText.isEmpty()) {
            secText = DEFAULT_AMOUNT;
        }

        // Example: a target of 50 with targetToSourceRate 1.1 sets sourceAmount to 55.0000.
        BigDecimal result = new BigDecimal(secText).multiply(targetToSourceRate);//目标货币兑换原货币
        viewModel.sourceAmount.set(formatRate(result));
    }

    /***
     * 原币种在数量变化时 重新计算 目标货币 对应的兑换值
     */
    public void recalculateAmounts() {
        String firstText = binding.amountInput.getText().toString();
        String secText = binding.secondAmountInput.getText().toString();

        // Returns while the source field is empty; the target field may still be empty, as it is
        // when the converter opens, and the else branch fills it.
        if (TextUtils.isEmpty(firstText)) {
            return;
        }

        BigDecimal result;
        if (!secText.isEmpty() && firstText.isEmpty()) {
            result = new BigDecimal(firstText).multiply(targetToSourceRate);
            viewModel.sourceAmount.set(formatRate(result));
        } else {
            // Example: a source of 100 at sourceToTargetRate 0.9 sets targetAmount to 90.0000
            // through formatRate.
            result = new BigDecimal(firstText).multiply(sourceToTargetRate);//原货币兑目标货币
            viewModel.targetAmount.set(formatRate(result));
        }
    }

    @Override
    public void onClick(View v) {
        // Each side's currency controls open the currency list with a code for that side and
        // remember the side; a list-row click then applies the chosen currency to the remembered
        // side.
        switch (v.getId()) {
            case R.id.source_currency_id:
            case R.id.source_country_flag_id:
            case R.id.source_choose_more:
            case R.id.tv_source_replace://源货币替换货币
                ecFragment.openCurrencyList(10010);
                activeSide = sourceSide;
                break;

            case R.id.target_currency_id:
            case R.id.target_country_flag_id:
            case R.id.target_choose_more:
            case R.id.tv_target_replace://目标替换货币
                ecFragment.openCurrencyList(10020);
                activeSide = targetSide;
                break;

            case R.id.recycler_item:
                // The row view carries its CurrencyItem as its tag; the item's code becomes the
                // side's currency, and its label yields the symbol.
                CurrencyItem currencyItem = (CurrencyItem) v.findViewById(R.id.recycler_item).getTag();
                if (activeSide == sourceSide) {
                    viewModel.sourceCode.set(currencyItem.code);
                    viewModel.sourceSymbol.set(extractSymbol(currencyItem.displayName));
                    // Refetches both rates for the new pair and refreshes the labels and amounts.
                    updateRateLabels();
                } else if (activeSide == targetSide) {
                    viewModel.targetCode.set(currencyItem.code);
                    viewModel.targetSymbol.set(extractSymbol(currencyItem.displayName));
                    updateRateLabels();
                }

                //判断popupWindow列表是否显示
                if (ecFragment.popupWindow.isShowing()) {
                    // Closes the list after a pick, and is skipped when the list is no longer
                    // showing.
                    ecFragment.popupWindow.dismiss();
                }
                break;

        }
    }

    /***
     * 提取币种
     */
    public String extractSymbol(String filerText) {
        // Empty text returns "" before any search.
        if (filerText.isEmpty()) {
            return "";
        }
        // Takes the text between the first "(" and the first ")", so "Euro(EUR)" gives "EUR".
        return filerText.substring(filerText.indexOf("(") + 1, filerText.indexOf(")"));
    }

    /***
     * 初始化默认数据
     */
    public void initDefaults() {
        // Sets the static names and symbols first; the rate lookups below read them, so this call
        // has to come first.
        setSourceCurrency(PreferenceStore.getInstance().getString("defaultSymbol"));
        int sourceId = currencyIdOf(sourceCurrencyName);
        int targetId = currencyIdOf(targetCurrencyName);

        sourceToTargetRate = ForeignExchangeManager.getInstance().getExchangeRate(sourceId, targetId);
        targetToSourceRate = ForeignExchangeManager.getInstance().getExchangeRate(targetId, sourceId);

        // Labels read like "1 A = 0.9000B", one label for each direction.
        String text = "1" + " " + sourceCurrencySymbol + " = " + formatRate(sourceToTargetRate) + targetCurrencySymbol;
        viewModel.sourceRateText.set(text);
        text = "1" + " " + targetCurrencySymbol + " = " + formatRate(targetToSourceRate) + sourceCurrencySymbol;
        viewModel.targetRateText.set(text);
        // Fills the target amount if the source field already holds text.
        recalculateAmounts();
    }

    /***
     * 设置原货币
     */
    private void setSourceCurrency(String symbol) {
        // No stored symbol, or one equal to the language_en_usd_symbol resource, gives the pair
        // currency_name_usd to currency_name_eur; any other symbol becomes the source, with the
        // USD resources as the target.
        if (TextUtils.isEmpty(symbol) || SystemUtils.getContext().getString(R.string.language_en_usd_symbol).equals(symbol)) {//美元
            sourceCurrencyName = SystemUtils.getContext().getString(R.string.currency_name_usd);
            targetCurrencyName = SystemUtils.getContext().getString(R.string.currency_name_eur);
            viewModel.sourceCode.set(sourceCurrencyName);
            viewModel.targetCode.set(targetCurrencyName);
            sourceCurrencySymbol = SystemUtils.getContext().getString(R.string.currency_symbol_usd);
            targetCurrencySymbol = SystemUtils.getContext().getString(R.string.currency_symbol_ou);
        } else {
            sourceCurrencySymbol = symbol;
            sourceCurrencyName = findCurrencyName(symbol);
            viewModel.sourceCode.set(sourceCurrencyName);
            targetCurrencyName = SystemUtils.getContext().getString(R.string.language_en_usd);
            viewModel.targetCode.set(targetCurrencyName);
            targetCurrencySymbol = SystemUtils.getContext().getString(R.string.currency_symbol_usd);

            // The source flag is looked up by symbol and the boolean result goes to the fragment;
            // in this branch the target flag is the fixed drawable.
            boolean flag = CurrencyFlags.setFlagImage(binding.firstFlagImage, sourceCurrencySymbol);
            ecFragment.updateFlagView(flag, binding.firstFlagImage);
            binding.secondFlagImage.setImageResource(R.drawable.talvidor_country_us);
        }
    }

    /***
     * 获取货币名称
     */
    private String findCurrencyName(String symbol) {
        // The two resource arrays are parallel: the symbol at index i maps to the name at the same
        // index.
        String[] symbolArray = SystemUtils.getContext().getResources().getStringArray(R.array.language_currency_symbol);
        String[] currencyArray = SystemUtils.getContext().getResources().getStringArray(R.array.language_currency);
        for (int i = 0; i < symbolArray.length; i++) {
            if (symbolArray[i].equals(symbol)) {
                return currencyArray[i];
            }
        }
        // Symbols missing from the resources fall back to the manager's name lookup by id.
        int sourceId = ForeignExchangeManager.getInstance().getCurrencyIdBySymbol(symbol);
        return ForeignExchangeManager.getInstance().getCurrencyName(sourceId);
    }

    /***
     * 更新 两个汇率值
     */

    public void updateRateLabels() {
        // Ids come from the codes currently bound in the view model, so the new code has to be set
        // there before this runs.
        int sourceId = currencyIdOf(binding.getViewModel().sourceCode.get());
        int targetId = currencyIdOf(binding.getViewModel().targetCode.get());
        sourceToTargetRate = ForeignExchangeManager.getInstance().getExchangeRate(sourceId, targetId);
        targetToSourceRate = ForeignExchangeManager.getInstance().getExchangeRate(targetId, sourceId);
        // A zero rate in either direction only shows a toast, and the labels and amounts stay as
        // they were; the two rate fields still keep the zero values for later recalculations.
        if (sourceToTargetRate.doubleValue() == 0 || targetToSourceRate.doubleValue() == 0) {
            ToastUtils.makeText(R.string.no_changeRate_tip).show();
        } else {
            String text = "1" + " " + currencySymbolOf(viewModel.sourceCode.get()) + " = " + formatRate(sourceToTargetRate) + " " + currencySymbolOf(viewModel.targetCode.get());
            viewModel.sourceRateText.set(text);
            text = "1" + " " + currencySymbolOf(viewModel.targetCode.get()) + " = " + formatRate(targetToSourceRate) + " " + currencySymbolOf(viewModel.sourceCode.get());
            viewModel.targetRateText.set(text);
            recalculateAmounts();
        }
    }

    /***
     * 根据key获取货币代码
     */
    public String currencySymbolOf(String key) {
        return ForeignExchangeManager.getInstance().getCurrencySymbol(key);
    }

    /***
     * 格式化汇率
     */
    public String formatRate(BigDecimal rate) {
        // A null rate shows as "0".
        if (rate == null) {
            return "0";
        }
        // US symbols keep "." as the decimal separator in every locale, and "0.0000" prints four
        // decimals: 2 gives 2.0000 and 0.9234567 gives 0.9235.
        DecimalFormat df = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US)); //保留4位小数
        return df.format(rate);
    }

    /***
     * 通过key获取id
     */
    public int currencyIdOf(String key) {
        return ForeignExchangeManager.getInstance().getCurrencyId(key);
    }

    /***
     * 监听属性值变化
     */
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        // Runs for any property change on the observables this callback is registered with, and
        // recalculates only when the source field has text.
        if (!TextUtils.isEmpty(binding.amountInput.getText().toString())) {
            recalculateAmounts();
        }
    }

    public void setCurrencySymbol(boolean left, String value) {
        // left selects the source side; value is a label like name(symbol), reduced here to the
        // symbol.
        if (left) {
            viewModel.sourceSymbol.set(extractSymbol(value));
        } else {
            viewModel.targetSymbol.set(extractSymbol(value));
        }
    }

    /**
     * Empty data processing
     */
    void fillZeroIfEmpty(CharSequence s, int isSourceOrTargetSide) {
        // Typing into one field resets the other field to 0 when the typed text is empty or starts
        // with "."; for example, clearing the source field sets the target to 0.
        if (isSourceOrTargetSide == sourceSide) {
            if (s.toString().startsWith(".") || s.length() == 0 || TextUtils.isEmpty(binding.amountInput.getText())) {
                binding.secondAmountInput.setText(String.valueOf(0));
            }
        } else if (isSourceOrTargetSide == targetSide) {
            if (s.toString().startsWith(".") || s.length() == 0 || TextUtils.isEmpty(binding.secondAmountInput.getText())) {
                binding.amountInput.setText(String.valueOf(0));
            }
        }
    }

    /***
     * 限制输入的格式和位数
     */
    final void sanitizeInput(CharSequence s, int isSourceOrTargetSide, int selectionStart, int selectionEnd, Editable editable, int start) {
        // Each branch that rejects input deletes the one character before the cursor
        // (selectionStart - 1 up to selectionEnd) and writes the text back through
        // setTextAndCursor.
        String inputText = editable.toString();
        //点开头，就去掉
        if (inputText.length() == 1 && inputText.startsWith(".")) {
            // Typing "." into an empty field leaves the cursor at 1, so [0,1) is deleted and the
            // cursor goes to 0.
            editable.delete(selectionStart - 1, selectionEnd);
            setTextAndCursor(editable, selectionStart, isSourceOrTargetSide);
        } else if (inputText.startsWith("0") && inputText.length() > 1 && !inputText.substring(1, 2).equals(".")) { //如果第一个是0，且长度大于1，第二个不是点， 就去掉
            // Example: "05" with the cursor at 2 deletes the 5, which leaves "0" with the cursor
            // at 1.
            editable.delete(selectionStart - 1, selectionEnd);
            setTextAndCursor(editable, selectionStart, isSourceOrTargetSide);
        } else {
            // len comes from the text captured in onTextChanged, and ps comes from the current
            // text.
            int len = s.length();
            int ps = inputText.indexOf(".");
            // 判断是否比整数最多输入多少位数
            if (ps != -1) {
                // More than four digits after the point are refused: "1.23456" has len 7 and ps 1,
                // and 7 - 1 = 6 > 5, so the last digit goes, while "1.2345" gives 5 and stays.
                if (len - ps > 5) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    setTextAndCursor(editable, len, isSourceOrTargetSide);
                } else if (len >= 16) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    setTextAndCursor(editable, 16, isSourceOrTargetSide);
                }
            } else { //没有小数点时限制整数位数
                // Without a point, at most 10 digits are kept: typing the 11th gives len 11, that
                // digit is deleted, and the cursor lands at 10.
                if (len >= 11) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    setTextAndCursor(editable, 11, isSourceOrTargetSide);
                }
            }
        }
    }

    /**
     * Writes the edited text back into that side's field and puts the cursor at index - 1; setText
     * re-runs the watcher attached to that field, so the trimmed text goes through these checks
     * again.
     */
    private void setTextAndCursor(Editable editable, int index, int isSourceOrTargetSide) {
        if (isSourceOrTargetSide == sourceSide) {
            binding.amountInput.setText(editable);
            binding.amountInput.setSelection(index - 1);
        } else if (isSourceOrTargetSide == targetSide) {
            binding.secondAmountInput.setText(editable);
            binding.secondAmountInput.setSelection(index - 1);
        }
    }

    /**
     * Sets the hint with one size span over the whole text; true makes size a dip value.
     */
    public static void setSizedHint(EditText text, String hint, int size) {
        SpannableString s = new SpannableString(hint);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
        s.setSpan(sizeSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setHint(new SpannedString(s));
    }

}
