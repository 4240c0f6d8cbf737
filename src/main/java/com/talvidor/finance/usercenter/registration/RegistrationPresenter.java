/*
 * Drives the registration screens: it reacts to clicks from both pages, keeps the primary and
 * send-code buttons in step with the inputs, and runs the avatar flow. Clicks either move the
 * pager, change the account type in the shared model, or start network calls whose results go to
 * separate listener classes. For the avatar, a gallery pick or camera shot is sent to the system
 * crop activity through the hosting fragment, and the cropped bitmap is saved to a file and sent
 * with the nickname when registration finishes. The account page must hand over its binding before
 * any button refresh.
 */
package com.talvidor.finance.usercenter.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.RegistrationAccountBinding;
import com.talvidor.finance.databinding.RegistrationBinding;
import com.talvidor.finance.networkapi.NetworkUtils;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.CheckVerificationCodeResponse;
import com.talvidor.finance.networkapi.beans.User;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseViewModel;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.users.thirdLogin.ThirdLoginManager;
import com.talvidor.finance.utils.DialogUtils;
import com.talvidor.finance.utils.KeyboardUtils;
import com.talvidor.finance.utils.LinkBuilder;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.widget.DialogBuilder;
import com.talvidor.finance.widget.ResourceManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

@SuppressWarnings("ResultOfMethodCallIgnored") public
class RegistrationPresenter extends RegisterLoginBaseViewModel implements View.OnClickListener {

    // Request code.
    private static final int REQUEST_CAPTURE = 1;
    /**
     * Request codes 1 to 3 tell the capture, pick and crop results apart in handleActivityResult.
     */
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CROP = 3;

    public static final String POLICY_URL = " https://api.example/mgt/redirect/policy?hl=%s&style=%d";

    /**
     * Set once in the constructor; the model comes from its view model, so both pages and the
     * presenter edit the same model.
     */
    RegistrationBinding registrationBinding;
    /**
     * Null until AccountFragment builds its view and calls setAccountBinding; refreshButtons and
     * the account type clicks need it.
     */
    RegistrationAccountBinding accountBinding;
    /**
     * Starts the gallery, camera and crop activities, so their results come back to its
     * onActivityResult.
     */
    Fragment fragment;
    RegistrationModel model;

    /**
     * The avatar view last tapped; the cropped image is loaded into it.
     */
    ImageView avatarView;

    /**
     * Stays null until a crop result has been saved; the finish click sends it with the nickname.
     */
    private
    File avatarFile;
    /**
     * Camera output directory on external storage, fixed when the presenter is built.
     */
    String imageCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "ImageCache" + File.separator + "ustock" + File.separator ;
    /**
     * Written by openCamera and read when the capture result arrives.
     */
    private String cameraImagePath;

    public RegistrationPresenter(RegistrationBinding registrationBinding,
                                 Fragment fragment)
    {
        this.registrationBinding = registrationBinding;
        model = registrationBinding.getViewModel();
        this.fragment = fragment;

        // Refresh the buttons whenever mPassword, mPhoneNumber or
        // mEmailAddress changes.
        model.mPassword.addOnPropertyChangedCallback(this);
        model.mPhoneNumber.addOnPropertyChangedCallback(this);
        model.mEmailAddress.addOnPropertyChangedCallback(this);
    }

    /**
     * Writes the bitmap as PNG and closes the stream; returns the compress result, or false when
     * writing or closing throws.
     */
    public static boolean compressBitmap(Bitmap bitmap, OutputStream os){
        try{
            boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
            return result;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Dispatches by view id; ids not matched here go to the base view model's onClick.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_id || view.getId() == R.id.ignore_login) {
            // 点击ToolBar中的返回键,或点击自定义的返回键
            EventBus.getDefault().post(new FragmentRequest(
                    new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if (view.getId() == R.id.finish) {
            // Only the nickname is set on the user sent; the avatar file goes along as a separate
            // argument.
            User user = new User();
            user.nickName = model.nickname.get();
            TalvidorNetworkApi.updateUserBaseInfo(user, avatarFile, new UserInfoSuccessListener(this, user));
        } else if (view.getId() == R.id.next_step) {
            // Checks the code on the first page; updateStepLabel then reads the pager position as
            // it stands right after that call.
            submitVerificationCode();
            updateStepLabel();
        } else if (view.getId() == R.id.up_step) {
            // Moves back one page with animation; on the first page nothing happens.
            if(registrationBinding.registrationPager.getCurrentItem() != 0){
                registrationBinding.registrationPager.setCurrentItem(
                        registrationBinding.registrationPager.getCurrentItem() -1,true);
            }
        } else if (view.getId() == R.id.account_type_email) {
            // The presenter does not observe mAccountType, so refreshButtons is called explicitly
            // after the type switch and the cleared inputs; changing the type also makes
            // AccountTypeObserver update the label.
            registrationBinding.getViewModel().mAccountType.set(AccountType.EMAIL);
            registrationBinding.getViewModel().mPassword.set("");
            registrationBinding.getViewModel().mVerificationCode.set("");
            registrationBinding.getViewModel().pendingCode.set("");
            registrationBinding.getViewModel().mVerificationCodeNetworkResponse.set("");
            requestFocusAndOpenKeyboard(accountBinding.emailAddressInput);
            refreshButtons();

        } else if (view.getId() == R.id.account_type_phone) {
            // Same reset as the email case, with the type set after the password and codes are
            // cleared.
            registrationBinding.getViewModel().mPassword.set("");
            registrationBinding.getViewModel().mVerificationCode.set("");
            registrationBinding.getViewModel().pendingCode.set("");
            registrationBinding.getViewModel().mAccountType.set(AccountType.PHONE);
            registrationBinding.getViewModel().mVerificationCodeNetworkResponse.set("");
            requestFocusAndOpenKeyboard(accountBinding.phoneNumberInput);
            refreshButtons();

        } else if (view.getId() == R.id.avatar) {

            // Kept so handleCropResult can show the cropped image in the view that was tapped.
            avatarView = (ImageView)view;
            PopupMenu popMenu = new PopupMenu(view.getContext(),view);
            popMenu.getMenuInflater().inflate(R.menu.user_center_avatar, popMenu.getMenu());
            popMenu.setOnMenuItemClickListener(new AvatarMenuClickListener(this));

            popMenu.show();
        }else  if (view.getId() == R.id.send_captcha_btn) {
            // Any type other than phone reads the email address.
            int accountType = model.getAccountType();
            String accountId = null;

            if (AccountType.PHONE.getAccountType() == accountType) {
                accountId = model.mPhoneNumber.get();
            } else {
                accountId = model.mEmailAddress.get();
            }

            // An empty account marks only the current type's input invalid and stops; a filled one
            // marks both phone and email valid before the fuller check below.
            if (null == accountId || "".equals(accountId)) {
                if (AccountType.PHONE.getAccountType() == accountType) {
                    model.mIsPhoneNumberValid.set(false);
                    return;
                } else {
                    model.mIsEmailValid.set(false);
                    return;
                }
            } else {
                model.mIsPhoneNumberValid.set(true);
                model.mIsEmailValid.set(true);
            }

            // Only a valid account gets the confirmation dialog; the tip text depends on phone or
            // email, and SendCodeDialogListener receives the answer.
            if (model.isAccountValid()) {
                DialogUtils.showConfirmDialog(
                        SystemUtils.getActivity(),
                        model.getTitleAccount(),
                        AppSession.getAppContext().
                                getString(
                                        model.mAccountType.get() == AccountType.PHONE
                                                ? R.string.send_verification_code_tips
                                                : R.string.send_email_verification_code_tips),
                        new SendCodeDialogListener(this));
            }
        } else if (view.getId() == R.id.wechat_login) {
            // Starts the third-party sign-in and pops the registration page at once, without
            // waiting for its outcome.
            ThirdLoginManager.getInstance().wechatAuthLogin(0);
            EventBus.getDefault().post(new FragmentRequest(
                    new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if (view.getId() == R.id.xiaomi_login) {
            ThirdLoginManager.getInstance().xiaomiAuthLogin(0);
            EventBus.getDefault().post(new FragmentRequest(
                    new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if (view.getId() == R.id.tv_register_agreement) {
            UserProfile.getCurrentUser().getIntValue("theme_index");
            // The policy URL takes the user's language setting and style 0.
            String url = String.format(POLICY_URL, UserProfile.getCurrentUser().getStringValue("language"), 0);
            hideKeyboard();
            EventBus.getDefault().post(new FragmentRequest(LinkBuilder.buildWebPage(url, AppSession.getAppContext().getResources().getString(R.string.settings_about_disclaimer))));
        } else {
            super.onClick(view);
        }
    }

    //1、调起系统相册
    final void openGallery() {
        // Picks from external images; the chosen image's Uri returns in the REQUEST_PICK result
        // data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    //2、调起系统相机
    final void openCamera() {

        //未插入SD卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Without mounted external storage, a toast is shown and no camera is started.
            Toast.makeText(registrationBinding.getRoot().getContext(), "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // Creates the cache directory if needed so the camera can write its output file there.
        File imageDirFile = new File(imageCacheDir);
        if (!imageDirFile.exists()) {
            imageDirFile.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);
        intent.putExtra("autofocus", true); // 自动聚焦
        intent.putExtra("fullScreen", false);
        intent.putExtra("showActionIcons", false);
        //获取原图(设置了之后，在保存之后返回的是正常大小)
        cameraImagePath = imageCacheDir + File.separator + "userHeader.jpg";
        // EXTRA_OUTPUT makes the camera write the full image to cameraImagePath, which the
        // REQUEST_CAPTURE result then crops.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
        fragment.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Asks the system crop activity for a square size by size image; return-data makes the bitmap
     * come back in the result extras under data, which handleCropResult reads.
     */
    private void cropImage(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * resultCode is checked only for a capture, so a cancelled capture starts no crop of the fixed
     * camera path.
     */
    public void handleActivityResult(int requestCode,
                                  int resultCode,
                                  Intent data) {
        // Capture and pick both lead to a 150 by 150 crop, and the crop result is saved and shown;
        // unknown request codes are ignored.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    cropImage(Uri.fromFile(new File(cameraImagePath)), 150);
                }
                break;
            case REQUEST_PICK:
                if (data != null) {
                    cropImage(data.getData(), 150);
                }
                break;
            case REQUEST_CROP:
                if (data != null) {
                    handleCropResult(data);
                }
                break;
        }
    }

    /**
     * Returns a path ending in a separator: ImageCache under external storage, created if missing,
     * when it is mounted, or the app's files directory otherwise; callers append a file name, as
     * handleCropResult does with avatar.png.
     */
    public String getImageCacheDir() {
        String pathDir = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            pathDir = Environment.getExternalStorageDirectory() + File.separator+"ImageCache"+File.separator;
            File fileDir = new File(pathDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        } else {
            pathDir = AppSession.getAppContext().getFilesDir().getAbsolutePath()+File.separator;
        }
        return pathDir;
    }

    /**
     * Returns false when the file cannot be opened; otherwise the PNG write result from
     * compressBitmap.
     */
    public boolean saveBitmap(Bitmap bm, File picFile){
        try {
            return compressBitmap(bm, new FileOutputStream(picFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Without extras nothing changes; otherwise avatarFile points at avatar.png in the cache
     * directory, the returned bitmap is written there, and Picasso loads that file into
     * avatarView.
     */
    private void handleCropResult(Intent data) {
        Bundle extras = data.getExtras();
        if (null != extras) {
            Bitmap bitmap = extras.getParcelable("data");
            avatarFile = new File(getImageCacheDir()+"avatar.png");
            saveBitmap(bitmap, avatarFile);


            Picasso.with(registrationBinding.getRoot().getContext()).load( avatarFile).into(avatarView);
        }
    }

    /**
     * Runs only on the first page with a valid account; an invalid password gets a warning dialog
     * and no request, otherwise the keyboard is hidden and the code is checked on the server, with
     * CheckCodeListener handling the reply.
     */
    final void submitVerificationCode() {
        if (registrationBinding.registrationPager.getCurrentItem() == 0
                && model.isAccountValid()) {
            if (!model.isValidPassword()) {
                new DialogBuilder(registrationBinding.getRoot().getContext())
                        .setTitleRes(R.string.warning)
                        .setMessage(SystemUtils.getContext().getString(R.string.password_alertdialog_message))
                        .setPositiveButtonRes(android.R.string.ok, null)
                        .show();
            } else {
                KeyboardUtils.hideKeyboard(registrationBinding.getRoot());
                TalvidorNetworkApi.checkVerificationCode(
                        model.getAccountType(),
                        model.getAccount(),
                        model.getVerificationCodeUsageType(),
                        registrationBinding.getViewModel().mVerificationCode.get(),
                        new CheckCodeListener(this));
            }
        }
    }

    /**
     * Shows the server's message for a repeat account in a dialog with two custom buttons; each
     * button's listener gets the dialog and this presenter.
     */
    void showRepeatAccountDialog(CheckVerificationCodeResponse data) {
        final String message = NetworkUtils.getMessage(data.code, data.msg);
        View viewInflated = View.inflate(registrationBinding.getRoot().getContext(), R.layout.alert_repeat_button, null);
        DialogBuilder dialog = new DialogBuilder(registrationBinding.getRoot().getContext()).setTitleRes(R.string.register_repeat_alert).setMessage(message).setView(viewInflated).show();
        viewInflated.findViewById(R.id.tv_left_click).setOnClickListener(new DismissClickListener(this, dialog));
        viewInflated.findViewById(R.id.tv_right_click).setOnClickListener(new DismissAndPopClickListener(this, dialog));
    }

    /**
     * Page 0 sets the label from the account type and isFirstStep false; page 1 sets the alias
     * label and isFirstStep true; other positions change nothing.
     */
    final void updateStepLabel() {
        if (registrationBinding.registrationPager.getCurrentItem() == 0) {
            registrationBinding.getViewModel().accountTypeLabel.set(
                    AppSession.getAppContext().
                            getString(model.mAccountType.get() == AccountType.PHONE
                                    ? R.string.registration_type_phone
                                    : R.string.registration_type_email));
            registrationBinding.getViewModel().isFirstStep.set(false);
        }
        else if (registrationBinding.registrationPager.getCurrentItem() == 1) {
            registrationBinding.getViewModel().accountTypeLabel.set(
                    AppSession.getAppContext().
                            getString(R.string.setup_alias));
            registrationBinding.getViewModel().isFirstStep.set(true);
        }
    }

    /**
     * Refreshes at once so the account page's buttons match the model as soon as it is bound.
     */
    public void setAccountBinding(RegistrationAccountBinding binding) {
        this.accountBinding = binding;
        refreshButtons();
    }

    /**
     * Any change of an observed input, whatever the sender, recomputes the buttons.
     */
    @Override public void onPropertyChanged(Observable sender, int propertyId) {
        refreshButtons();
    }

    /**
     * Needs accountBinding, so it can run only after setAccountBinding.
     */
    public void refreshButtons() {
        // Disabled when the input for the current type, the password or the verification code is
        // empty; for example a filled phone number and password with an empty code give true.
        model.isButtonDisabled.set(
                (AccountType.PHONE == model.mAccountType.get()
                        && StringUtils.isEmpty(model.mPhoneNumber.get())) ||
                        (AccountType.EMAIL == model.mAccountType.get()
                                && StringUtils.isEmpty(model.mEmailAddress.get())) ||
                        StringUtils.isEmpty(model.mPassword.get()) ||
                        StringUtils.isEmpty(model.mVerificationCode.get()));

        accountBinding.button.setBackgroundResource(model.isButtonDisabled.get()
                ? R.drawable.talvidor_button_disable
                : R.drawable.talvidor_button_enable);

        if (model.isButtonDisabled.get()) {
            accountBinding.button.setTextColor(-1); // 白色
        } else {
            accountBinding.button.setTextColor(-1); // 白色
        }

        // 使用Model数据驱动改变按钮背景和状态.
        if (model.mCanChangeSendButton.get()) {
            // Only when the model allows the send button to change: mClickable is true when the
            // current type's account input is empty, and a false value gives the send button the
            // normal background and warning text color.
            model.mClickable.set(
                    (AccountType.PHONE == model.mAccountType.get()
                            && StringUtils.isEmpty(model.mPhoneNumber.get())) ||
                            (AccountType.EMAIL == model.mAccountType.get()
                                    && StringUtils.isEmpty(model.mEmailAddress.get())));
            accountBinding.sendCodeButton.setBackgroundResource(!model.mClickable.get()
                    ? R.drawable.common_radius_bg
                    : R.drawable.common_radius_disable_bg);
           if (!model.mClickable.get()) {
                accountBinding.sendCodeButton.setTextColor(ResourceManager.getInstance().getWarningColor());
            } else {
                accountBinding.sendCodeButton.setTextColor(ResourceManager.getInstance().getTextSecondaryColor());
            }
        }

        model.isValidPasswordInput();
    }

    /**
     * Hides the keyboard only when the input method is active and the current focus and its window
     * token exist.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) SystemUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && SystemUtils.getActivity().getCurrentFocus() != null && SystemUtils.getActivity().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(SystemUtils.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
