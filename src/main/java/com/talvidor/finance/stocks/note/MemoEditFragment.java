/*
 * Edits the one note kept for a ticker. It either shows a memo handed in or fetches one, then
 * submits or deletes it through the network API. A ViewState decides which cards are visible and
 * which buttons are enabled, and only setState refreshes them. The helper listeners in this
 * package call back through the package-private binding, memo, request and setState, and they
 * finish through exitEditor.
 */
package com.talvidor.finance.stocks.note;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.FragmentStockMemoEditBinding;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.Memo;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.LoadingDialog;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.widget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;

/**
 * 股票笔记编辑页
 * Use the {@link MemoEditFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class MemoEditFragment extends BaseFragment {
    static final String TAG = MemoEditFragment.class.getSimpleName();

    /**
     * The character limit enforced by MemoContentWatcher. The hint shows this minus the current
     * length, so 990 typed characters show 10.
     */
    static final int MAX_CONTENT_LENGTH = 1000;

    /**
     * Package-private so the watcher and the request listeners can reach the views directly.
     */
    FragmentStockMemoEditBinding binding;
    private TickerTuple ticker;
    /**
     * Null until a memo is passed in or loaded. Whether it is set decides if the delete button
     * shows and if a submit carries an id.
     */
    Memo memo;
    /**
     * Starts null, so the first setState call always refreshes the views.
     */
    private ViewState state;
    private final View.OnClickListener clickListener = new MemoEditClickListener(this);
    private final TextWatcher textWatcher = new MemoContentWatcher(this);

    /**
     * The pending network call. Each listener sets it back to null when it finishes, and
     * cancelRequest cancels whatever is still held here.
     */
    retrofit2.Call request;

    /**
     * The ticker is set on the instance and also kept through keepTicker, while the memo is only
     * set on the instance. A null memo makes setupViews fetch it.
     */
    public static MemoEditFragment newInstance(TickerTuple ticker, Memo memo) {
        MemoEditFragment newFragment = new MemoEditFragment();
        newFragment.ticker = ticker;
        newFragment.keepTicker(ticker);
        newFragment.memo = memo;
        return newFragment;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to the kept ticker when the field is empty.
        if (ticker == null) ticker = keptTicker();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stock_memo_edit, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        binding.stockActionBar.setTickerInfo(ticker);
        binding.editMemo.addTextChangedListener(textWatcher);//输入框文字修改监听器
        binding.backButton.setOnClickListener(clickListener);
        binding.deleteButton.setOnClickListener(clickListener);
        binding.submitButton.setOnClickListener(clickListener);
        binding.loadErrorCard.setOnClickListener(clickListener);
        // A memo handed in is shown at once. Otherwise the editor starts in LOADING and fills
        // itself from the server.
        if (memo != null) {
            binding.editMemo.setText(memo.content);
            setState(ViewState.IDLE);
        } else {
            loadMemo();
        }
    }

    /**
     * Setting the current state again does nothing, so the views are refreshed only on a real
     * change.
     */
    void setState(ViewState state) {
        if (this.state != state) {
            this.state = state;
            updateVisibility();
            updateButtons();
        }
    }

    /**
     * Only LOADING and ERROR_LOADING hide the edit card, swapping in the progress card or the
     * error card. Every other state keeps the card visible.
     */
    private void updateVisibility() {
        int vsMemoEdit = View.VISIBLE;
        int vsProgress = View.GONE;
        int vsError = View.GONE;

        switch (state) {
            case IDLE:
                // Fully visible
                break;
            case LOADING:
                vsMemoEdit = View.GONE;
                vsProgress = View.VISIBLE;
                break;
            case ERROR_LOADING:
                vsMemoEdit = View.GONE;
                vsError = View.VISIBLE;
                break;
            case SUBMITTING:
                // Fully visible
                break;
            case ERROR_SUBMITTING:
                // Fully visible
                break;
            case DELETING:
                // Fully visible
                break;
            case ERROR_DELETING:
                // Fully visible
                break;
            default:
                // Fully visible
                break;
        }

        binding.memoEditCard.setVisibility(vsMemoEdit);
        binding.loadingProgressCard.setVisibility(vsProgress);
        binding.loadErrorCard.setVisibility(vsError);
        // Delete is offered only for an existing memo. This is recomputed only when the state
        // changes.
        binding.deleteButton.setVisibility(memo != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Both buttons are off while a load, submit or delete is running, so a second request cannot
     * be started from them. Any idle or error state enables both.
     */
    private void updateButtons() {
        boolean buttonDeleteEnabled = true;
        boolean buttonSubmitEnabled = true;

        switch (state) {
            case IDLE:
                // Everything is enabled when idle
                break;
            case LOADING:
                // Delete and submit are disabled while loading the memo
                buttonDeleteEnabled = false;
                buttonSubmitEnabled = false;
                break;
            case ERROR_LOADING:
                // Everything is enabled after a loading error
                break;
            case SUBMITTING:
                // Delete and submit are disabled while submitting
                buttonDeleteEnabled = false;
                buttonSubmitEnabled = false;
                break;
            case ERROR_SUBMITTING:
                // Everything is enabled after a submit error
                break;
            case DELETING:
                buttonDeleteEnabled = false;
                buttonSubmitEnabled = false;
                break;
            case ERROR_DELETING:
                // Everything is enabled after a delete error
                break;
            default:
                // Everything is enabled
                break;
        }

        binding.deleteButton.setEnabled(buttonDeleteEnabled);
        binding.submitButton.setEnabled(buttonSubmitEnabled);
    }

    final void submitMemo() {
        String newMemoContent = binding.editMemo.getText().toString();
        // The text is trimmed first, so content of only spaces or line breaks is rejected with a
        // toast and nothing is sent.
        if (TextUtils.isEmpty(newMemoContent.trim())) {
            ToastUtils.makeToast(SystemUtils.getContext().getString(R.string.error_code_memo_content_null)).show();
        } else {
            // The create and update times are read from the clock separately, so they can differ
            // by a few milliseconds.
            Date date = Calendar.getInstance().getTime();
            int tickerId = ticker.tickerId;
            Date updateDate = Calendar.getInstance().getTime();
            Memo newMemo = new Memo();
            newMemo.content = newMemoContent;
            newMemo.createTime = date;
            newMemo.tickerId = tickerId;
            newMemo.updateTime = updateDate;
            newMemo.type = ticker.type;
            // The id is copied only when an existing memo is being edited. For a new one the field
            // keeps its default value.
            if (memo != null) {
                newMemo.id = memo.id;
            }
            // The loading dialog stays up until exitEditor hides it when a listener finishes.
            LoadingDialog.getInstance().show(R.string.auth_submiting, true);
            setState(ViewState.SUBMITTING);
            request = TalvidorNetworkApi.addOrUpdateMemos(
                    newMemo, new MemoSubmitListener(this));
        }
    }

    //处理笔记编辑界面顶部删除操作
    final void confirmDelete() {
        if (memo != null) {
            DialogBuilder dialogBuilder = new DialogBuilder(binding.getRoot().getContext())
                    .setTitleRes(R.string.dialog_note_title)
                    .setMessage(AppSession.getAppContext().getResources().getString(R.string.dialog_note_label));
            dialogBuilder.setNegativeButtonRes(
                    R.string.cancel,
                    null
            ).setPositiveButtonRes(
                    android.R.string.ok,
                    new MemoDeleteDialogListener(this)
            );
            dialogBuilder.show();
        }
    }

    /**
     * Also serves as the retry action of the error card. LOADING hides the editor until
     * MemoLoadListener sets IDLE or ERROR_LOADING. The query is keyed by the ticker id as a
     * string.
     */
    final void loadMemo() {
        setState(ViewState.LOADING);
        request = TalvidorNetworkApi.getMemos(String.valueOf(ticker.tickerId),
                new MemoLoadListener(this));
    }

    /**
     * Hides the loading dialog and asks for this page to be popped. With needRefresh it also posts
     * a MemoChangedEvent, which makes NoteInfoFragment drop its memo and reload.
     */
    void exitEditor(boolean needRefresh) {
        LoadingDialog.getInstance().hide();
        EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        if (needRefresh) {
            EventBus.getDefault().post(new MemoChangedEvent());
        }
    }

    private void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden and the request cancelled before the superclass tears the view
        // down, so no call started here stays pending after the page is gone.
        hideKeyboard();
        cancelRequest();
        super.onDestroyView();
    }

    private void hideKeyboard() {
        KeyboardUtils.clearFocusAndHide(getActivity().getCurrentFocus());
    }

    /**
     * Each long action has a busy state and a matching error state. IDLE is the resting state.
     */
    enum ViewState {
        IDLE,
        LOADING,
        ERROR_LOADING,
        SUBMITTING,
        ERROR_SUBMITTING,
        DELETING,
        ERROR_DELETING
    }

}
