/*
 * Builds the menu panel with a user header and entries for settings and help, and keeps the header
 * in step with the login state. The header shows name and signature when a current user exists, or
 * the login and register buttons when none does. It is redrawn on each UserProfileHolder event
 * from the default EventBus, which the fragment listens to from onCreate to onDestroy. Header taps
 * ask for a login, registration or profile fragment by posting a FragmentRequest rather than
 * switching fragments itself, while settings and help start activities directly.
 */
package com.talvidor.finance.users;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.market.FragmentWrapperActivity;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.LoginFragment;
import com.talvidor.finance.usercenter.login.UserProfileHolder;
import com.talvidor.finance.usercenter.registration.RegistrationFragment;
import com.talvidor.finance.users.feedback.UsFeedBackActivity;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.BackKeyHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileMenuFragment extends BaseFragment implements BackKeyHandler {
    private final EventHandler mEventHandler = new EventHandler();

    private ImageView mUserAvatar;
    private TextView mUserNameView;
    private TextView mUserLabelView;
    private View mAuthContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(mEventHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mEventHandler);
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_profile_menu, parent, false);

        final View settingsEntry = v.findViewById(R.id.drawer_item_settings);
        final View helpFeedback = v.findViewById(R.id.drawer_item_help);

        settingsEntry.setOnClickListener(mOnClickListener);
        helpFeedback.setOnClickListener(mOnClickListener);

        // update the header of menu's UI
        final View header = v.findViewById(R.id.drawer_header);
        mAuthContainer = header.findViewById(R.id.auth_container);
        mUserAvatar = (ImageView) header.findViewById(R.id.user_image);
        mUserAvatar.setOnClickListener(mOnClickListener);

        header.findViewById(R.id.auth_login).setOnClickListener(mOnClickListener);
        header.findViewById(R.id.auth_register).setOnClickListener(mOnClickListener);

        mUserNameView = (TextView) header.findViewById(R.id.user_name);
        mUserLabelView = (TextView) header.findViewById(R.id.user_id);
        // This runs last because refreshUserLogin dereferences mAuthContainer, mUserNameView and
        // mUserLabelView, which are assigned just above.
        refreshUserLogin(getUserContext().getCurrentUser());
        return v;
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {            Intent intent ;
            switch (view.getId()) {
                case R.id.user_image:

                        // The avatar doubles as an entry point: with no current user it opens the
                        // login screen, the same as auth_login; otherwise it opens the profile
                        // screen.
                        if (getUserContext().getCurrentUser() == null ) {
                            //未登陆
                            EventBus.getDefault().post(new FragmentRequest(new LoginFragment()));
                        }else{
                            EventBus.getDefault().post(new FragmentRequest(new ProfileFragment()));
                        }

                    break;
                case R.id.auth_login:
                    EventBus.getDefault().post(new FragmentRequest(new LoginFragment()));
                    break;
                case R.id.auth_register:
                    EventBus.getDefault().post(new FragmentRequest(new RegistrationFragment()));
                    break;
                case R.id.drawer_item_settings:
                    // The settings screen is started from AppSession's current activity rather
                    // than this fragment's host, and putOtherExtras adds its extras to the intent
                    // before launch.
                    intent = new Intent(AppSession.getCurrentActivity(), FragmentWrapperActivity.class);
                    FragmentWrapperActivity.putOtherExtras(intent);
                    AppSession.getCurrentActivity().startActivity(intent);
                    break;
                case R.id.drawer_item_help:
                    // Help uses this fragment's own activity as the context, unlike the settings
                    // entry above.
                    intent = new Intent();
                    intent.setClass(getActivity(), UsFeedBackActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Always returns false and does no back-key handling of its own.
     */
    @Override
    public boolean handleBackKey() {
        return false;
    }

    /**
     * A null user means no one is logged in: the name and label views are taken out of the layout
     * with GONE and the auth buttons are shown. Otherwise the reverse happens, and the label view
     * with id user_id shows the signature rather than an id.
     */
    private void refreshUserLogin(UserProfile user) {
        if (user == null) {
            mUserLabelView.setVisibility(View.GONE);
            mUserNameView.setVisibility(View.GONE);
            mAuthContainer.setVisibility( View.VISIBLE);

        } else {
            mUserLabelView.setVisibility(View.VISIBLE);
            mUserNameView.setVisibility(View.VISIBLE);
            mUserNameView.setText(user.getName());

            mUserLabelView.setText(user.getSignature());
            mAuthContainer.setVisibility(View.GONE);
        }
    }

    public class EventHandler {
        @Subscribe
        public void onUserChangedEvent(UserProfileHolder event) {
            // Re-reads the current user from the user context instead of using the event's
            // payload.
            Logger.debug("ProfileMenuFragment.onUserChangedEvent");
            refreshUserLogin(getUserContext().getCurrentUser());
        }
    }
}
