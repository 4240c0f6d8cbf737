/*
 * Hosts the data-bound profile screen: it inflates the layout, wires a ProfileModel and a
 * ProfileViewModel into the binding and fills them from the current user. A static field points at
 * the most recently constructed instance until that instance is destroyed. From onCreate to
 * onDestroy it listens on the default EventBus and refreshes the view model when the user changes
 * or the region setting changes. Tapping the avatar opens the image menu, and a picked bitmap is
 * shown and then passed on to uploadProfileInfo.
 */
package com.talvidor.finance.users;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.databinding.ProfileBinding;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.login.UserProfileHolder;
import com.talvidor.finance.users.base.ImageSelectFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileFragment extends ImageSelectFragment {
    public static final String TAG = "Users";

    /**
     * Every constructor call sets this, so it holds the newest instance, not necessarily the one
     * on screen.
     */
    public static ProfileFragment  profileFragment = null ;


    ProfileBinding mBinding;
    ProfileViewModel mViewModel;
    ProfileModel mModel = new ProfileModel();

    private final EventHandler mEventHandler = new EventHandler();

    public ProfileFragment() {
        profileFragment = this ;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(mEventHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mEventHandler);
        // The identity check keeps a newer instance's reference when an older instance is
        // destroyed later.
        if (profileFragment == this) {
            profileFragment = null;
        }
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, parent, false);
        mBinding.setModel(mModel);
        mViewModel = new ProfileViewModel(mBinding, mModel);
        mBinding.setViewModel(mViewModel);
        mViewModel.updateProfileInfo(getUserContext().getCurrentUser());

        userImage = (ImageView) mBinding.getRoot().findViewById(R.id.user_image );
        userImage.setOnClickListener(mOnClickListener);

        return mBinding.getRoot();
    }


    ImageView  userImage ;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            switch (view.getId()) {
                case R.id.icon:
                    dismiss();
                    break;
                case R.id.user_image:
                    showMenu(view);
                    break;
            }
        }
    };

    /**
     *  更新了头像信息
     */
    @Override
    protected void dealWithImageBitMap(final Bitmap bmp) {
        // userImage is set only in onCreateView, so a bitmap delivered before any view exists
        // skips the display step but still reaches uploadProfileInfo.
        if( userImage != null){
            userImage.setImageBitmap(bmp);
        }
        uploadProfileInfo();
    }


    public class EventHandler {
        @Subscribe
        public void  onUserChangedEvent(UserProfileHolder event) {
            Logger.debug(TAG, "ProfileFragment.onUserChangedEvent");
            // Events can arrive after onCreate registers the handler but before onCreateView
            // builds the view model, so the null check skips refreshes until then.
            if (mViewModel != null) {
                mViewModel.updateProfileInfo(getUserContext().getCurrentUser());
            }
        }

        @Subscribe
        public void onSettingsChangeEvent(SettingChangedEvent e) {
            Logger.debug(TAG, "ProfileFragment.onSettingsChangeEvent");
            switch (e.key) {
                // Only changes to this key refresh the profile; every other setting key is
                // ignored.
                case "user_region_id":
                    if (mViewModel != null) {
                        mViewModel.updateProfileInfo(getUserContext().getCurrentUser());
                    }
                    break;
            }
        }
    }
}
