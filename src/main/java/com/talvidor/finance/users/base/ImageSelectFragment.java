/*
 * Base fragment for choosing, cropping and uploading an avatar. showMenu opens a popup: row 1
 * launches a gallery pick, and row 2 launches the camera writing to faceImage.jpg on external
 * storage. onActivityResult routes both results into startPhotoZoom, which starts a crop activity.
 * The cropped bitmap from the "data" extra is kept in mAvatar and handed to dealWithImageBitMap,
 * which subclasses implement. uploadProfileInfo writes mAvatar to a temp cache file, uploads it,
 * and stores the returned avatar URL on the current profile and in SessionStore.
 */
package com.talvidor.finance.users.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.User;
import com.talvidor.finance.session.SessionStore;
import com.talvidor.finance.usercenter.login.UserProfileHolder;
import com.talvidor.finance.core.util.BitmapUtils;
import com.talvidor.finance.util.FileTextReader;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.LoadingDialog;

import retrofit2.Call;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class ImageSelectFragment extends BaseFragment {
    /**
     * These request codes let onActivityResult tell gallery, camera and crop results apart.
     */
    protected static final int IMAGE_REQUEST_CODE = 0;
    protected static final int CAMERA_REQUEST_CODE = 1;
    protected static final int RESULT_REQUEST_CODE = 2;
    protected static final String IMAGE_FILE_NAME = "faceImage.jpg";
    protected static final int KITKAT_VALUE = 3;

    protected ImageView mFaceImage;
    @Nullable
    protected Bitmap mAvatar;

    protected boolean isSdcardExisting(){
        // True only when the external storage state is MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public void showMenu(View view){
        final ListPopupWindow imageSelectPopMenu = new ListPopupWindow(getActivity(),null);
        imageSelectPopMenu.setModal(true);
        imageSelectPopMenu.setAnchorView(view);
        // Lifts the popup by the anchor height, then lowers it by the dimen. For example, anchor
        // 100px and dimen 20px gives -80.
        imageSelectPopMenu.setVerticalOffset(-(view.getHeight())+getResources().getDimensionPixelSize(R.dimen.portfolio_pop_up_menu_offset));
        imageSelectPopMenu.
                setHorizontalOffset(imageSelectPopMenu.getHorizontalOffset()-getResources().getDimensionPixelSize(R.dimen.custom_text_menu_width)/2+ view.getWidth()/2);
        imageSelectPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Rows other than 1 and 2 only dismiss the popup.
                if(position == 1){
                    Intent intent;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                    } else {
                        intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                }else if (position == 2){
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The output file is set only when storage is mounted.
                    if (isSdcardExisting()) {
                        //指定存放拍摄照片的位置
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                    }
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                }
                imageSelectPopMenu.dismiss();
            }
        });
        // Row labels come from R.array.profile_edit.
        final ProfileIconMenuAdapter mMenuAdapter =new ProfileIconMenuAdapter(getActivity(),getResources().getStringArray(R.array.profile_edit),getUserContext().getCurrentUser());
        imageSelectPopMenu.setAdapter(mMenuAdapter);
        imageSelectPopMenu.setWidth(getResources().getDimensionPixelSize(R.dimen.custom_text_menu_width));
        imageSelectPopMenu.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    // resultCode is not checked here; only a null intent skips the crop.
                    startPhotoZoom(data.getData());
                }
                break;
            case CAMERA_REQUEST_CODE:
                // A cancelled capture stops here, because the photo exists only in the output
                // file.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (isSdcardExisting()) {
                    // Same file that showMenu passed as EXTRA_OUTPUT.
                    startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                            IMAGE_FILE_NAME)));
                } else {
                    Toast.makeText(SystemUtils.getActivity(), "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                }

                break;
            case RESULT_REQUEST_CODE:
                    if (data != null) {
                        getImageToView(data);
                    }
                    break;
        }

        // super runs after every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The crop was started with return-data true, so the bitmap arrives inline under
            // "data".
            mAvatar = extras.getParcelable("data");
            dealWithImageBitMap(mAvatar);
        }
    }

    protected void dealWithImageBitMap(Bitmap data) {
        // Implement in subclass
    }

    public void startPhotoZoom(Uri uri) {
        // Asks the crop activity for a square 1:1 crop scaled to 320x320 and returned as a bitmap.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideIME();
    }

    /**
     * Closes the soft keyboard if this fragment's view holds it.
     */
    protected void hideIME() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    protected void uploadProfileInfo() {
        File tempFile = null;
        try {
            // If creation fails, the IOException is swallowed and tempFile stays null.
            tempFile = File.createTempFile("prefix", ".jpg", getActivity().getCacheDir());
        } catch (IOException e) {}
        // Gets mAvatar even when it is null; a null result sends no avatar file.
        final File avatarFile = BitmapUtils.saveBitmap(mAvatar, tempFile);
        String absolutePath = (avatarFile == null) ? null : avatarFile.getAbsolutePath();
        TalvidorNetworkApi.updateUserBaseInfo(null, avatarFile, new RequestListener<User>() {
            @Override
            public void onSuccess(Call<User> response, User result) {
                if (avatarFile != null) {
                    // The temp file is deleted only on success; after a failure it stays in the
                    // cache dir.
                    FileTextReader.deleteFile(avatarFile);
                }
                if (result.avatarUrl != null) {
                    // Quotes are stripped for the profile, while SessionStore keeps the unstripped
                    // value.
                    String avatarUrl = result.avatarUrl.replace("\"", "");
                    getUserContext().getCurrentUser().setAvatarRemoteUrl(avatarUrl);
                    SessionStore.getInstance().put(SessionStore.SessionKey.USER_AVATAR, result.avatarUrl);
                }
                // Posted even without an avatar URL, so listeners refresh after any successful
                // upload.
                EventBus.getDefault().post(new UserProfileHolder(getUserContext().getCurrentUser()));
                onFinished();
            }

            @Override
            public void onFailure(ErrorResponse e) {
                onFinished();
            }

            private void onFinished() {
                LoadingDialog.getInstance().hide();
            }
        });
        // Shown after the request is started; both callbacks hide it.
        LoadingDialog.getInstance().show(R.string.uploading_user_info);
    }

    protected void onProfileInfoUploaded(String userProfile) {
        SessionStore.getInstance().put(SessionStore.SessionKey.USER_PROFILE, userProfile);
        dismiss();
        // Don't need the bitmap any more
        if (mAvatar != null && !mAvatar.isRecycled()) {
            mAvatar.recycle();
            mAvatar = null;
        }
    }

    protected static class MenuAdapter extends ArrayAdapter<String> {
        MenuAdapter(Context context, String [] menuArray){
            // Each row uses the support simple spinner dropdown layout.
            super(context, R.layout.support_simple_spinner_dropdown_item, menuArray);
        }
    }


    public interface OnImageSelectedListener {
        void onImageSelectedListener();
    }

}
