/*
 * Fills the profile screen's data-bound views and handles its clicks. Two methods write the same
 * views: updateUserInfo fetches a User from the network API and fills them when the response
 * arrives, while updateProfileInfo fills them from a UserProfile already held, putting localized
 * "click to set/bind" placeholders in place of missing fields. onClick picks an action by view id:
 * it posts fragment requests on the default EventBus, opens edit dialogs or a date picker, or
 * starts phone, email or third-party bind flows. The event handler's registration is tied to the
 * root view's attachment, and mIsDatePickerShowing stops a second date picker from opening.
 */
package com.talvidor.finance.users;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.databinding.ProfileBinding;
import com.talvidor.finance.global.GlobalRegionManager;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.ThirdAccount;
import com.talvidor.finance.networkapi.beans.User;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.UserLoginEvent;
import com.talvidor.finance.users.base.OnDialogCallbackListener;
import com.talvidor.finance.users.bind.BindAccountFragment;
import com.talvidor.finance.users.thirdLogin.ThirdLoginManager;
import com.talvidor.finance.users.util.ProfileDialogUtils;
import com.talvidor.finance.views.datepicker.DateSelectListener;
import com.talvidor.finance.views.datepicker.DatePicker;
import com.talvidor.finance.widget.DialogBuilder;

import retrofit2.Call;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileViewModel implements View.OnClickListener{
    /**
     * Subscriber object given to registerWhileAttached in the constructor; it lives as long as
     * this view model.
     */
    private final EventHandler mEventHandler = new EventHandler();
    ProfileBinding mBinding;
    ProfileModel mModel;
    /**
     * True from the call to DatePicker.show until the listener reports a cancel or a selection;
     * while it is set, showDatePickerDialog does nothing.
     */
    boolean mIsDatePickerShowing;
    /**
     * Maps the sex codes "0", "1" and "2" stored on the profile to localized labels, and "0" also
     * serves profiles with no code; the labels are resolved once, in the static block, so they use
     * the locale in effect when the class loads.
     */
    private static Map<String, String> userSexMap = new HashMap();


    static {
        // Runs during class initialization, so AppSession must already hold an app context before
        // this class is first touched.
        userSexMap.put("0", AppSession.getAppContext().getString(R.string.profile_sex_secrecy));
        userSexMap.put("1", AppSession.getAppContext().getString(R.string.profile_sex_man));
        userSexMap.put("2", AppSession.getAppContext().getString(R.string.profile_sex_woman));
    }

    public ProfileViewModel(ProfileBinding binding, ProfileModel model) {
        mBinding = binding;
        mModel = model;
        // mEventHandler is unregistered while the root view is detached from its window.
        ViewUtils.registerWhileAttached(binding.getRoot(), mEventHandler);
    }

    /**
     * On success it overwrites the avatar, header, location, phone, email and age views; on
     * failure the views are left as they were, and this path never touches the sex or
     * linked-account rows.
     */
    public void updateUserInfo(){
        TalvidorNetworkApi.getUserInfo(new RequestListener<User>() {
            @Override
            public void onFailure(ErrorResponse response) {

            }

            @Override
            public void onSuccess(Call<User> message, User user) {

                // The avatar only changes when the server sent a URL; embedded double quotes are
                // stripped first, and if nothing remains the app icon is loaded instead.
                if (user.avatarUrl != null) {
                    user.avatarUrl = user.avatarUrl.replace("\"", "");
                    if (user.avatarUrl == null || "".equals(user.avatarUrl)) {
                        Picasso.with(mBinding.getRoot().getContext()).load(R.drawable.talvidor_app_icon).into(mBinding.userImage);
                    } else {
                        Picasso.with(mBinding.getRoot().getContext()).load(user.avatarUrl).into(mBinding.userImage);
                    }
                }

                mBinding.headerText.setText(user.nickName);

                // An id that RegionManager doesn't support resolves to null, which shows the
                // "click to set" placeholder.
                String location = RegionManager.getInstance().getSupportedRegionNameById(user.regionId);
                if (location == null) {
                    location = ViewUtils.getStringCompat(SystemUtils.getContext().getResources(), R.string.user_profile_click_setting);
                }
                mBinding.locationText.setText(location);

                String phoneNumber = user.phone;
                if (phoneNumber == null) {
                    phoneNumber = ViewUtils.getStringCompat(SystemUtils.getContext().getResources(), R.string.user_profile_click_binding);
                }
                mBinding.phoneText.setText(phoneNumber);

                // The same email value goes to both the emailText row and the emailTop line.
                String email = user.email != null ? user.email : ViewUtils.getStringCompat(SystemUtils.getContext().getResources(), R.string.user_profile_click_binding);
                mBinding.emailText.setText(email);
                mBinding.emailTop.setText(email);

                // Only the birth year is used: it is formatted as four digits and passed to
                // countAge, so ageText shows the plain difference in years, e.g. a birth year ten
                // before the current one shows "10" whether or not the birthday has passed.
                if (user.birthday != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
                    String birthYear = dateFormat.format(user.birthday);
                    String age = countAge(birthYear);
                    mBinding.ageText.setText(age);
                }

            }
        });
    }

    /**
     * Takes the first four characters as a year and subtracts it from field 1 of the current
     * Calendar (Calendar.YEAR), returning the difference as text; if those characters fail
     * NumberUtils.isFloat it returns "0", and input shorter than four characters makes substring
     * throw StringIndexOutOfBoundsException.
     */
    final String countAge(String mDateString) {
        final String age;
        String year = mDateString.substring(0, 4);
        if (NumberUtils.isFloat(year)) {
            int yearInt = Calendar.getInstance().get(1) - Integer.valueOf(year).intValue();
            age = String.valueOf(yearInt);
        } else {
            age = "0";
        }
        return age;
    }

    protected void updateProfileInfo(UserProfile userProfile){
        // A null profile or one whose uuid is "anonymous" counts as logged out, and the name,
        // location, phone and email rows then show placeholders.
        boolean login = userProfile != null && !"anonymous".equals(userProfile.getUuid());

        String name = userProfile == null || !login ? ViewUtils.getStringCompat(SystemUtils.getContext().getResources(), R.string.user_status_unlogin) : (userProfile.getName() != null ? userProfile.getName() : ViewUtils.getStringCompat(SystemUtils.getContext().getResources(), R.string.user_profile_click_setting_nickname));
        mBinding.headerText.setText(name);

        // The region id comes from the current user's stored "user_region_id", not from the passed
        // profile; the profile's own location text is only a fallback when the global lookup
        // returns null.
        String regionId = UserProfile.getCurrentUser().getStringValue("user_region_id");
        String location = GlobalRegionManager.getInstance().getGlobalRegionNameById(regionId);
        if (location == null && login && userProfile.getLocation() != null) {
            location = userProfile.getLocation();
        }
        if (!login || location == null) {
            location = ViewUtils.getStringCompat(SystemUtils.getContext().getResources(), R.string.user_profile_click_setting);
        }
        mBinding.locationText.setText(location);

        String phoneNumber = login && userProfile.getPhone() != null ? userProfile.getPhone() : ViewUtils.getStringCompat(SystemUtils.getContext().getResources(), R.string.user_profile_click_binding);
        mBinding.phoneText.setText(phoneNumber);

        String email = login && userProfile.getEmail() != null ? userProfile.getEmail() : ViewUtils.getStringCompat(SystemUtils.getContext().getResources(), R.string.user_profile_click_binding);
        mBinding.emailText.setText(email);
        mBinding.emailTop.setText(email);
        // emailTop is hidden whenever the email is null or empty, whatever the login state.
        mBinding.emailTop.setVisibility(userProfile.getEmail() == null || "".equals(userProfile.getEmail()) ?View.GONE:View.VISIBLE);
        String remoteAvatar = userProfile.getAvatarRemoteUrl();
        if (remoteAvatar == null || "".equals(remoteAvatar)) {
            Picasso.with(mBinding.getRoot().getContext()).load(R.drawable.user_icon).into(mBinding.userImage);
        } else
            Picasso.with(mBinding.getRoot().getContext()).load(remoteAvatar).into(mBinding.userImage);

        // A non-empty code is looked up as it is, so a code other than "0" to "2" yields null;
        // only a null or empty code falls back to the "0" label.
        String sex = userProfile.getSex();
        if(sex!=null&&!"".equals(sex)) {
            sex = userSexMap.get(sex);
        }else{
            sex = userSexMap.get("0");
        }
        mBinding.sexText.setText(sex);

        // The stored birthday text is shown as it is (showDatePickerDialog stores "yyyy-MM-dd"),
        // not converted to an age; a null birthday leaves the earlier text in place.
        if(userProfile.getBirthday() != null) {
            mBinding.ageText.setText(userProfile.getBirthday());
        }

        // All six third-party rows are reset to the unbound label first, so any row without a
        // matching entry below stays unbound.
        mBinding.xiaomiAccountName.setText(SystemUtils.getContext().getString(R.string.user_profile_unbinding));
        mBinding.wechatAccountName.setText(SystemUtils.getContext().getString(R.string.user_profile_unbinding));
        mBinding.sinaWeiboAccountName.setText(SystemUtils.getContext().getString(R.string.user_profile_unbinding));
        mBinding.facebookAccountName.setText(SystemUtils.getContext().getString(R.string.user_profile_unbinding));
        mBinding.googleAccountName.setText(SystemUtils.getContext().getString(R.string.user_profile_unbinding));
        mBinding.twitterAccountName.setText(SystemUtils.getContext().getString(R.string.user_profile_unbinding));


        // Each entry with a non-empty nickname fills the row for its thirdType, 1 to 6 in the
        // order of the rows above; other types are skipped, and a later entry of the same type
        // overwrites an earlier one.
        ThirdAccount[] bad = userProfile.getThirdAccount();
        ThirdAccount ta;
        if(bad!=null){
            Log.e("xxxxxxx",bad.length+"xxxx");
            for(int i=0,count=bad.length;i<count;i++){
                ta=bad[i];
                if(ta!=null&&!TextUtils.isEmpty(ta.nickName)){
                    if(ta.thirdType==1){
                        mBinding.xiaomiAccountName.setText(ta.nickName);
                    }else if(ta.thirdType==2){
                        mBinding.wechatAccountName.setText(ta.nickName);
                    }else if(ta.thirdType==3){
                        mBinding.sinaWeiboAccountName.setText(ta.nickName);
                    }else if(ta.thirdType==4){
                        mBinding.facebookAccountName.setText(ta.nickName);
                    }else if(ta.thirdType==5){
                        mBinding.googleAccountName.setText(ta.nickName);
                    }else if(ta.thirdType==6){
                        mBinding.twitterAccountName.setText(ta.nickName);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not handled here are ignored; the back icon posts a Pop FragmentRequest on the
        // default EventBus for the host to carry out.
        if(v.getId() == R.id.icon){
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        }else if(v.getId() == R.id.user_location_layout){
            // The trimmed location text is passed to the dialog as its starting value, even when
            // it is the placeholder.
            ProfileDialogUtils.showChangeLocationDialog(SystemUtils.getActivity(), mBinding.locationText.getText().toString().trim());
        }else if(v.getId() == R.id.user_phone_layout){
            bindUserPhoneEmail(AccountType.PHONE);
        }else if(v.getId() == R.id.user_email_layout){
            bindUserPhoneEmail(AccountType.EMAIL);
        }else if(v.getId() == R.id.user_nickname){
            ProfileDialogUtils.showChangeNicknameDialog(SystemUtils.getActivity());
        }else if(v.getId() == R.id.user_sex_layout){
            ProfileDialogUtils.showChangeSexDialog(SystemUtils.getActivity());
        }else if(v.getId() == R.id.user_age_layout){
            showDatePickerDialog();
        } else if(v.getId() == R.id.xiaomi_account_bind) {
            // Bound state is read from the row's displayed text: if it equals the not_bind string,
            // a confirmation dialog calls xiaomiAuthLogin(1) on its positive button; otherwise
            // xiaomiAuthLogin(2) runs at once without a dialog.
            if(AppSession.getAppContext().getResources().getString(R.string.not_bind).equals(mBinding.xiaomiAccountName.getText().toString())) {
                new DialogBuilder(SystemUtils.getActivity()).setTitle(AppSession.getAppContext().getString(R.string.remind)).setMessage(AppSession.getAppContext().getString(R.string.sure_to_unbind)).setPositiveButton(AppSession.getAppContext().getString(R.string.sure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ThirdLoginManager.getInstance().xiaomiAuthLogin(1);
                    }
                }).setNegativeButton(AppSession.getAppContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }else{
                ThirdLoginManager.getInstance().xiaomiAuthLogin(2);
            }
        } else if(v.getId() == R.id.wechat_account_bind) {
            // Same pattern with wechatAuthLogin: argument 1 after confirmation when the row reads
            // not_bind, argument 2 at once otherwise.
            if(AppSession.getAppContext().getResources().getString(R.string.not_bind).equals(mBinding.wechatAccountName.getText().toString())) {
                new DialogBuilder(SystemUtils.getActivity()).setTitle(AppSession.getAppContext().getString(R.string.remind)).setMessage(AppSession.getAppContext().getString(R.string.sure_to_bind)).setPositiveButton(AppSession.getAppContext().getString(R.string.sure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ThirdLoginManager.getInstance().wechatAuthLogin(1);
                    }
                }).setNegativeButton(AppSession.getAppContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }else{
                ThirdLoginManager.getInstance().wechatAuthLogin(2);
            }
        }
    }

    private void showDatePickerDialog(){
        if(!mIsDatePickerShowing){
            // The picker uses the context of the static ProfileFragment.profileFragment, which
            // must be set by then; a chosen date is written as "yyyy-MM-dd" both to ageText and to
            // the current user's birthday.
            DatePicker.show(ProfileFragment.profileFragment.getContext(), new DateSelectListener() {
                @Override
                public void onCancelled() {
                    mIsDatePickerShowing = false;
                }

                @Override
                public void onDateSelected(Calendar calendar) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String dateString = format.format(calendar.getTime());
                    mBinding.ageText.setText(dateString);
                    mIsDatePickerShowing = false;

                    UserProfile.getCurrentUser().setBirthday(dateString);
                }
            });
            // Set right after show so that further taps are ignored until a listener callback
            // clears it.
            mIsDatePickerShowing = true;
        }
    }

    /**
     * Chooses the dialog for a phone or email row from the current user's stored phone and email:
     * if the requested field is empty it offers binding; if it is set and the other is set too it
     * offers unbinding; if it is set but the other is empty it shows
     * "profile_type_cannot_unbinding", so the last remaining one of the two can't be unbound.
     */
    private void bindUserPhoneEmail(AccountType type) {
        boolean isBindOper = false;
        boolean canUnbindOper = false;

        UserProfile currentUser = ((MainApplication)((SystemUtils.getContext()))).getUserContext()
                .getCurrentUser();

        String phone =currentUser.getPhone();
        String email = currentUser.getEmail();
        if((phone != null && !"".equals(phone)) && (email != null && !"".equals(email))){
            canUnbindOper = true;
        }
        // isBindOper ends up true only when the field that matches type is null or empty, e.g.
        // type PHONE with phone "" gives true whatever the email holds.
        if(((phone != null && !"".equals(phone)) || AccountType.PHONE.getAccountType() != type.getAccountType()) && ((email != null
                && !"".equals(email))|| AccountType.EMAIL.getAccountType() != type.getAccountType())){
            isBindOper = false;
        }else{
            isBindOper = true;
        }

        // Trace: type EMAIL with a phone set and an empty email gives isBindOper true, so the
        // later checks pick "profile_type_binding_email".
        String dialogType = "profile_type_binding_phone";
        if(isBindOper && AccountType.PHONE.getAccountType() == type.getAccountType()){
            dialogType = "profile_type_binding_phone";
        }
        if(!isBindOper && AccountType.PHONE.getAccountType() == type.getAccountType()){
            dialogType = canUnbindOper ? "profile_type_unbinding_phone" : "profile_type_cannot_unbinding";
        }else if(isBindOper && AccountType.EMAIL.getAccountType() == type.getAccountType()){
            dialogType = "profile_type_binding_email";
        }
        if(!isBindOper && AccountType.EMAIL.getAccountType() == type.getAccountType()){
            dialogType = canUnbindOper ? "profile_type_unbinding_email" : "profile_type_cannot_unbinding";
        }
        final boolean isBind = isBindOper;
        final boolean canUnbind = canUnbindOper;
        ProfileDialogUtils.showChangePortfolioInfoDialog(SystemUtils.getActivity(), null, dialogType, new OnDialogCallbackListener() {
            @Override
            public void onOkButtonClick() {
                // The condition reduces to isBind || canUnbind; in the cannot-unbind case the OK
                // button just closes the dialog, and otherwise it opens BindAccountFragment with
                // the account type and "bindAccount" or "unbindAccount".
                if(isBind || (!isBind && canUnbind)){
                    EventBus.getDefault().post(
                            new FragmentRequest(
                                    BindAccountFragment.newBindAccountFragment(type.getAccountType(), isBind ? "bindAccount": "unbindAccount")));
                }
            }

            @Override
            public void onCancelButtonClick() {
            }
        });
    }

    /**
     * Receives UserLoginEvent and UserLogoutEvent while registerWhileAttached keeps it registered.
     */
    public class EventHandler {
        @Subscribe
        public void onUserLoginedEvent(UserLoginEvent event) {
        }

        @Subscribe
        public void onUserLogoutEvent(com.talvidor.finance.usercenter.login.UserLogoutEvent event) {}
    }


}
