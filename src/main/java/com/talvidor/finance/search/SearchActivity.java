/*
 * Screen that hosts the search UI. It binds a SearchViewModel to the layout, passes text input,
 * clicks and focus changes to a SearchInputController, and uses the SearchHistory singleton to
 * show recent entries in a popup. startSearch launches the screen with the chosen SearchType
 * stored as JSON in an extra, which onCreate decodes into the view model. While resumed, the
 * activity is registered on EventBus and opens the keyboard; if the keyword is empty it posts a
 * delayed message that SearchMessageHandler turns into the history popup. onDestroy cancels the
 * pending search, the queued message and the popup.
 */
package com.talvidor.finance.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.FragmentSearchBinding;
import com.talvidor.finance.main.MainFragmentController;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.willremove.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends AppCompatActivity {
    /**
     * Message code that SearchMessageHandler handles by showing history; onDestroy uses it to drop
     * a message that has not run yet.
     */
    static final int MSG_LOAD_HISTORY = 1;
    private static final String EXTRA_SEARCH_TYPE = "search_type";
    FragmentSearchBinding binding;
    SearchViewModel viewModel;
    SearchInputController controller;
    SearchHistory history;
    private MainFragmentController fragmentAdapter;
    /**
     * The subscriber is kept in a field so that onPause unregisters the same object that onResume
     * registered.
     */
    private final SearchEventSubscriber eventSubscriber = new SearchEventSubscriber();
    private Handler messageHandler;

    public SearchActivity() {
        // The view model, fragment controller and handler are built here, so they already exist
        // when onCreate wires the binding.
        viewModel = new SearchViewModel();
        fragmentAdapter = new MainFragmentController(getSupportFragmentManager());
        messageHandler = new SearchMessageHandler(this);

    }

    public static void startSearch(SearchViewModel.SearchType searchType) {
        // AppSession's current activity supplies both the Context for the intent and the activity
        // that starts it, so this static call needs no Context argument.
        Intent intent = new Intent(AppSession.getCurrentActivity(), SearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_TYPE, GsonUtils.toJson(searchType));
        AppSession.getCurrentActivity().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_search);
        // Setting the type before setViewModel means the first binding already shows the filtered
        // flags and label; the extra written by startSearch is required here.
        viewModel.setSearchType(GsonUtils.fromLocalJson(getIntent().getExtras().getString(EXTRA_SEARCH_TYPE), SearchViewModel.SearchType.class));
        binding.setViewModel(viewModel);
        binding.resultList.setOnScrollListener(new SearchScrollListener(this));
        // The controller must be created after setViewModel, because its constructor reads the
        // view model back from the binding.
        controller = new SearchInputController(binding, this);
        binding.setHandler(controller);
        history = SearchHistory.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown cancels the network search, removes any queued history message so it cannot run
        // after destruction, and dismisses the popup.
        controller.cancelPendingRequest();
        messageHandler.removeMessages(MSG_LOAD_HISTORY);
        history.cancelRequest();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        showIME(this, binding.searchInput);
        if (viewModel.keyword.get().length() == 0) {
            // History appears only when nothing has been typed, and it is shown through
            // SearchMessageHandler after 10 ms rather than directly.
            messageHandler.sendEmptyMessageDelayed(MSG_LOAD_HISTORY, 10L);
        }
        // Setting active lets the controller show history when the input gains focus or is
        // cleared.
        controller.active = true;
        // These registrations pair with the unregistrations in onPause, so events reach these
        // subscribers only while the activity is resumed.
        EventBus.getDefault().register(fragmentAdapter);
        EventBus.getDefault().register(eventSubscriber);
        SystemUtils.setActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(fragmentAdapter);
        EventBus.getDefault().unregister(eventSubscriber);
    }

    public void hideKeyboard() {
        hideIME(getCurrentFocus());
    }

    public static void hideIME(View view) {
        // A null view, which getCurrentFocus returns when nothing has focus, is ignored, as is a
        // view without focus.
        if (view != null && view.hasFocus()) {
            KeyboardUtils.hideKeyboard(view);
            view.clearFocus();
        }
    }

    /**
     * The context must be an Activity, because it is cast to find the content view whose window
     * token identifies the keyboard to hide.
     */
    public static void hideSoftInput(Context context) {
        ((InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(((Activity) context).findViewById(android.R.id.content)
                        .getRootView().getWindowToken(), 0);
    }

    public static void showIME(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Focus is requested at once, but showing the keyboard is posted to the view's queue, so
        // it runs on a later pass of the main thread after the focus request.
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }

        editText.post(new ShowKeyboardTask(inputMethodManager, editText));
    }

    /**
     * Any SearchEvent delivered while the activity is resumed dismisses the history popup.
     */
    public class SearchEventSubscriber {
        @Subscribe
        public void onSearchEvent(SearchEvent e) {
            history.cancelRequest();
        }
    }

}
