/*
 * Shows the screen for changing the login password. It inflates the data-bound layout and sets a
 * presenter as its item, and the presenter handles clicks and validation. The fragment listens on
 * the event bus for its whole lifetime, from onCreate to onDestroy, and leaves the screen when a
 * modify-password action message arrives.
 */
package com.talvidor.finance.settings.privacysafe.updatepassword;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FragmentUpdatePasswordBinding;
import com.talvidor.finance.event.ActionMessage;
import com.talvidor.finance.utils.AppBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改登陆密码
 */

public class UpdatePasswordFragment extends AppBaseFragment {

    private FragmentUpdatePasswordBinding binding;
    private UpdatePasswordPresenter presenter;
    /**
     * This separate observer object is what gets registered, so the fragment itself needs no
     * Subscribe methods.
     */
    private final UpdatePasswordResultObserver observer = new UpdatePasswordResultObserver();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, not onCreateView, keeps the subscription alive when the view is
        // recreated; the unregister in onDestroy is its matching step.
        EventBus.getDefault().register(observer);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_updatepassword, container, false);
        presenter = new UpdatePasswordPresenter(binding);
        binding.setItem(presenter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Attaches the new-password watcher once the inflated views exist, because the watcher
        // reads the binding's edit fields.
        presenter.bindPasswordWatcher();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so the observer is detached while the fragment is
        // still whole.
        EventBus.getDefault().unregister(observer);
        super.onDestroy();
    }

    public class UpdatePasswordResultObserver {

        @Subscribe
        public void onUserEvent(ActionMessage data) {
            // Any other action is ignored; the matching action pops this screen off the stack.
            if (ActionMessage.ACTION_MODIFY_PASSWORD.equals(data.action)) {
                EventBus.getDefault().post(new FragmentRequest(
                        new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
            }
        }
    }
}
