/*
 * Fragment screen that either creates a portfolio or renames an existing one and changes its
 * currency; a null portfolio selects add mode. The factories fill in the starting state before any
 * view exists, and onCreateView then loads the name field and sets the currency in a
 * CurrencyViewModel. Name errors are tracked as a string resource id in errorResId, and
 * saveChanges acts only while that id is 0. The package-private methods are reachable from the
 * separate listener objects, each of which is built with this fragment. A save creates the
 * portfolio through the group list or updates the existing one, and then posts a FlagHolder on the
 * EventBus.
 */
package com.talvidor.finance.portfolio.gain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.portfolio.sync.ItemChange;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.sync.SyncOperation;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.databinding.FragmentAddOrEditPortfolioBinding;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.market.foreignexchangelist.ForeignExchangeListActivity;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.portfolio.home.FlagHolder;
import com.talvidor.finance.portfolio.view.CurrencyViewModel;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.widget.DialogBuilder;
import com.talvidor.finance.widget.OverflowMenuPopup;
import com.talvidor.finance.widget.ResourceManager;

import org.greenrobot.eventbus.EventBus;

public class AddOrEditPortfolioFragment extends BaseFragment {
    /**
     * Only ACTION_ADD is compared, to choose the title; any other action string shows the edit
     * title.
     */
    public static final String ACTION_ADD = "add";
    public static final String ACTION_EDIT = "edit";

    /**
     * Holds the chosen currency id: setupCurrency and onActivityResult write it, and saveChanges
     * and openCurrencyPicker read it.
     */
    private CurrencyViewModel viewModel   = new CurrencyViewModel();

    FragmentAddOrEditPortfolioBinding binding;

    /**
     * validateName checks this limit against the untrimmed text, and updateCounter shows it as the
     * denominator, e.g. "5/24".
     */
    private static final int MAX_NAME_LENGTH = 24;

    /**
     * Name of the edited portfolio when the screen opens, or null in add mode; saveChanges
     * compares against it to skip saves that change nothing.
     */
    private String originalName;
    /**
     * Starting currency: the portfolio's own, or one passed in for a new portfolio; if it is null,
     * setupCurrency falls back to the local currency.
     */
    private Integer currencyId;
    private String action;
    /**
     * String resource id of the current name error; 0 means the name is valid, which is what
     * hasError tests.
     */
    int errorResId;

    /**
     * Group list used to create new portfolios and to check names for conflicts.
     */
    private UserPortfolioList portfolioGroup;
    LocalPortfolio portfolio;
    /**
     * When this is set and a new portfolio is created, it becomes that portfolio's first ticker
     * item.
     */
    private SearchResultTuple searchResult;

    /**
     * Copies the name and currency from the given portfolio so later input can be compared with
     * them; with a null portfolio both stay null and the screen adds.
     */
    public static AddOrEditPortfolioFragment newInstance(String action, LocalPortfolio localPortfolio,
            UserPortfolioList portfolioList) {
        AddOrEditPortfolioFragment frg = new AddOrEditPortfolioFragment();
        frg.portfolio = localPortfolio;
        frg.portfolioGroup = portfolioList;
        frg.originalName = frg.portfolio == null ? null : frg.portfolio.name;
        frg.currencyId = frg.portfolio == null ? null : frg.portfolio.currencyId;
        frg.action = action;
        return frg;
    }

    /**
     * 返回创建或编辑的投资组合页面
     * @param action "add" or "edit"
     * @param localPortfolio LocalPortfolio
     * @param portfolioList 本地的投资组合列表
     * @param currencyId Integer 当前选择的货币Id
     * @param searchResult SearchResultTuple 通过 搜索选择的结果
     * @return fragment of AddOrEditPortfolioFragment
     */
    public static AddOrEditPortfolioFragment newInstanceWithSearch(String action,
            LocalPortfolio localPortfolio, UserPortfolioList portfolioList,
            Integer currencyId, SearchResultTuple searchResult) {
        AddOrEditPortfolioFragment frg = newInstance(action, localPortfolio, portfolioList);
        // A caller's currency applies only when adding; an existing portfolio keeps its own
        // currency.
        if (localPortfolio == null && currencyId != null) {
            frg.currencyId = currencyId;
        }
        frg.searchResult = searchResult;
        return frg;
    }

    final void saveChanges() {
        if (!hasError()) {
            // The trimmed text is what gets saved, while validateName measured the text as typed.
            final String name = binding.nameEdit.getText().toString().trim();
            final int newCurrencyId = viewModel.currencyId.get();
            // Add mode creates the portfolio through the group; edit mode goes through the
            // existing LocalPortfolio instead.
            if (portfolio == null) {
                LocalPortfolio addtolioPortfolio =
                        portfolioGroup.createPortfolio(name, newCurrencyId);
                // The ticker from the search is persisted, and an UPDATE ItemChange for it is
                // posted so listeners see the new item.
                if (searchResult != null) {
                    PortfolioTickerItem tickerItem = new PortfolioTickerItem(addtolioPortfolio, searchResult);
                    tickerItem.persist(true);
                    ItemChange itemChange = new ItemChange<>(addtolioPortfolio, tickerItem,
                            0,
                            SyncOperation.OperationType.UPDATE);
                    EventBus.getDefault().post(itemChange);
                }
                ToastUtils.makeText(R.string.operation_succeeded).show();
            } else if (!originalName.equals(name) || newCurrencyId != currencyId) {
                portfolio.updateNameAndCurrency(name, newCurrencyId);
                ToastUtils.makeText(R.string.operation_update_succeeded).show();
            }

            // Posted after every save that passes the error check, including an edit that changed
            // nothing.
            EventBus.getDefault().post(new FlagHolder(true));
        }
    }

    /**
     * Returns 0 for a valid name, or else the id of the first rule that fails: blank, over 24
     * characters, or a name conflict (the edited portfolio is passed along, null when adding). The
     * save button is enabled only in the valid case.
     */
    int validateName(String name) {
        int errorId = 0;
        binding.saveButton.setEnabled(false);
        if (name == null || TextUtils.isEmpty(name.trim())) {
            errorId = R.string.portfolio_error_empty;
        } else if (name.length() > MAX_NAME_LENGTH) {
            errorId = R.string.portfolio_name_max_length;
        } else if (portfolioGroup.hasNameConflict(name, portfolio)) {
            errorId = R.string.portfolio_already_exists;
        } else {
            binding.saveButton.setEnabled(true);
        }

        return errorId;
    }

    private String createDefaultName() {
        long i = 1;
        String defaultName;
        while (i < Long.MAX_VALUE) {
            defaultName = getString(R.string.portfolio_created_name, i);
            if (!portfolioGroup.hasNameConflict(defaultName, null)) {
                return defaultName;
            }
            i++;
        }
        return "";
    }

    /**
     * Shows the message for errorResId, or sets the hint to GONE so it takes no layout space.
     */
    final void updateErrorText() {
        if (hasError()) {
            binding.nameErrorHint.setVisibility(View.VISIBLE);
            binding.nameErrorHint.setText(getString(errorResId));
        } else {
            binding.nameErrorHint.setVisibility(View.GONE);
        }
    }

    final void updateCounter(String text) {
        // A null text counts as empty, giving "0/24"; "Growth" gives "6/24".
        text = text == null ? "" : text;
        String hint = String.valueOf(text.length()) + "/" + MAX_NAME_LENGTH;
        binding.nameCountHint.setText(hint);
    }

    private boolean hasError() {
        return errorResId != 0;
    }

    /**
     * The listener objects receive this fragment so they can call back into its package-private
     * methods.
     */
    private final View.OnClickListener menuClickListener = new ToolbarClickListener(this);

    private final TextWatcher nameWatcher = new PortfolioNameWatcher(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_or_edit_portfolio, container, false);

        binding.setViewModel(viewModel);
        binding.setClickListener(menuClickListener);
        // The watcher is attached before setText, so loading the original name goes through it as
        // well.
        binding.nameEdit.addTextChangedListener(nameWatcher);
        String text = (originalName != null) ? originalName : "";
        binding.nameEdit.setText(text);
        // The save text uses the normal text color when a name is prefilled and the gray tint when
        // it is empty.
        binding.saveButton.setTextColor(ResourceManager.getInstance().getColor(ResourceManager.resolveThemeAttrResId(
                StringUtils.isNotEmpty(text) ? R.attr.stringTextColor : R.attr.grayTintColor)));
        binding.clearNameButton.setVisibility(View.GONE);
        binding.titleText.setText(ACTION_ADD.equals(action) ? AppSession.getAppContext().getString(R.string.add_portfolio)
                :AppSession.getAppContext().getString(R.string.edit_portfolio));
        // Must run before the next call, which dereferences the currency id set here.
        setupCurrency();
        ForeignExchangeManager.getInstance().getmCurrencyNameSymbolById(viewModel.currencyId.get().toString());
        return binding.getRoot();
    }

    /**
     * Sends errorText clicks to ItemClickListener and sets the starting currency: the stored
     * currencyId, otherwise the device's local currency.
     */
    private void setupCurrency() {
        binding.errorText.setOnClickListener(new ItemClickListener(this));
        Integer localCurrencyId = ForeignExchangeManager.getInstance().getLocalCurrencyId();
        if (currencyId == null) {
            viewModel.currencyId.set(localCurrencyId);
        } else {
            viewModel.currencyId.set(currencyId);
        }

    }

    public void openCurrencyPicker(int requestCode) {
        // 打开货币选择窗口
        Intent intent = new Intent(getActivity(), ForeignExchangeListActivity.class);
        // The request code is passed both as an extra and to startActivityForResult; the current
        // currency symbol goes along as "otherName".
        intent.putExtra("66666", requestCode);
        int value = viewModel.currencyId.get() ;
        intent.putExtra("otherName", ForeignExchangeManager.getInstance().getCurrencySymbol(value));
        intent.putExtra("isOnlySelectCurreny", true);

        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.right_to_left, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any returned intent updates the currency, whatever the request or result code; a missing
        // selected_item_id extra falls back to the local currency, and a null intent leaves the
        // choice unchanged.
        if(intent != null){
            Integer selectedItemId = intent.getIntExtra("selected_item_id",
                    ForeignExchangeManager.getInstance().getLocalCurrencyId());
            viewModel.currencyId.set(selectedItemId);
        }
    }

    /**
     * 弹出一个选项菜单
     *
     * @param v anchor
     */
    void showPopupMenu(View v) {
        OverflowMenuPopup popupMenu = new OverflowMenuPopup(getActivity(), v);
        int menuResId = R.menu.portfolio_edit_menu;
        popupMenu.inflateMenu(menuResId);

        int popupWidth = getResources().getDimensionPixelSize(R.dimen.custom_text_menu_width);
        popupMenu.getPopup().setWidth(popupWidth);
        int endMargin = getResources().getDimensionPixelSize(R.dimen.pop_menu_margin_right);
        // Worked numbers: with an anchor 48 px tall and 48 px wide, a 200 px popup and an 8 px
        // margin, the vertical offset is -40 and the horizontal offset is -160.
        popupMenu.getPopup().setVerticalOffset(-v.getHeight() + endMargin);
        popupMenu.getPopup().setHorizontalOffset(v.getWidth() - popupWidth - endMargin);

        popupMenu.setOnMenuItemSelectedListener(new MenuItemClickListener(this, popupMenu));
        if (!popupMenu.isShowing()) {
            popupMenu.show();
        }
    }

    /**
     * 确认取消修改
     */
    final void confirmDiscard() {
        // OK hands off to DialogDismissListener; cancel passes no listener.
        DialogBuilder mDialogBuilder = new DialogBuilder(getActivity());
        mDialogBuilder.setTitleRes(R.string.warning)
                .setMessage(getString(R.string.portfolio_back_confirm))
                .setNegativeButtonRes(android.R.string.cancel, null)
                .setPositiveButtonRes(android.R.string.ok, new DialogDismissListener(this)).show();
    }

    /**
     * 删除投资组合
     */
    void confirmDelete(OverflowMenuPopup popup) {
        // With one or fewer active portfolios, deletion is refused and the dialog offers only
        // cancel; otherwise OK hands off to DialogConfirmListener.
        int count = portfolioGroup.getActivePortfolios().size();
        if (count <= 1) {
            DialogBuilder mDialogBuilder = new DialogBuilder(getActivity());
            mDialogBuilder.setTitleRes(R.string.portfolio_delete_title)
                    .setMessage(getString(R.string.portfolio_delete_need_keep_one))
                    .setNegativeButtonRes(android.R.string.cancel, null)
                    .show();
        } else {
            DialogBuilder mDialogBuilder = new DialogBuilder(getActivity());
            mDialogBuilder.setTitleRes(R.string.portfolio_delete_title)
                    .setMessage(getString(R.string.portfolio_delete_confirm01))
                    .setNegativeButtonRes(android.R.string.cancel, null)
                    .setPositiveButtonRes(android.R.string.ok,
                            new DialogConfirmListener(this)).show();
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        // Focuses the name field and opens the keyboard every time the screen resumes.
        showKeyboard(getContext(), binding.nameEdit);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard when the view goes away, so it doesn't stay open over the previous
        // screen.
        hideKeyboard(getContext());
    }
    /**
     * 使编辑框获取焦点，弹出键盘
     */
    public static void showKeyboard(final Context context, final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Focus comes first; the show is then posted to the field's message queue through
        // SoftInputRunnable, so it runs on a later pass of the UI thread.
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }

        editText.post(new SoftInputRunnable(imm, editText));
    }

    public static void hideKeyboard(Context context) {
        // The context must be an Activity because it is cast to find the content view, whose
        // window token is used.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) context).findViewById(android.R.id.content).getRootView().getWindowToken(), 0);
    }
}
