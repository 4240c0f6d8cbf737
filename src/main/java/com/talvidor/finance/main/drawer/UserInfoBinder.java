/*
 * Fills the drawer header with the current user's name, email, avatar, portfolio count and
 * portfolio list, then refreshes them on user-holder, login and logout events. It also reacts to
 * the timer_interval setting by dropping push listeners and the connection. MainFragmentController
 * subscribes to the same event and handles it separately.
 */
package com.talvidor.finance.main.drawer;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.DrawerHeaderBinding;
import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserLogoutEvent;
import com.talvidor.finance.usercenter.login.UserLoginEvent;
import com.talvidor.finance.usercenter.login.UserProfileHolder;
import com.talvidor.finance.users.UserContext;

import org.greenrobot.eventbus.Subscribe;

public class UserInfoBinder {

    private static final String logTag = "UserInfoEventHandler";

    DrawerHeaderBinding binding;

    public UserInfoBinder(DrawerHeaderBinding binding) {
        this.binding = binding;
        // Binds once right away so the header is filled before any event arrives. bindProfile
        // casts the list's adapter, so NavigationDrawerController runs executePendingBindings
        // before constructing this.
        bindProfile(UserProfile.getCurrentUser());
    }

    @Subscribe
    public void onSettingChanged(SettingChangedEvent event){
        if ("timer_interval".equals(event.key)) {

            // 如果用户设置从推送切换到非推送，需要关闭长链接
            int refreshInterval = UserProfile.getCurrentUser().getIntValue(event.key);
            // Push listeners are removed and the connection dropped only when the stored value for
            // the key equals 2.
            if (2 == refreshInterval) {
                MqttPushApi.getInstance().removeAllListener();
                MqttPushApi.getInstance().disconnectConnectionRightNow();
            }

        }

    }

    @Subscribe
    public void onUserChanged(UserProfileHolder userHolder) {
        Logger.debug(logTag, "MainFragment.onUserChangedEvent");
        bindProfile(getUserContext().getCurrentUser());
    }

    @Subscribe
    public void onUserLoginEvent(UserLoginEvent event) {
        Logger.error(logTag, "MainFragment.onUserLoginEvent");
        bindProfile(getUserContext().getCurrentUser());
    }

    @Subscribe
    public void onUserUpdatedEvent(UserLogoutEvent event) {
        Logger.debug(logTag, "MainFragment.onUserLoginEvent");
        bindProfile(getUserContext().getCurrentUser());
    }

    private void bindProfile(UserProfile user) {
        // A null user or the uuid "anonymous" shows the logged-out layout. The email is made
        // INVISIBLE rather than GONE, so it keeps its space.
        if (user == null || "anonymous".equals(getUserContext().getCurrentUser().getUuid()))  {

            binding.userName.setVisibility(View.GONE);
            binding.userEmail.setVisibility(View.INVISIBLE);
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.logoutButton.setVisibility(View.GONE);

        } else {

            // A null name hides the view, and a null email makes it INVISIBLE.
            binding.userName.setVisibility((user.getName() != null) ? View.VISIBLE : View.GONE);
            binding.userName.setText(user.getName());
            binding.userEmail.setVisibility((user.getEmail() != null) ? View.VISIBLE : View.INVISIBLE);
            binding.userEmail.setText(user.getEmail());
            binding.loginLayout.setVisibility(View.GONE);
            binding.logoutButton.setVisibility(View.VISIBLE);
        }

        String avatarUrl = user != null ? user.getAvatarRemoteUrl() : null;
        // A null or empty URL loads the bundled user icon, which is what follows the avatar reset
        // done by LogoutRequestListener.
        if (avatarUrl == null || "".equals(avatarUrl)) {
            Picasso.with(binding.avatar.getContext()).load(R.drawable.user_icon).into(binding.avatar);
        } else {
            Picasso.with(binding.avatar.getContext()).load(avatarUrl).into(binding.avatar);
        }

        // The count label and the list are refreshed together here, as in
        // NavigationDrawerController.refreshPortfolioCount.
        binding.portfolioCount.setText("(" + getUserContext().getPortfolioList().getActivePortfolios().size() + ")");
        ((PortfolioListAdapter) binding.portfolioList.getAdapter()).reloadItems();
        binding.portfolioList.getAdapter().notifyDataSetChanged();
    }

    private UserContext getUserContext() {
        return ((MainApplication) SystemUtils.getContext()).getUserContext();
    }

}
