/*
 * Shows the first-login guide with login, register and ignore buttons, all handled by one shared
 * FirstLoginClickListener that holds this fragment. The login and register buttons get layered
 * backgrounds built from a day background color and a night accent color. Closing goes through
 * dismiss, which posts on the default EventBus a removal request for this fragment and then a
 * LoginGuideDismissEvent.
 */
package com.talvidor.finance.userguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.ResourceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 第一次登录的引导
 */
public class FirstLoginFragment extends BaseFragment {

    /**
     * Built with this fragment so the listener can call dismiss on it; the one instance serves all
     * three buttons and tells them apart by view id.
     */
    private final View.OnClickListener clickListener = new FirstLoginClickListener(
            this);

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_first_login,
                container, false);
        final View login = root.findViewById(R.id.login);
        login.setOnClickListener(clickListener);
        final View register = root.findViewById(R.id.register);
        register.setOnClickListener(clickListener);

        // The two buttons get different base colors, so each gets its own layered drawable.
        ResourceManager manager = ResourceManager.getInstance();
        ViewUtils.setBackground(login, manager.getLayeredDrawable(manager.getColor(R.color.background_color_day)));
        ViewUtils.setBackground(register, manager.getLayeredDrawable(manager.getColor(R.color.accent_color_night)));

        root.findViewById(R.id.ignore).setOnClickListener(clickListener);
        return root;
    }

    @Override
    public void dismiss() {
        // Overrides the base dismiss to post events rather than act on a fragment manager: first a
        // Remove operation for this fragment, then the dismiss event for subscribers that react to
        // the guide closing.
        EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(this)
                .setOperation(FragmentOperation.Operation.Remove)));
        EventBus.getDefault().post(new LoginGuideDismissEvent());
    }
}
