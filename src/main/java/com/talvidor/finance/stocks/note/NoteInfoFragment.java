/*
 * Shows the note for one ticker as a market tab page. When the user is signed in it fetches the
 * memos, and NoteInfoRequestListener fills in the note, its update time or the empty text. When
 * signed out it shows a sign-in hint. LoginSubscriber is registered on resume and unregistered on
 * pause, and it reloads after a sign-in or after a MemoChangedEvent from the editor.
 */
package com.talvidor.finance.stocks.note;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.Memo;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.usercenter.login.UserLoginEvent;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.Refreshable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 股票笔记详情页
 *
 */
public class NoteInfoFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab, Refreshable {
    /**
     * A separate subscriber object is registered with EventBus, so the fragment itself carries no
     * subscribe methods.
     */
    private LoginSubscriber loginSubscriber = new LoginSubscriber();
    /**
     * Guards load until bindViews has run; onResumeFragment can call it before
     * onCreateView has bound the views.
     */
    private boolean viewCreated = false;
    /**
     * Filled by bindViews and written by NoteInfoRequestListener.
     */
    View noteLayout;
    View loadingContainer;
    TextView noteInfoText;
    TextView updateTimeView;
    TextView emptyView;
    TickerTuple ticker;

    private View rootView;
    private View.OnClickListener clickListener = new NoteInfoClickListener(this);
    /**
     * Non-null while a fetch is pending. isLoading and cancel read it, and the listener clears it.
     */
    retrofit2.Call request;
    /**
     * The latest loaded memo, which is passed to the editor on click. It is left unchanged when a
     * fetch returns nothing.
     */
    Memo memo;


    /**
     * The ticker is set on the instance and kept in arguments, so it must be supplied through this
     * factory.
     */
    public static NoteInfoFragment newInstance(TickerTuple ticker) {
        NoteInfoFragment newFragment = new NoteInfoFragment();
        newFragment.ticker = ticker;
        newFragment.keepTicker(ticker);
        return newFragment;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any exception during inflating, binding or loading is printed rather than thrown, and
        // rootView is returned as it stands.
        try {
            if (ticker == null) ticker = keptTicker();
            rootView = inflater.inflate(R.layout.fragment_note_info, container, false);
            bindViews();
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPauseFragment() {
        unregisterEvents();
        cancel();
    }

    @Override
    public void onResumeFragment() {
        registerEvents();
        load();
    }

    private void bindViews() {
        noteLayout = rootView.findViewById(R.id.layout_note);
        loadingContainer = rootView.findViewById(R.id.loading_progress_container);
        noteInfoText = (TextView) rootView.findViewById(R.id.textview_note_info);
        updateTimeView = (TextView) rootView.findViewById(R.id.textview_updatetime);
        emptyView = (TextView) rootView.findViewById(R.id.textview_note_empty);

        noteLayout.setOnClickListener(clickListener);
        emptyView.setOnClickListener(clickListener);
        // Set last, so load only runs once every view field above is non-null.
        viewCreated = true;
    }

    public void registerEvents() {
        EventBus.getDefault().register(loginSubscriber);
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(loginSubscriber);
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.stock_note);
    }

    @Override
    public void load() {
        if (viewCreated) {
            MainApplication app = (MainApplication) SystemUtils.getContext();
            // When signed out, the loading area and the note are hidden. The clickable empty text
            // shows the sign-in hint, and nothing is fetched.
            if (!isLoggedIn()) {
                loadingContainer.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                noteLayout.setVisibility(View.GONE);
                emptyView.setText(AppSession.getAppContext().getString(R.string.stock_note_not_login));
            } else {
                loadMemo();
            }
        }
    }

    @Override
    public boolean isLoading() {
        return request != null;
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
            unregisterEvents();
        }
    }

    /**
     * Leaves the view changes to NoteInfoRequestListener. The query is keyed by the ticker id as a
     * string.
     */
    private void loadMemo() {
        request = TalvidorNetworkApi.getMemos(String.valueOf(ticker.tickerId),
                new NoteInfoRequestListener(this));
    }

    final boolean isLoggedIn() {
        MainApplication app = (MainApplication) SystemUtils.getContext();
        // Signed in means the current user is not anonymous and both the session uuid and the
        // access token are non-empty. If any one check fails, the user counts as signed out.
        return !app.getUserContext().getCurrentUser().isAnonymousUser()
                && !TextUtils.isEmpty(AppSession.getUuid())
                && !TextUtils.isEmpty(AppSession.getAccessToken());
    }

    public class LoginSubscriber {

        /**
         * Handles MemoChangedEvent, which the editor posts after a save or a delete. The memo is
         * cleared first because an empty reply leaves the field untouched. Without this, a deleted
         * memo would still be handed to the editor.
         */
        @Subscribe
        public void onLoginSuccess(MemoChangedEvent event) {
            memo = null;
            loadMemo();
        }

        @Subscribe
        public void onUserLoginEvent(UserLoginEvent onUserLogin) {
            Logger.debug(this.getClass().getSimpleName(), "收到登录成功事件");
            // Reloads without clearing the memo, so a sign-in refreshes the note on show.
            loadMemo();
        }

    }

}
