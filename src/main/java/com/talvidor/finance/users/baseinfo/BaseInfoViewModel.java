/*
 * Fills BaseInfoModel from the current UserProfile, loads the avatar with Picasso, and handles the
 * back and nickname taps. Its EventHandler joins the EventBus only while the root view is
 * attached, refreshing the fields on login and blanking them on logout. The model is always
 * reached through the binding, so the binding must already hold it.
 */
package com.talvidor.finance.users.baseinfo;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.ProfileBaseInfoBinding;
import com.talvidor.finance.networkapi.beans.Region;
import com.talvidor.finance.settings.region.RegionAdapter;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserLogoutEvent;
import com.talvidor.finance.usercenter.login.UserLoginEvent;
import com.talvidor.finance.users.util.ProfileDialogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseInfoViewModel implements View.OnClickListener {
    private ArrayList<Region> regions = new ArrayList<Region>();
    private ProfileBaseInfoBinding mBinding;
    private final EventHandler mEventHandler = new EventHandler();
    private RegionAdapter adapter;

    /**
     * The binding is kept rather than the model, so every write goes to whatever model the binding
     * holds at that moment.
     */
    public BaseInfoViewModel(ProfileBaseInfoBinding binding) {
        mBinding = binding;
        // Subscribed while the screen's views are attached, so a closed screen leaves the bus.
        binding.getRoot().addOnAttachStateChangeListener(mEventHandler);
    }

    public void updateUserBaseInfo() {
        // The user is read from the application object on each call, so a call made after a login
        // event picks up the new profile.
        UserProfile userProfile = ((MainApplication)SystemUtils.getContext()).getUserContext().getCurrentUser();
        //todo phone number should be hiden.
        mBinding.getModel().mNickName.set(userProfile.getName());
        mBinding.getModel().mLevel.set("xxxx");
        mBinding.getModel().mPhone.set(userProfile.getPhone());
        // The user's type number is shown as the stock number; a type of 0 becomes the text "0".
        mBinding.getModel().mStockNo.set(userProfile.getType() + "");
        mBinding.getModel().mWeiXin.set("未绑定");
        String defaultIconImage = userProfile.getAvatarRemoteUrl();
        // A null or empty avatar URL falls back to the bundled app icon instead of asking Picasso
        // to load an empty path.
        if(defaultIconImage == null || "".equals(defaultIconImage)) {
            Picasso.with(mBinding.getRoot().getContext()).load(R.drawable.talvidor_app_icon).
                    into(mBinding.userImage);
        }else {
            Picasso.with(mBinding.getRoot().getContext()).load(defaultIconImage).
                    into(mBinding.userImage);
        }
    }

    // CHECKSTYLE.OFF: UnusedIndentation
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.fragment_back:
                // Back is not handled here: a pop FragmentRequest is posted on the bus for its
                // subscriber to act on.
                EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                break;
            case R.id.user_nickname_layout:
                ProfileDialogUtils.showChangeNicknameDialog(SystemUtils.getActivity());
                break;
        }
    }

    // CHECKSTYLE.ON: UnusedIndentation

    public class EventHandler implements View.OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View view) {
            // The handler itself, not the view model, is the subscriber, so only its two
            // @Subscribe methods receive events.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            EventBus.getDefault().unregister(this);
        }

        @Subscribe
        public void onUserLoginedEvent(UserLoginEvent userLoginEvent) {
            updateUserBaseInfo();
        }

        @Subscribe
        public void onUserLogoutEvent(UserLogoutEvent event) {
            // Only the text fields are cleared; the avatar image keeps whatever Picasso last
            // loaded.
            mBinding.getModel().mNickName.set("");
            mBinding.getModel().mLevel.set("");
            mBinding.getModel().mPhone.set("");
            mBinding.getModel().mStockNo.set("");
            mBinding.getModel().mWeiXin.set("");
        }

    }
}
