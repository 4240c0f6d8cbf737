/*
 * Static entry points for the passport endpoints. init must run first to build the shared
 * interface from PassportService; after that each method assembles its parameters, hands them to
 * that interface and enqueues the call asynchronously with a RequestCallback wrapping the caller's
 * listener. The code-sending and code-checking calls start from RequestParams, which pre-fills
 * device id and language from AppSession, and then add account and carrier fields. register and
 * login instead fill a ResitrationUserInfo and post it as a JSON body. Token refresh and
 * third-party login also return their Call to the caller.
 */
package com.talvidor.finance.networkapi.passportapi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.RequestCallback;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.CheckVerificationCodeResponse;
import com.talvidor.finance.networkapi.beans.LoginResponse;
import com.talvidor.finance.networkapi.beans.RefreshToken;
import com.talvidor.finance.networkapi.beans.ResitrationUserInfo;
import com.talvidor.finance.networkapi.beans.ThirdLoginUserRequest;
import com.talvidor.finance.networkapi.infoapi.InformationService;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

public class PassportAppApi {
    public static final String VERSION = "version";
    public static final String CODE_TYPE = "codeType";
    public static final String ACCOUNT_TYPE = "accountType";
    public static final String ACCOUNT = "account";
    public static final String KEY_REGION_CODE = "regionCode";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_VERIFY_CODE = "verifyCode";
    public static final String VERIFICATION_CODE = "verificationCode";
    public static final String PASSWORD = "pwd";
    /**
     * Content type for every JSON body built here; register, login and thirdLogin all create their
     * RequestBody with it.
     */
    private static final MediaType JSON_POST_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final String KEY_REGISTER_LOGIN_TYPE = "registerLoginType";
    public static final String REGION_ID = "regionId";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_DEVICE_Id = "deviceId";
    public static final String MCC = "mcc";
    public static final String MNC = "mnc";
    public static final String MESSAGE_TYPE = "type";
    public static final String RECEIVER = "receiver";
    public static final String RECEIVER_TYPE = "receiverType";
    public static final String PAGE_INDEX = "pageIndex";
    public static final String PAGE_SIZE = "pageSize";
    public final static String TICKER_IDS = "tickerIds";
    public final static String SEX = "sex";
    public final static String PERSONAL_SIGNATURE = "personalSignature";
    public static final String NICK_NAME = "nickName";
    public static final String BIRTH_YEAR = "birthYear";
    public static final String INDUSTRY_ID = "industryId";
    public static final String AVATAR_URL = "avatarUrl";
    private static final String LANGUAGE = "lang";
    /**
     * Null until init runs, so any request method called earlier dereferences null and throws
     * NullPointerException before anything is sent.
     */
    private static PassportApiInterface sPassportApiInterface;
    private static final String TICKER_ID = "tickerId";
    private static final String COUNT = "count";
    private static final String MINUTE_TYPE = "minuteType";
    private static final String TIMESTAMP = "timestamp";
    private static final String OPERATION = "operation";
    private static final String INCOME_ITEM_NUMBER = "inComeQNumber";
    private static final String CASH_FLOW_NUMBER = "cashFlowYNumber";
    private static final String DEBT_ITEM_NUMBER = "idebtYNumber";
    private static final String K_DATA_TYPE = "kDataType";
    private static final String TREND_TYPE = "trendType";
    private static final String START_TIMESTAMP = "startTimestamp";
    private static final String TAG = "PassportAppApi";

    /**
     * Raw HashMap, so values are put without type checks. Each new instance already holds the
     * device id and language, so callers only add request-specific keys.
     */
    public static class RequestParams extends HashMap {
        public RequestParams() {
            put(KEY_DEVICE_Id, AppSession.getDeviceId());
            put(LANGUAGE, AppSession.getLanguage());
        }
    }

    public static void init() {
        // Built from PassportService, so these endpoints resolve against the "passport" domain.
        sPassportApiInterface = new PassportService().createService(PassportApiInterface.class);
    }

    //验证码发送
    public static void sendVerificationCode(Object accountType, String account, Object codeType, RequestListener<String> listener) {
        RequestParams params = new RequestParams();
        // String.valueOf turns a null account into the text "null" instead of a null value.
        // accountType and codeType are Objects, so an Integer 2 becomes "2".
        params.put(ACCOUNT, String.valueOf(account));
        params.put(ACCOUNT_TYPE, String.valueOf(accountType));
        params.put(CODE_TYPE, String.valueOf(codeType));
        // Region code is sent only when requesting a code, not when checking one.
        params.put(KEY_REGION_CODE, AppSession.getRegionCode());
        params.put(MCC, AppSession.getMcc());
        params.put(MNC, AppSession.getMnc());
        Call<String> call = sPassportApiInterface.sendVerificationCode(params);
        // enqueue returns at once and the outcome reaches the listener through RequestCallback. No
        // Call is returned, so the caller cannot cancel this request.
        call.enqueue(new RequestCallback(listener));
    }

    //验证码验证
    public static void checkVerificationCode(Object accountType, String account, Object codeType, String verificationCode, RequestListener<CheckVerificationCodeResponse> listener) {
        RequestParams params = new RequestParams();
        params.put(ACCOUNT, String.valueOf(account));
        params.put(ACCOUNT_TYPE, String.valueOf(accountType));
        params.put(CODE_TYPE, String.valueOf(codeType));
        params.put(MCC, AppSession.getMcc());
        params.put(MNC, AppSession.getMnc());
        // Unlike the other fields, the code is put as is, so a null stays null. Retrofit rejects a
        // query map holding a null value when it builds the request.
        params.put(VERIFICATION_CODE, verificationCode);
        Call<CheckVerificationCodeResponse> call = sPassportApiInterface.checkVerificationCode(params);
        call.enqueue(new RequestCallback(listener));
    }

    //注册
    public static void register(int accountType, String account, String pwd, String verificationCode, String regionId, RequestListener<LoginResponse> listener) {
        // All request fields plus device id and carrier codes go into one object, which
        // toRemoteJson serializes into the posted body.
        ResitrationUserInfo requestInfo = new ResitrationUserInfo();
        requestInfo.accountType = accountType;
        requestInfo.pwd = pwd;
        requestInfo.account = account;
        requestInfo.verificationCode = verificationCode;
        requestInfo.regionId = regionId;
        requestInfo.deviceId = AppSession.getDeviceId();
        requestInfo.mcc = AppSession.getMcc();
        requestInfo.mnc = AppSession.getMnc();
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, requestInfo.toRemoteJson());
        Call<LoginResponse> call = sPassportApiInterface.register(body);
        call.enqueue(new RequestCallback(listener));
    }

    //账号登录
    public static void login(int accountType, String account, String pwd, String verificationCode, String regionId, RequestListener<LoginResponse> listener) {
        // Same fields as register, set in a different order; only the endpoint differs.
        ResitrationUserInfo requestInfo = new ResitrationUserInfo();
        requestInfo.accountType = accountType;
        requestInfo.pwd = pwd;
        requestInfo.account = account;
        requestInfo.verificationCode = verificationCode;
        requestInfo.mcc = AppSession.getMcc();
        requestInfo.mnc = AppSession.getMnc();
        requestInfo.regionId = regionId;
        requestInfo.deviceId = AppSession.getDeviceId();
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, requestInfo.toRemoteJson());
        Call<LoginResponse> call = sPassportApiInterface.login(body);
        call.enqueue(new RequestCallback(listener));
    }

    public static Call<RefreshToken> reFreshToken(String refreshToken, RequestListener<RefreshToken> listener) {
        // A plain map rather than RequestParams, so no device id or language goes with the refresh
        // token.
        Map<String, String> params = new HashMap<>();
        params.put("refreshToken", refreshToken);
        Call<RefreshToken> call = sPassportApiInterface.reFreshToken(params);
        call.enqueue(new RequestCallback(listener));
        // The Call is returned after enqueuing, so callers can cancel a refresh that is still in
        // flight.
        return call;
    }

    //第三方登录
    public static Call thirdLogin(ThirdLoginUserRequest data, RequestListener<LoginResponse> listener) {
        // The request object is serialized through GsonUtils directly rather than through a
        // toRemoteJson method on the object.
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, GsonUtils.toRemoteJson(data));
        // Raw Call type: the listener is not checked against the LoginResponse the endpoint
        // declares.
        Call call = sPassportApiInterface.thirdLogin(body);
        call.enqueue(new RequestCallback(listener));
        return call;
    }
}
