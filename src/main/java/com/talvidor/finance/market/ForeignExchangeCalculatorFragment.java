/*
 * Builds a currency converter screen. onCreateView inflates the calculator layout and a
 * currency-picker popup, gives the popup an alphabet fast-scroller built from the currency list,
 * wires an ExchangePresenter to the keypad model and starts a rate request. Picking a currency
 * opens ForeignExchangeListActivity for a result; onActivityResult splits the returned
 * "Name(SYMBOL)" string, and onCurrencySelected updates that side's name and flag (or symbol text)
 * before the presenter refreshes its rate labels. The views cached by bindViews and
 * focusCurrencyInput must exist before any selection, stop or popup call. Leaving the view stops
 * rate requests and hides the keyboard.
 */
package com.talvidor.finance.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.databinding.ForeignExchangeCalculatorFragmentBinding;
import com.talvidor.finance.databinding.MarketExchangePopupWindowBinding;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.market.foreignexchange.converter.CurrencyList;
import com.talvidor.finance.market.foreignexchange.converter.ExchangePresenter;
import com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel;
import com.talvidor.finance.market.foreignexchange.fastscroller.AlphabetIndex;
import com.talvidor.finance.market.foreignexchange.fastscroller.RecyclerViewFastScroller;
import com.talvidor.finance.market.foreignexchangelist.CurrencyFlags;
import com.talvidor.finance.market.foreignexchangelist.ForeignExchangeListActivity;
import com.talvidor.finance.utils.BaseFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Foreign exchange calculator fragment
 */
public class ForeignExchangeCalculatorFragment extends BaseFragment {
    /**
     * Used as the request code for startActivityForResult, but onCurrencySelected compares the
     * result code with these values, so the list screen's result code decides which side changes.
     */
    public static final int REQUEST_SOURCE_CURRENCY = 10010;
    public static final int REQUEST_TARGET_CURRENCY = 10020;
    /**
     * Extra key under which the request code travels to the list activity, next to the "otherName"
     * extra.
     */
    public static final String requestCodeExtraKey = "66666";

    public PopupWindow popupWindow;
    public ForeignExchangeCalculatorFragmentBinding calculatorBinding;
    public MarketExchangePopupWindowBinding popupBinding;
    /**
     * Display names from ForeignExchangeManager; setupAlphabetIndex reads the character after the
     * first "(" of each as its index letter.
     */
    public ArrayList<String> currencyNames;

    /**
     * One keypad model shared by the calculator binding and the presenter, so both see the same
     * keypad state.
     */
    public ExchangeViewModel keypadAdapter = new ExchangeViewModel();
    private ExchangePresenter calculatorAdapter;

    private RecyclerViewFastScroller fastScroller;
    private ImageView sourceFlagView;
    private ImageView targetFlagView;
    private TextView sourceCurrencyView;
    private TextView targetCurrencyView;
    private TextView sourceReplaceView;
    private TextView targetReplaceView;
    private EditText currencyInput;

    private String sourceSymbol;
    private String targetSymbol;

    // Cached screen positions of the source flag and the target flag
    private int[] sourceFlagLocation = new int[2];
    private int[] targetFlagLocation = new int[2];
    /**
     * Cleared after the first popup; the flag positions measured then are reused for every later
     * popup and do not follow later layout changes.
     */
    private boolean locationUnresolved = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both bindings are inflated without attaching to the container; the popup root is later
        // handed to the PopupWindow as its content.
        calculatorBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_foreign_exchange_caculator, container, false);
        popupBinding = DataBindingUtil.inflate(inflater, R.layout.market_exchange_popupwindow, container, false);
        fastScroller = popupBinding.fastScroller;

        currencyNames = ForeignExchangeManager.getInstance().getmCurrencyNameSymbolList();
        // Must follow the fastScroller assignment above, because setupAlphabetIndex hands its
        // index list to that scroller.
        setupAlphabetIndex(currencyNames);
        popupBinding.setViewModel(new CurrencyList(currencyNames));

        RecyclerView recyclerView = popupBinding.recyclerView;
        fastScroller.setRecyclerView(recyclerView);

        calculatorBinding.setCalculatorData(keypadAdapter);
        // The presenter gets the exchange view, the shared keypad model and this fragment;
        // initDefaults below reaches it through the binding getter, which returns the presenter
        // just set.
        calculatorAdapter = new ExchangePresenter(calculatorBinding.marketExchangeView, keypadAdapter, this);
        calculatorBinding.setExchangeData(calculatorAdapter);
        calculatorBinding.getExchangeData().initDefaults();
        // Applies the bound values now rather than on the next frame.
        calculatorBinding.executePendingBindings();

        // The back button posts a Pop fragment request through PopClickListener.
        calculatorBinding.backButton.setOnClickListener(new PopClickListener(this));

        bindViews();
        // Focuses the amount field and toggles the soft keyboard so it is up when the screen
        // opens.
        focusCurrencyInput();

        // Started on every view creation; onDestroyView stops it.
        ForeignExchangeManager.getInstance().requestAllForeignExchangeRates();
        return calculatorBinding.getRoot();
    }

    private void focusCurrencyInput() {
        currencyInput = (EditText) calculatorBinding.getRoot().findViewById(R.id.currency_input_id);

        currencyInput.setFocusable(true);
        // Without focusable-in-touch-mode, requestFocus does nothing while the device is in touch
        // mode.
        currencyInput.setFocusableInTouchMode(true);
        currencyInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard: shows it if hidden, hides it if shown, with no extra show flags.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void bindViews() {
        sourceCurrencyView = (TextView) calculatorBinding.getRoot().findViewById(R.id.source_currency_id);
        targetCurrencyView = (TextView) calculatorBinding.getRoot().findViewById(R.id.target_currency_id);
        sourceReplaceView = (TextView) calculatorBinding.getRoot().findViewById(R.id.tv_source_replace);
        targetReplaceView = (TextView) calculatorBinding.getRoot().findViewById(R.id.tv_target_replace);
        sourceFlagView = (ImageView) calculatorBinding.getRoot().findViewById(R.id.source_country_flag_id);
        targetFlagView = (ImageView) calculatorBinding.getRoot().findViewById(R.id.target_country_flag_id);
    }

    /**
     * Adds one AlphabetIndex per distinct letter, pointing at the first currency position with
     * that letter. Example: ["Dollar(AUD)", "Peso(ARS)", "Real(BRL)"] gives A at position 0 and B
     * at position 2; the ARS entry adds nothing because A is already taken.
     */
    private void setupAlphabetIndex(ArrayList<String> currencyList) {
        ArrayList<AlphabetIndex> indexList = new ArrayList<>();
        List<String> letterList = new ArrayList<>();

        for (int i = 0; i < currencyList.size(); i++) {
            String currency = currencyList.get(i);

            // Null or blank entries are skipped while i still advances, so stored positions stay
            // aligned with the list the popup shows.
            if (null == currency || currency.trim().isEmpty()) {
                continue;
            }
            // One character right after the first "("; a name without "(" has indexOf of -1, so
            // this yields its first character.
            String prefix = currency.substring(currency.indexOf("(") + 1, currency.indexOf("(") + 2);
            // Only the first position per letter is kept, so a letter that shows up again later in
            // the list still jumps to its first run.
            if (letterList.contains(prefix)) {
                continue;
            }
            letterList.add(prefix);
            AlphabetIndex alphabeticalIndex = new AlphabetIndex(i, prefix, false);
            indexList.add(alphabeticalIndex);
        }
        fastScroller.setUpAlphabet(indexList);
    }

    // position: 1 shows the popup at the source flag, 2 at the target flag
    public void showPopup(int position) {
        // The popup is built on the first call and reused afterwards: width wraps its content,
        // height is fixed at 700 pixels, and the background drawable lets outside touches dismiss
        // it.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, 700, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // Screen positions are read once, on the first popup, and cached in the two location
        // arrays.
        if (locationUnresolved) {
            calculatorBinding.getRoot().findViewById(R.id.source_country_flag_id).getLocationOnScreen(sourceFlagLocation);
            calculatorBinding.getRoot().findViewById(R.id.target_country_flag_id).getLocationOnScreen(targetFlagLocation);
            locationUnresolved = false;
        }
        // Any position other than 1 or 2 shows nothing.
        if (position == 1) {
            popupWindow.showAtLocation((View) calculatorBinding.getRoot().findViewById(R.id.source_country_flag_id), Gravity.NO_GRAVITY,
                    sourceFlagLocation[0], sourceFlagLocation[1]);
        }
        if (position == 2) {
            popupWindow.showAtLocation((View) calculatorBinding.getRoot().findViewById(R.id.target_country_flag_id), Gravity.NO_GRAVITY,
                    targetFlagLocation[0], targetFlagLocation[1]);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the rate requests started in onCreateView.
        ForeignExchangeManager.getInstance().stopRequest();
        hideKeyboard(this.getContext());
    }

    /**
     * Sends the opposite side's shown currency name as "otherName": a source request sends the
     * target name. Any code other than REQUEST_SOURCE_CURRENCY is treated as a target request
     * here.
     */
    public void openCurrencyList(int requestCode) {
        String currencyName;
        if (requestCode == REQUEST_SOURCE_CURRENCY) {
            currencyName = targetCurrencyView.getText().toString().trim();
        } else {
            currencyName = sourceCurrencyView.getText().toString().trim();
        }
        Logger.debug("otherName:" + currencyName);

        Intent intent = new Intent(getActivity(), ForeignExchangeListActivity.class);
        intent.putExtra(requestCodeExtraKey, requestCode);
        intent.putExtra("otherName", currencyName);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onStop() {
        super.onStop();
        // An empty or whitespace-only amount is reset to "0" whenever the screen stops.
        if (TextUtils.isEmpty(currencyInput.getText().toString().trim())) {
            currencyInput.setText("0");
        }
    }

    /**
     * Expects "selected_item" in "Name(SYMBOL)" form and a BigDecimal under "exchangeRate";
     * "Euro(EUR)" gives name "Euro" and symbol "EUR". A null intent or an empty item changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            String selectedItem = data.getStringExtra("selected_item");
            if (!TextUtils.isEmpty(selectedItem)) {
                String currencyName = selectedItem.substring(0, selectedItem.indexOf("("));
                String currencySymbol = selectedItem.substring(selectedItem.indexOf("(") + 1, selectedItem.indexOf(")"));
                BigDecimal exchangRate = (BigDecimal) data.getSerializableExtra("exchangeRate");
                onCurrencySelected(resultCode, selectedItem, currencyName, currencySymbol, exchangRate);
            }
        }
    }

    /**
     * Updates only the side matched by resultCode; an unmatched code changes no view but still
     * refreshes the presenter's rate labels. The rate itself is only logged here.
     */
    private void onCurrencySelected(int resultCode, String selectedItem, String currencyName, String currencySymbol, BigDecimal exchangRate) {
        if (resultCode == REQUEST_SOURCE_CURRENCY) {
            sourceFlagView.setVisibility(View.VISIBLE);
            sourceCurrencyView.setText(currencyName);
            sourceSymbol = currencySymbol;
            // setFlagImage reports whether a flag image exists for the symbol; that result decides
            // between showing the flag and showing the symbol text.
            boolean flagExist = CurrencyFlags.setFlagImage(sourceFlagView, sourceSymbol);
            updateFlagView(flagExist, sourceFlagView);

        } else if (REQUEST_TARGET_CURRENCY == resultCode) {
            targetFlagView.setVisibility(View.VISIBLE);
            targetCurrencyView.setText(currencyName);
            targetSymbol = currencySymbol;
            boolean flagExist = CurrencyFlags.setFlagImage(targetFlagView, targetSymbol);
            updateFlagView(flagExist, targetFlagView);
        }

        Logger.debug("symbol:" + sourceSymbol + targetSymbol + exchangRate.toString());
        calculatorAdapter.updateRateLabels();
    }

    /**
     * A missing flag is hidden and the symbol text shown in its place; an existing flag hides the
     * symbol text.
     */
    public void updateFlagView(boolean flagExist, ImageView flagView) {
        // Matches by reference, so flagView must be one of the two cached flag views, or nothing
        // changes. The replacement text comes from sourceSymbol or targetSymbol, which must be set
        // first, as onCurrencySelected does.
        if (!flagExist) {
            if (sourceFlagView == flagView) {
                sourceFlagView.setVisibility(View.INVISIBLE);
                sourceReplaceView.setVisibility(View.VISIBLE);
                sourceReplaceView.setText(sourceSymbol);
            } else if (targetFlagView == flagView) {
                targetFlagView.setVisibility(View.INVISIBLE);
                targetReplaceView.setVisibility(View.VISIBLE);
                targetReplaceView.setText(targetSymbol);
            }
        } else if (sourceFlagView == flagView) {
            sourceReplaceView.setVisibility(View.GONE);
        } else if (targetFlagView == flagView) {
            targetReplaceView.setVisibility(View.GONE);
        }
    }

    /**
     * The context is cast to Activity to find its content view, whose window token is used to
     * close the keyboard.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) context).findViewById(android.R.id.content).getRootView().getWindowToken(), 0);
    }
}
