/*
 * Shows the current user's name, signature and location in a profile view once it is created, with
 * the avatar container sized as a square as wide as the screen, and reads edited values back from
 * the same three text views into a scratch profile. Reading first resets the scratch profile from
 * the current user with those three fields cleared, then fills them from the UI; an empty name
 * stops the read with error code 1 and leaves the scratch profile reset.
 */
package com.talvidor.finance.users;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.util.ObjectFormatter;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.BaseFragment;

public class ProfileBaseFragment extends BaseFragment {
    public static final String TAG = "Users";

    protected final FakeUser mFakeUser = new FakeUser();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        updateProfileInfo(view);
    }

    protected void updateProfileInfo(View view) {
        final UserProfile user = getUserContext().getCurrentUser();

        final int width = SystemUtils.getScreenWidth(view.getContext());     // 按正方形显示
        // The avatar container's parent must accept LinearLayout.LayoutParams, because this call
        // replaces the container's layout params outright.
        view.findViewById(R.id.profile_avatar_container).setLayoutParams(
                new LinearLayout.LayoutParams(width, width));

        ((TextView)view.findViewById(R.id.profile_name)).setText(user.getName());
        ((TextView)view.findViewById(R.id.profile_signature)).setText(user.getSignature());
        ((TextView)view.findViewById(R.id.profile_location)).setText(user.getLocation());
    }

    /**
     * Returns 0 when the UI values were stored in mFakeUser, or the error code carried by the
     * thrown exception, for example 1 for a blank name.
     */
    protected int readProfileInfo(View view) {
        try {
            return mFakeUser.readFromUI(view);
        } catch (IllegalProfileArgumentException e) {
            mFakeUser.reset();
            return e.error;
        }
    }

    /**
     * 内部类定义了一系列非法参数的错误码
     */
    private static class IllegalProfileArgumentException extends Exception {
        public final int error;

        public IllegalProfileArgumentException(int error) {
            this.error = error;
        }
    }

    /**
     * 一个封装了当前UI数据的UserProfile
     */
    public class FakeUser extends UserProfile {
        public FakeUser() {
            super("anonymous");
        }

        // 重置为当前用户的资料
        public void reset() {
            // 先拷贝出主Profile
            update(getUserContext().getCurrentUser());
            // 再清除掉fakeUser独有的字段
            this.setName(null);
            this.setSignature(null);
            this.setLocation(null);
        }

        public int readFromUI(View view) throws IllegalProfileArgumentException {
            reset();

            final String name = ((TextView)view.findViewById(R.id.profile_name)).getText().toString().trim();
            // The name is trimmed before this check, so input made only of spaces counts as empty;
            // the signature and location below are stored untrimmed and may be empty.
            if (name.isEmpty())
                throw new IllegalProfileArgumentException(1);
            this.setName(name);

            this.setSignature(((TextView)view.findViewById(R.id.profile_signature)).getText().toString());
            this.setLocation(((TextView)view.findViewById(R.id.profile_location)).getText().toString());

            return 0;
        }

        private FakeUser update(UserProfile user) {
            return ObjectFormatter.copyFields(this, user);
        }
    }
}
