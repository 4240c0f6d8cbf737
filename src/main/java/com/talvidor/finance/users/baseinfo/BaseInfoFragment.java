/*
 * Shows the signed-in user's basic profile and lets the avatar be replaced. onCreateView inflates
 * the binding, attaches a fresh model and view model, and fills the fields at once. Tapping the
 * avatar opens the inherited image menu. The Bitmap that comes back through dealWithImageBitMap is
 * shown and then uploaded.
 */
package com.talvidor.finance.users.baseinfo;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.ProfileBaseInfoBinding;
import com.talvidor.finance.users.base.ImageSelectFragment;

public class BaseInfoFragment extends ImageSelectFragment {

    BaseInfoModel mModel = new BaseInfoModel();
    ImageView userImage ;
    ProfileBaseInfoBinding mBinding;
    BaseInfoViewModel mViewModel;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_baseinfo, container, false);

        // The model must be on the binding before updateUserBaseInfo runs, because that method
        // writes through binding.getModel().
        mBinding.setModel(mModel);
        mViewModel = new BaseInfoViewModel(mBinding);
        mBinding.setViewModel(mViewModel);
        if (mViewModel != null) {
            mViewModel.updateUserBaseInfo();
        }

        userImage = (ImageView) mBinding.getRoot().findViewById(R.id.user_image);
        userImage.setOnClickListener(mOnClickListener);

        return mBinding.getRoot();

    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only the user_image id is handled; clicks from any other view fall through the switch and do
     * nothing.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.user_image:
                    showMenu(v);
                    break;
            }
        }
    };

    @Override
    protected void dealWithImageBitMap(Bitmap bitmap) {

        // userImage is null until onCreateView has run, but the upload still happens without a
        // view.
        if (userImage != null) {
            userImage.setImageBitmap(bitmap);
        }
        uploadProfileInfo();

    }

}
