/*
 * Backend requests are gathered here as static methods over five Retrofit service interfaces:
 * user, portfolio, quote, information and passport. init() builds those interfaces, and it must
 * run before any request method, because each method calls through one of the static fields it
 * sets. A typical method packs its arguments into a query map or a JSON RequestBody, gets a Call
 * from the matching interface, and enqueues it with a RequestCallback that relays the result to
 * the caller's RequestListener. Most query maps are RequestParams instances, which pre-fill device
 * id and language from AppSession. Requests run asynchronously; methods that return the Call let
 * the caller cancel it, while void methods give no handle.
 */
package com.talvidor.finance.networkapi;

import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.AllPortfolioGainBase;
import com.talvidor.finance.networkapi.beans.BindThirdAccountRequest;
import com.talvidor.finance.networkapi.beans.BindThirdAccountResponse;
import com.talvidor.finance.networkapi.beans.CheckVerificationCodeResponse;
import com.talvidor.finance.networkapi.beans.CommonResponse;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;
import com.talvidor.finance.networkapi.beans.Favorite;
import com.talvidor.finance.networkapi.beans.LoginResponse;
import com.talvidor.finance.networkapi.beans.Memo;
import com.talvidor.finance.networkapi.beans.Message;
import com.talvidor.finance.networkapi.beans.NewsBase;
import com.talvidor.finance.networkapi.beans.PortfolioBase;
import com.talvidor.finance.networkapi.beans.PortfolioGainBase;
import com.talvidor.finance.networkapi.beans.PortfolioHistoryGainItemBase;
import com.talvidor.finance.networkapi.beans.PortfolioListBase;
import com.talvidor.finance.networkapi.beans.PortfolioTickerBase;
import com.talvidor.finance.networkapi.beans.PortfolioTickerMoveOperationBase;
import com.talvidor.finance.networkapi.beans.RefreshToken;
import com.talvidor.finance.networkapi.beans.ResitrationUserInfo;
import com.talvidor.finance.networkapi.beans.Settings;
import com.talvidor.finance.networkapi.beans.StockPageInfoBase;
import com.talvidor.finance.networkapi.beans.ThirdLoginUserRequest;
import com.talvidor.finance.networkapi.beans.TickerBaseQuoteBase;
import com.talvidor.finance.networkapi.beans.TickerCandleListBase;
import com.talvidor.finance.networkapi.beans.TickerCapitalBase;
import com.talvidor.finance.networkapi.beans.TickerDeal;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerSimpleRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTradingItemBase;
import com.talvidor.finance.networkapi.beans.TickerWarning;
import com.talvidor.finance.networkapi.beans.UnBindThirdAccountResponse;
import com.talvidor.finance.networkapi.beans.UpdatePwd;
import com.talvidor.finance.networkapi.beans.User;
import com.talvidor.finance.networkapi.infoapi.InformationApiInterface;
import com.talvidor.finance.networkapi.infoapi.InformationService;
import com.talvidor.finance.networkapi.passportapi.PassportApiInterface;
import com.talvidor.finance.networkapi.passportapi.PassportService;
import com.talvidor.finance.networkapi.portfolioapi.PortfolioApiInterface;
import com.talvidor.finance.networkapi.portfolioapi.PortfolioService;
import com.talvidor.finance.networkapi.quoteapi.QuoteApiInterface;
import com.talvidor.finance.networkapi.quoteapi.QuoteService;
import com.talvidor.finance.networkapi.userapi.UserApiInterface;
import com.talvidor.finance.networkapi.userapi.UserService;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络接口的统一入口
 */
public class TalvidorNetworkApi {
    private static final String TAG = "TalvidorNetworkAPi";
    /**
     * Query and body key names sent to the server. The string values, not the constant names, are
     * what the backend sees, so changing a value changes the wire request for every method that
     * uses it.
     */
    private static final String TIMESTAMP = "timestamp";
    private static final String INCOME_ITEM_NUMBER = "inComeQNumber";
    private static final String CASH_FLOW_NUMBER = "cashFlowYNumber";
    private static final String DEBT_ITEM_NUMBER = "idebtYNumber";
    private static final String TICKER_ID = "tickerId";
    /**
     * Sent by checkPortfolios as the version the caller already holds.
     */
    public static final String VERSION = "version";
    public static final String QUERY_NUMBER = "queryNumber";
    private static final String K_DATA_TYPE = "kDataType";
    private static final String MINUTE_TYPE = "minuteType";
    private static final String START_TIMESTAMP = "startTimestamp";
    public static final String TICKER_TYPE = "tickerType";
    private static final String TREND_TYPE = "trendType";


    /**
     * Paging keys shared by the news list methods: HAS_NUMBER and PAGE_SIZE carry ints turned into
     * strings, and the two id keys carry the newest news and ad ids already shown.
     */
    public static final String HAS_NUMBER = "hasNumber";
    public static final String PAGE_SIZE = "pageSize";
    public static final String LATEST_NEWS_ID = "currentNewsId";
    public static final String LATEST_AD_ID = "currentAdvId";
    /**
     * Holds the same string as LATEST_NEWS_ID, so a map written with either constant sets the same
     * entry.
     */
    public static final String ALREADY_GOTTEN_LAST_NEWS_ID = "currentNewsId";


    /**
     * Its value is one string that the caller builds from several ticker ids; it is passed through
     * as given and never split here.
     */
    public static final String TICKER_IDS = "tickerIds";
    public static final String MESSAGE_TYPE = "type";
    public static final String RECEIVER_TYPE = "receiverType";
    public static final String RECEIVER = "receiver";
    public static final String PAGE_INDEX = "pageIndex";

    public static final String REGION_IDS = "regionIds";

    /**
     * Profile and registration key names; updateUserBaseInfo uses the nickname, signature,
     * industry, sex and birthday keys.
     */
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_VERIFY_CODE = "verifyCode";
    public static final String VERIFICATION_CODE = "verificationCode";
    public static final String OLD_PWD = "oldPwd";
    public static final String NICK_NAME = "nickName";
    public static final String INDUSTRY_ID = "industryId";
    public static final String SEX = "sex";
    public static final String BIRTHDAY = "birthday";
    public static final String PERSONAL_SIGNATURE = "personalSignature";
    public static final String BIRTH_YEAR = "birthYear";
    public static final String KEY_CLIENT_CODE = "clientCode";
    public static final String KEY_REGION_CODE = "regionCode";
    public static final String KEY_USER_ID = "userId";
    public static final String REGION_ID = "regionId";
    /**
     * RequestParams writes this key into every instance, so any map built from RequestParams
     * already holds a device id.
     */
    public static final String KEY_DEVICE_Id = "deviceId";
    public static final String MCC = "mcc";
    public static final String MNC = "mnc";
    public static final String AVATAR_URL = "avatarUrl";
    public static final String KEY_REGISTER_LOGIN_TYPE = "registerLoginType";

    public static final String KEYS = "keys";

    /**
     * Key names for the old and new password sent by updatePassword.
     */
    public static final String PASSWORD = "pwd";
    public static final String new_PWD = "newPwd";

    /**
     * Private because only RequestParams writes it, adding the session language to each of its
     * maps.
     */
    private static final String LANGUAGE = "lang";


    /**
     * Verification code keys used by sendVerificationCode and checkVerificationCode; their values
     * are converted with String.valueOf before being sent.
     */
    public static final String ACCOUNT = "account";
    public static final String ACCOUNT_TYPE = "accountType";
    public static final String CODE_TYPE = "codeType";
    private static final String OPERATION = "operation";

    /**
     * Used by getTickerCandleList and getTickerDeals to cap how many records come back.
     */
    private static final String COUNT ="count";



    /**
     * Content type for every JSON body built here, whether from toRemoteJson on a bean or from
     * GsonUtils.toRemoteJson.
     */
    private static final MediaType JSON_POST_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * These interfaces stay null until init() runs, so a request made before that throws
     * NullPointerException when the method dereferences the field.
     */
    private static QuoteApiInterface sQuoteApiInterface;
    private static PassportApiInterface sPassportApiInterface;
    private static InformationApiInterface sInformationApiInterface;
    private static PortfolioApiInterface sPortfolioApiInterface;
    private static UserApiInterface sUserApiInterface;


    /**
     * Each service object creates its own Retrofit proxy. Calling init() again replaces the five
     * fields, but Calls already enqueued keep the interface that created them.
     */
    public static void init() {
        sInformationApiInterface = new InformationService()
                .createService(InformationApiInterface.class);
        sPassportApiInterface = new PassportService()
                .createService(PassportApiInterface.class);
        sQuoteApiInterface = new QuoteService()
                .createService(QuoteApiInterface.class);
        sPortfolioApiInterface = new PortfolioService()
                .createService(PortfolioApiInterface.class);
        sUserApiInterface = new UserService()
                .createService(UserApiInterface.class);
    }

    /**
     * 用户使用过程相关接口
     **/

    /**
     * 获取用户相关设置
     *
     * @param listener
     * @return
     */
    public static Call querySettings(RequestListener<Settings> listener) {
        // Shows the pattern most methods follow: get the Call, enqueue it at once with a
        // RequestCallback wrapping the listener, and return it so the caller can cancel it.
        Call<Settings> call = sUserApiInterface.querySettings();
        call.enqueue(new RequestCallback<Settings>(listener));
        return call;
    }

    /**
     * 获取用户信息
     *
     * @param listener
     * @return
     */
    public static Call getUserInfo(RequestListener<User> listener) {
        Call<User> call = sUserApiInterface.getUserInfo();
        call.enqueue(new RequestCallback<User>(listener));
        return call;
    }

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param listener
     */

    public static void updatePassword(String oldPwd, String newPwd, RequestListener<UpdatePwd> listener) {
        // RequestParams already holds device id and language, so the update sends four entries:
        // those two plus the old and new password.
        Map<String, Object> paramsMap = new RequestParams();
        paramsMap.put(OLD_PWD, oldPwd);
        paramsMap.put(new_PWD, newPwd);
        Call<UpdatePwd> call = sUserApiInterface.updatePassword(paramsMap);
        // This method returns nothing, so a caller cannot cancel the password change once it is
        // enqueued.
        call.enqueue(new RequestCallback<UpdatePwd>(listener));
    }


    /**
     * 上传用户头像
     *
     * @param file 头像图片文件
     * @param listener
     */
    public static void uploadAvatar(File file, RequestListener<String> listener) {
        // OkHttp reads the file when the body is written, so the file must still exist and be
        // readable until the upload actually starts.
        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives the image under the form field name "file", together with the file's
        // own name.
        MultipartBody.Part uploadImage = MultipartBody.Part.createFormData("file", file.getName(), image);
        // A second part with a fixed text value goes with the image; updateUserBaseInfo sends the
        // same text.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "Ustock");
        Call<String> call = sUserApiInterface.uploadAvatar(type, uploadImage);
        call.enqueue(new RequestCallback<>(listener));
    }

    /**
     * 删除一个或多个Memo
     *
     * @param keys 删除的Memo
     * @return
     */
    public static Call deleteMemos(String keys, RequestListener<String> listener) {
        Call<String> call = sUserApiInterface.deleteMemos(keys);
        call.enqueue(new RequestCallback<>(listener));
        return call;
    }

    /**
     * 修改用户基本信息
     *
     * @param user 用户基本信息
     * @param file 头像图片文件，可为空
     * @param listener
     * @return
     */
    public static Call updateUserBaseInfo(User user, File file, RequestListener<User> listener) {
        // Only profile fields that are set reach the request. For example, a User with only
        // nickName set produces a map of device id, language and nickName.
        Map<String, Object> paramsMap = new RequestParams();
        // When user is null the map holds only the device id and language from RequestParams, and
        // the request still goes out.
        if (user != null) {
            // Each field is checked for null on its own, so a field left null is left out of the
            // map rather than sent as an empty value.
            if (user.nickName != null) {
                paramsMap.put(NICK_NAME, user.nickName);
            }
            if (user.personalSignature != null) {
                paramsMap.put(PERSONAL_SIGNATURE, user.personalSignature);
            }
            if (user.industryId != null) {
                paramsMap.put(INDUSTRY_ID, user.industryId);
            }

            if (user.sex != null) {
                paramsMap.put(SEX, user.sex);
            }
            if (user.birthday != null) {
                paramsMap.put(BIRTHDAY, user.birthday);
            }
        }
        RequestBody image = null;
        MultipartBody.Part uploadImage = null;
        // The avatar is optional; with no file, both the body and the part stay null.
        if (file != null) {
            image = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            uploadImage = MultipartBody.Part.createFormData("file", file.getName(), image);
        }
        // The same fixed text part as uploadAvatar, sent whether or not an image is attached.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "Ustock");
        // The image part is passed as null when no file was given, so the call carries only the
        // profile map and the text part.
        Call<User> call = sUserApiInterface.updateUserBaseInfo(paramsMap, uploadImage == null ? null : uploadImage, type);
        call.enqueue(new RequestCallback<User>(listener));
        return call;
    }

    /**
     * 解绑邮箱或手机
     *
     * @param accountType       账号类型
     * @param account           手机号或者邮箱
     * @param verificationCode  验证码
     * @param listener          返回结果监听
     */
    public static Call unbindEmailPhone(
            int accountType, String account, String verificationCode, RequestListener<CommonResponse> listener) {
        // Only account type, account and verification code are set; unlike register and login, no
        // device id, region or carrier codes are put into this JSON body.
        ResitrationUserInfo userInfo = new ResitrationUserInfo();
        userInfo.accountType = accountType;
        userInfo.account = account;
        userInfo.verificationCode = verificationCode;
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, userInfo.toRemoteJson());
        Call<CommonResponse> call = sUserApiInterface.unbindEmailPhone(body);
        call.enqueue(new RequestCallback<CommonResponse>(listener));
        return call;
    }

    /**
     * 获取消息列表
     *
     * @param pageIndex    页码
     * @param pageSize     每页数量
     * @param messageType  消息分类
     * @param receiverType 消息接收者类型
     * @param receiverId   接受者id
     * @param listener     消息列表回调
     * @return
     */
    public static Call getMessagesByType(int pageIndex,
                                                int pageSize, int messageType, int receiverType, String receiverId,
                                                RequestListener<ArrayList<Message>> listener) {
        // Each int is turned into a string before going into the map; for example, pageIndex 2 and
        // pageSize 20 are sent as "2" and "20".
        Map<String, String> paramsMap = new RequestParams();
        paramsMap.put(MESSAGE_TYPE, String.valueOf(messageType));
        paramsMap.put(RECEIVER_TYPE, String.valueOf(receiverType));
        // The receiver id is put into the map as given, without conversion.
        paramsMap.put(RECEIVER, receiverId);
        paramsMap.put(PAGE_INDEX, String.valueOf(pageIndex));
        paramsMap.put(PAGE_SIZE, String.valueOf(pageSize));
        Call<ArrayList<Message>> call = sUserApiInterface.getMessagesByType(paramsMap);
        call.enqueue(new RequestCallback<ArrayList<Message>>(listener));
        return call;
    }

    /**
     * 读取消息
     *
     * @param messageId 消息Id
     * @param listener 消息回调
     * @return
     */
    public static Call getMessageById(String messageId, RequestListener<Message> listener) {
        // The message id is passed straight to the interface, with no device or language map.
        Call<Message> call = sUserApiInterface.getMessageById(messageId);
        call.enqueue(new RequestCallback<Message>(listener));
        return call;
    }


    /**
     * 收藏相关接口
     **/

    /**
     * 获取用户所有收藏
     *
     * @param listener
     * @return
     */
    public static Call getFavorites(RequestListener<ArrayList<Favorite>> listener) {
        // Takes no arguments; the list that comes back is typed as an ArrayList of Favorite.
        Call<ArrayList<Favorite>> call = sUserApiInterface.getFavorites();
        call.enqueue(new RequestCallback<ArrayList<Favorite>>(listener));
        return call;
    }

    /**
     * 添加用户收藏
     *
     * @param favorite
     * @param listener
     * @return
     */
    public static Call addFavorite(Favorite favorite, RequestListener<Favorite> listener) {
        // The whole Favorite object is serialized through GsonUtils.toRemoteJson and sent as the
        // JSON body.
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, GsonUtils.toRemoteJson(favorite));
        Call<Favorite> call = sUserApiInterface.addFavorite(body);
        call.enqueue(new RequestCallback<Favorite>(listener));
        return call;
    }

    /**
     * 删除一个或多个收藏
     *
     * @param keys 删除的 key
     * @param listener
     * @return
     */
    public static Call deleteFavorites(String keys, RequestListener listener) {
        // Several favorites can be deleted in one call by packing their keys into the single keys
        // string. The listener is a raw type, so the callback's result type is not checked at
        // compile time.
        Call<String> call = sUserApiInterface.deleteFavorites(keys);
        call.enqueue(new RequestCallback<String>(listener));
        return call;
    }

    /**
     * 根据类型查询某个主体是否已经收藏
     *
     * @return
     */
    public static Call isFavorite(int type, String refUuid, RequestListener<Long> listener) {
        // A plain HashMap is used here, not RequestParams, so only type and refUuid are sent, with
        // no device id or language. For example, type 3 is sent as "3".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("refUuid", refUuid);
        Call<Long> call = sUserApiInterface.isFavorite(paramsMap);
        call.enqueue(new RequestCallback<Long>(listener));
        return call;
    }

    /**
     * 添加或更新用户相关设置
     */
    public static void addOrUpdateSettings(Settings settings, RequestListener<String> listener) {
        // Settings go as a JSON body whether they are new or changed. The method returns nothing,
        // so the request cannot be cancelled through it.
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, GsonUtils.toRemoteJson(settings));
        Call<String> call = sUserApiInterface.addOrUpdateSettings(body);
        call.enqueue(new RequestCallback<String>(listener));
    }

    /**
     * 绑定邮箱或手机
     *
     * @param accountType      账号类型
     * @param account          账号
     * @param verificationCode 验证码
     * @param pwd              密码，为空时不提交
     * @param listener
     */
    public static void bindEmailPhone(int accountType, String account, String verificationCode,
                                      String pwd, RequestListener<CommonResponse> listener) {
        // The account fields are always set, while the password is added only when one was
        // supplied.
        ResitrationUserInfo info = new ResitrationUserInfo();
        info.accountType = accountType;
        info.account = account;
        info.verificationCode = verificationCode;
        // A null or empty password leaves info.pwd as ResitrationUserInfo has it, so a bind
        // without a password can be made through the same method.
        if (pwd != null && !"".equals(pwd)) {
            info.pwd = pwd;
        }

        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, info.toRemoteJson());
        Call<CommonResponse> call = sUserApiInterface.bindEmailPhone(body);
        call.enqueue(new RequestCallback<CommonResponse>(listener));
    }

    /**
     * 查询用户行情告警设置
     *
     * @param tickerId
     * @param listener
     * @return
     */
    public static Call getTickerWarning(String tickerId, RequestListener<TickerWarning> listener) {
        // The ticker id is passed straight to the interface to pick which ticker's warning
        // settings come back.
        Call<TickerWarning> call = sUserApiInterface.getTickerWarning(tickerId);
        call.enqueue(new RequestCallback<TickerWarning>(listener));
        return call;
    }

    /**
     * 添加用户行情告警设置
     *
     * @param tickerWarning
     * @param listener
     * @return
     */
    public static Call addTickerWarning(TickerWarning tickerWarning, RequestListener<String> listener) {
        // The TickerWarning is serialized through GsonUtils.toRemoteJson and posted as a new
        // warning.
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, GsonUtils.toRemoteJson(tickerWarning));
        Call<String> call = sUserApiInterface.addTickerWarning(body);
        call.enqueue(new RequestCallback<String>(listener));
        return call;
    }

    /**
     * 更新用户股票告警设置
     *
     * @param tickerWarning
     * @param listener
     */

    public static Call updateTickerWarning(TickerWarning tickerWarning, RequestListener<String> listener) {
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, GsonUtils.toRemoteJson(tickerWarning));
        // The warning's own tickerId is used both in the body and, via String.valueOf, as the
        // separate argument, so it must be set before calling.
        Call<String> call = sUserApiInterface.updateTickerWarning(String.valueOf(tickerWarning.tickerId), body);
        call.enqueue(new RequestCallback<String>(listener));
        return call;
    }

    /**
     * 添加或者修改一个备注（已存在改为修改）
     *
     * @param memo
     * @param listener
     */
    public static Call addOrUpdateMemos(Memo memo, RequestListener<String> listener) {
        // The same call both creates and updates, so a caller does not need to know first whether
        // a memo for that key already exists.
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, GsonUtils.toRemoteJson(memo));
        Call<String> call = sUserApiInterface.addOrUpdateMemos(body);
        call.enqueue(new RequestCallback<String>(listener));
        return call;
    }

    /**
     * 获取备注
     *
     * @param tickerId
     * @param listener
     */
    public static Call getMemos(String tickerId, RequestListener<List<Memo>> listener) {
        // Starts from RequestParams, so device id and language are always sent even when no ticker
        // filter is added.
        Map<String, Object> paramsMap = new RequestParams();
        // A null or empty ticker id leaves the tickerId key out, so the request is sent with no
        // ticker filter.
        if (tickerId != null && !"".equals(tickerId)) {
            paramsMap.put(TICKER_ID, String.valueOf(tickerId));
        }
        Call<List<Memo>> call = sUserApiInterface.getMemos(paramsMap);
        call.enqueue(new RequestCallback<List<Memo>>(listener));
        return call;
    }


    /**
     * Portfolio相关接口
     */


    public static Call checkPortfolios(String version, RequestListener<PortfolioListBase<PortfolioBase<PortfolioTickerBase>>> listener) {
        // The caller's portfolio version is sent with device id and language; the response is
        // typed as a list of portfolios with their tickers.
        Map<String, Object> paramsMap = new RequestParams();
        paramsMap.put(VERSION, version);
        Call<PortfolioListBase<PortfolioBase<PortfolioTickerBase>>> call = sPortfolioApiInterface.checkPortfolios(paramsMap);
        call.enqueue(new RequestCallback<PortfolioListBase<PortfolioBase<PortfolioTickerBase>>>(listener));
        return call;
    }

    /**
     * The whole portfolio is serialized by its own toRemoteJson and posted as JSON.
     */
    public static Call insertPortfolio(PortfolioBase portfolio, RequestListener<Void> listener) {
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, portfolio.toRemoteJson());
        Call<Void> call = sPortfolioApiInterface.insertPortfolio(body);
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }

    public static Call deletePortfolio(PortfolioBase portfolio, RequestListener<Void> listener) {
        // Only the portfolio id is taken from the object; nothing else from it is sent.
        Call<Void> call = sPortfolioApiInterface.deletePortfolio(portfolio.getPortfolioId());
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }

    public static Call updatePortfolio(PortfolioBase portfolio, RequestListener<Void> listener) {
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, portfolio.toRemoteJson());
        // The portfolio id picks which portfolio to update, while the full object travels in the
        // JSON body.
        Call<Void> call = sPortfolioApiInterface.updatePortfolio(portfolio.getPortfolioId(), body);
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }

    public static Call insertTicker(PortfolioTickerBase portfolioTicker, RequestListener<Void> listener) {
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, portfolioTicker.toRemoteJson());
        // The ticker carries its own portfolio id, which names the portfolio to insert into, so it
        // must be set on the ticker first.
        Call<Void> call = sPortfolioApiInterface.insertTicker(portfolioTicker.getPortfolioId(), body);
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }

    public static Call deleteTicker(PortfolioTickerBase portfolioTicker, RequestListener<Void> listener) {
        // The ticker id is converted with String.valueOf, so a numeric id becomes its decimal
        // text; for example, 913256135 becomes "913256135".
        Call<Void> call = sPortfolioApiInterface.deleteTicker(portfolioTicker.getPortfolioId(), String.valueOf(portfolioTicker.getTickerId()));
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }

    public static Call updateTicker(PortfolioTickerBase portfolioTicker, RequestListener<Void> listener) {
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, portfolioTicker.toRemoteJson());
        // Both ids come from the ticker object and locate the entry, and its serialized form goes
        // as the body.
        Call<Void> call = sPortfolioApiInterface.updateTicker(portfolioTicker.getPortfolioId(), String.valueOf(portfolioTicker.getTickerId()), body);
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }

    public static Call getPortfolioGain(String portfolioId, RequestListener<PortfolioGainBase> listener) {
        // The portfolio id is passed straight to the interface to select which portfolio's gain is
        // returned.
        Call<PortfolioGainBase> call = sPortfolioApiInterface.getPortfolioGain(portfolioId);
        call.enqueue(new RequestCallback<PortfolioGainBase>(listener));
        return call;
    }


    public static Call getPortfolioHistoryGain(String portfolioId, int queryNumber, RequestListener<List<PortfolioHistoryGainItemBase>> listener) {
        // queryNumber is turned into text before the call; for example, 30 becomes "30".
        Call<List<PortfolioHistoryGainItemBase>> call = sPortfolioApiInterface.getPortfolioHistoryGain(portfolioId, String.valueOf(queryNumber));
        call.enqueue(new RequestCallback<List<PortfolioHistoryGainItemBase>>(listener));
        return call;
    }


    public static Call getTickerTradings(String portfolioId, String tickerId, RequestListener<List<TickerTradingItemBase>> listener) {
        // Both ids are passed as strings, unchanged, to pick the ticker's trades in that
        // portfolio.
        Call<List<TickerTradingItemBase>> call = sPortfolioApiInterface.getTickerTradings(portfolioId, tickerId);
        call.enqueue(new RequestCallback<List<TickerTradingItemBase>>(listener));
        return call;
    }

    public static Call getStockPageInfo(String portfolioId, String tickerId, RequestListener<StockPageInfoBase> listener) {
        // The same two ids as getTickerTradings, but the response is a StockPageInfoBase.
        Call<StockPageInfoBase> call = sPortfolioApiInterface.getStockPageInfo(portfolioId, tickerId);
        call.enqueue(new RequestCallback<StockPageInfoBase>(listener));
        return call;
    }

    public static Call insertTickerTrading(TickerTradingItemBase tickerTradingBase, RequestListener<Void> listener) {
        // The trade is serialized into the body before its ids are read from the same item; the
        // portfolio and ticker ids go as separate arguments.
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, tickerTradingBase.toRemoteJson());
        // portfolioId, tickerId and tradingId are ObservableFields read through get(), so each must
        // be set on the item before this is called.
        Call<Void> call = sPortfolioApiInterface.insertTickerTrading(tickerTradingBase.portfolioId.get(), String.valueOf(tickerTradingBase.tickerId.get()), body);
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }

    public static Call deleteTickerTradings(String portfolioId, String tickerId, RequestListener<Void> listener) {
        // Unlike deleteTickerTrading, this passes no trading id, only the portfolio and ticker
        // ids.
        Call<Void> call = sPortfolioApiInterface.deleteTickerTradings(portfolioId, tickerId);
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }

    public static Call deleteTickerTrading(TickerTradingItemBase tickerTradingBase, RequestListener<Void> listener) {
        // All three ids are read through get() on the item's observable fields; the ticker id is
        // converted with String.valueOf.
        Call<Void> call = sPortfolioApiInterface.deleteTickerTrading(tickerTradingBase.portfolioId.get(), String.valueOf(tickerTradingBase.tickerId.get()), tickerTradingBase.tradingId.get());
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }

    public static Call updateTickerTrading(TickerTradingItemBase tickerTradingBase, RequestListener<Void> listener) {
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, tickerTradingBase.toRemoteJson());
        // Takes the same three ids as the delete call, plus the item serialized as the JSON body.
        Call<Void> call = sPortfolioApiInterface.updateTickerTrading(tickerTradingBase.portfolioId.get(), String.valueOf(tickerTradingBase.tickerId.get()), tickerTradingBase.tradingId.get(), body);
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }


    public static Call moveTicker(PortfolioTickerMoveOperationBase portfolioTickerMoveOperation, RequestListener<Void> listener) {
        // The move operation is passed only as a JSON body; no portfolio or ticker id is given as
        // a separate argument.
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, portfolioTickerMoveOperation.toRemoteJson());
        Call<Void> call = sPortfolioApiInterface.moveTicker(body);
        call.enqueue(new RequestCallback<Void>(listener));
        return call;
    }

    public static Call getAllPortfolioGain(RequestListener<AllPortfolioGainBase> listener) {
        // Takes no ids; the response is the gain across all portfolios, typed as
        // AllPortfolioGainBase.
        Call<AllPortfolioGainBase> call = sPortfolioApiInterface.getAllPortfolioGain();
        call.enqueue(new RequestCallback<AllPortfolioGainBase>(listener));
        return call;
    }

    /**
     * 报价有关接口
     */

    /**
     * 返回 ticker 对应的基本面信息
     *
     * @param tickerId
     * @param listener
     */
    public static Call getTickerBaseQuote(String tickerId, RequestListener<TickerBaseQuoteBase> listener) {
        // Quote requests pass the ticker id straight to the interface and send no device or
        // language map.
        Call<TickerBaseQuoteBase> call = sQuoteApiInterface.getTickerBaseQuote(tickerId);
        call.enqueue(new RequestCallback<TickerBaseQuoteBase>(listener));
        return call;
    }

    /**
     * 返回资金流入流出
     *
     * @param tickerId
     * @param listener
     */
    public static Call getTickerMoney(String tickerId, RequestListener<TickerCapitalBase> listener) {
        // The ticker id alone selects the data; the response is typed as TickerCapitalBase.
        Call<TickerCapitalBase> call = sQuoteApiInterface.getTickerMoney(tickerId);
        call.enqueue(new RequestCallback<TickerCapitalBase>(listener));
        return call;
    }


    /**
     * 返回多个ticker 的实时信息
     *
     * @param tickerIds
     * @param listener
     */
    public static Call getRealTimeTickers(String tickerIds, RequestListener<List<TickerSimpleRealTimeBase>> listener) {
        // All requested ids travel in the one TICKER_IDS value together with device id and
        // language; the response is a list with one simple real-time entry per ticker.
        Map<String, Object> paramsMap = new RequestParams();
        paramsMap.put(TICKER_IDS, tickerIds);
        Call<List<TickerSimpleRealTimeBase>> call = sQuoteApiInterface.getRealTimeTickers(paramsMap);
        call.enqueue(new RequestCallback<List<TickerSimpleRealTimeBase>>(listener));
        return call;
    }

    /**
     * 返回单个ticker 的实时信息
     *
     * @param tickerId
     * @param listener
     */
    public static Call getRealTimeTicker(String tickerId, RequestListener<TickerRealTimeBase> listener) {
        // The single-ticker form takes the id directly and returns a fuller TickerRealTimeBase
        // than the batch call's entries.
        Call<TickerRealTimeBase> call = sQuoteApiInterface.getRealTimeTicker(tickerId);
        call.enqueue(new RequestCallback<TickerRealTimeBase>(listener));
        return call;

    }

    /**
     * 获取K线
     *
     * @param tickerId
     * @param listener
     * @return
     */
    public static Call getTickerCandleList(String tickerId, String kDataType, Long timestamp, Integer count, RequestListener<TickerCandleListBase> listener) {
        // The k-line type is always put in the map, even when null, while the timestamp and count
        // are added only when given.
        Map<String, Object> paramsMap = new RequestParams();
        paramsMap.put(K_DATA_TYPE, kDataType);
        // A null timestamp leaves the key out, so the server picks the time range itself.
        if (timestamp != null) {
            paramsMap.put(TIMESTAMP, timestamp.toString());
        }

        // A given count is sent as text; for example, 60 becomes "60".
        if (count != null) {
            paramsMap.put(COUNT, count.toString());
        }
        // The ticker id goes as its own argument, apart from the map.
        Call<TickerCandleListBase> call = sQuoteApiInterface.getTickerCandleList(tickerId, paramsMap);
        call.enqueue(new RequestCallback<TickerCandleListBase>(listener));
        return call;

    }

    /**
     * 获取分时K线
     *
     * @param tickerId
     * @param minuteType
     * @param startTimestamp
     * @param listener
     * @return
     */
    public static Call getTickerMinuteSliceList(String tickerId, String minuteType, Long startTimestamp, RequestListener<TickerMinuteSliceListBase> listener) {
        // The minute type is always put in the map, while the start timestamp is added only when
        // non-null.
        Map<String, Object> paramsMap = new RequestParams();
        paramsMap.put(MINUTE_TYPE, minuteType);
        if (startTimestamp != null) {
            paramsMap.put(START_TIMESTAMP, startTimestamp.toString());
        }
        Call<TickerMinuteSliceListBase> call = sQuoteApiInterface.getTickerMinuteSliceList(tickerId, paramsMap);
        call.enqueue(new RequestCallback<TickerMinuteSliceListBase>(listener));
        return call;

    }

    /**
     * 资讯版块api接入
     */

    /**
     * 获取数据资讯列表
     *
     * @param hasNumber
     * @param pageSize  每页数量
     * @param listener
     * @return
     */
    public static Call getNewsList(int hasNumber, int pageSize, String newsId, String currentAdvId, RequestListener<ArrayList<NewsBase>> listener) {
        // Unlike the ticker and label variants, this list is scoped by region: the region ids from
        // AppSession are sent both in the map and as their own argument.
        Map<String, String> paramsMap = new RequestParams();
        // String.valueOf turns whatever getRegionIds returns into its text form before it goes
        // into the map.
        paramsMap.put(REGION_IDS, String.valueOf(AppSession.getRegionIds()));
        paramsMap.put(HAS_NUMBER, String.valueOf(hasNumber));
        paramsMap.put(PAGE_SIZE, String.valueOf(pageSize));
        // String.valueOf turns a null id into the text "null", so a missing newsId or currentAdvId
        // is still sent under its key rather than left out.
        paramsMap.put(LATEST_NEWS_ID, String.valueOf(newsId));
        paramsMap.put(LATEST_AD_ID, String.valueOf(currentAdvId));

        Call<ArrayList<NewsBase>> call = sInformationApiInterface.getNewsList(AppSession.getRegionIds(), paramsMap);
        call.enqueue(new RequestCallback<ArrayList<NewsBase>>(listener));
        return call;
    }


    /**
     * 获取有经济日历信息的日期列表接口
     *
     * @param currentDay 日期
     * @param listener
     * @return
     */
    public static Call getAvailableEconomicCalendarDates(String currentDay, RequestListener<ArrayList<String>> listener) {
        // The session's region ids and the given day go to the interface; the response is a list
        // of date strings.
        Call<ArrayList<String>> call = sInformationApiInterface.getAvailableEconomicCalendarDates(AppSession.getRegionIds(), currentDay);
        call.enqueue(new RequestCallback<ArrayList<String>>(listener));
        return call;
    }

    /**
     * 发送相关验证码
     *
     * @param accountType 账号类型
     * @param account     账号
     * @param codeType    验证码类型
     * @param listener
     */

    public static void sendVerificationCode(Object accountType, String account, Object codeType, RequestListener<String> listener) {


        // Region code is added from AppSession, so the code is sent for the session's current
        // region together with device id and language.
        Map<String, String> paramsMap = new RequestParams();
        paramsMap.put(ACCOUNT, String.valueOf(account));
        // accountType and codeType are plain Objects, so any value works; String.valueOf sends its
        // text form, for example Integer 1 becomes "1" and null becomes "null".
        paramsMap.put(ACCOUNT_TYPE, String.valueOf(accountType));
        paramsMap.put(CODE_TYPE, String.valueOf(codeType));
        paramsMap.put(KEY_REGION_CODE, AppSession.getRegionCode());

        Call<String> call = sPassportApiInterface.sendVerificationCode(paramsMap);
        call.enqueue(new RequestCallback<String>(listener));
    }

    /**
     * 检测验证码是否有效
     *
     * @param accountType      账号类型
     * @param account          账号
     * @param codeType         验证码类型
     * @param verificationCode 验证码
     * @param listener
     */

    public static void checkVerificationCode(Object accountType, String account, Object codeType, String verificationCode, RequestListener<CheckVerificationCodeResponse> listener) {
        // Unlike sendVerificationCode, no region code is added; the code itself is sent as given,
        // without String.valueOf.
        Map<String, String> paramsMap = new RequestParams();
        paramsMap.put(ACCOUNT, String.valueOf(account));
        paramsMap.put(ACCOUNT_TYPE, String.valueOf(accountType));
        paramsMap.put(CODE_TYPE, String.valueOf(codeType));
        paramsMap.put(VERIFICATION_CODE, verificationCode);
        Call<CheckVerificationCodeResponse> call = sPassportApiInterface.checkVerificationCode(paramsMap);
        call.enqueue(new RequestCallback<CheckVerificationCodeResponse>(listener));

    }

    /**
     * 注册账号
     *
     * @param accountType       账号类型
     * @param account           手机号或者邮箱
     * @param pwd               密码
     * @param verificationCode  验证码
     * @param listener          返回结果监听
     */
    public static void register(int accountType, String account, String pwd, String verificationCode, RequestListener<LoginResponse> listener) {
        // Registration fills the JSON body with the caller's account data plus region code, device
        // id, MCC and MNC from AppSession, all read when this method runs.
        ResitrationUserInfo userInfo = new ResitrationUserInfo();
        userInfo.accountType = accountType;
        userInfo.pwd = pwd;
        userInfo.account = account;
        userInfo.verificationCode = verificationCode;
        // The regionId field is filled from getRegionCode, not from getRegionIds.
        userInfo.regionId = AppSession.getRegionCode();
        userInfo.deviceId = AppSession.getDeviceId();
        userInfo.mcc = AppSession.getMcc();
        userInfo.mnc = AppSession.getMnc();
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, userInfo.toRemoteJson());
        Call<LoginResponse> call = sPassportApiInterface.register(body);
        call.enqueue(new RequestCallback<LoginResponse>(listener));
    }

    /**
     * 登陆
     *
     * @param accountType 账号类型
     * @param account     手机号或者邮箱
     * @param pwd         密码
     * @param listener    返回结果监听
     */
    public static void login(int accountType, String account, String pwd, RequestListener<LoginResponse> listener) {
        // Sends the same device, region and carrier fields as register, but no verification code.
        ResitrationUserInfo userInfo = new ResitrationUserInfo();
        userInfo.accountType = accountType;
        userInfo.pwd = pwd;
        userInfo.account = account;
        userInfo.regionId = AppSession.getRegionCode();
        userInfo.deviceId = AppSession.getDeviceId();
        userInfo.mcc = AppSession.getMcc();
        userInfo.mnc = AppSession.getMnc();
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, userInfo.toRemoteJson());
        Call<LoginResponse> call = sPassportApiInterface.login(body);
        call.enqueue(new RequestCallback<LoginResponse>(listener));
    }


    /**
     * 获取经济日历接口
     *
     * @param currentDay 日期
     * @param listener
     * @return
     */
    public static Call getEconomicCalendar(String currentDay, RequestListener<ArrayList<EconomicCalendarNew>> listener) {
        // Uses the same region and day arguments as getAvailableEconomicCalendarDates, but returns
        // the calendar entries for that day.
        Call<ArrayList<EconomicCalendarNew>> call = sInformationApiInterface.getEconomicCalendar(AppSession.getRegionIds(), currentDay);
        call.enqueue(new RequestCallback<ArrayList<EconomicCalendarNew>>(listener));
        return call;

    }

    /**
     * 获取trend数据
     *
     * @param tickerId
     * @param trendType
     * @param listener
     * @return
     */
    public static Call getTickerTrends(String tickerId,
                                              String trendType, RequestListener<TickerCandleListBase> listener) {
        // Trend data comes back as TickerCandleListBase, the same type as getTickerCandleList, so
        // both can feed the same candle handling.
        Map<String, Object> paramsMap = new RequestParams();
        paramsMap.put(TREND_TYPE, trendType);
        Call<TickerCandleListBase> call = sQuoteApiInterface.getTickerTrends(tickerId, paramsMap);
        call.enqueue(new RequestCallback<TickerCandleListBase>(listener));
        return call;
    }

    /**
     * 修改密码
     */
    public static void changePassword(int accountType, String account, String psw, String verificationCode, String regionId, RequestListener<String> listener) {
        // The region comes from the caller here rather than AppSession, and only the device id is
        // read from the session; MCC and MNC are not set.
        ResitrationUserInfo userInfo = new ResitrationUserInfo();
        userInfo.accountType = accountType;
        userInfo.pwd = psw;
        userInfo.account = account;
        userInfo.verificationCode = verificationCode;
        userInfo.regionId = regionId;
        userInfo.deviceId = AppSession.getDeviceId();
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, userInfo.toRemoteJson());
        Call<String> call = sPassportApiInterface.changePassword(body);
        call.enqueue(new RequestCallback<String>(listener));
    }




    /**
     * 获取数据资讯列表 通过tickerList
     *
     * @param pageSize  每页数量
     * @param listener
     * @return
     */
    public static Call getNewsListWithTickerIds(String tickerIds, int hasNumber, int pageSize, String newsId, String currentAdvId, RequestListener<ArrayList<NewsBase>> listener) {
        // Filters by the caller's ticker ids instead of region ids; a null tickerIds is sent as
        // the text "null" by String.valueOf.
        Map<String, String> paramsMap = new RequestParams();
        paramsMap.put(PAGE_SIZE, String.valueOf(pageSize));
        paramsMap.put(TICKER_IDS, String.valueOf(tickerIds));
        paramsMap.put(LATEST_NEWS_ID, String.valueOf(newsId));
        paramsMap.put(LATEST_AD_ID, String.valueOf(currentAdvId));
        paramsMap.put(HAS_NUMBER, String.valueOf(hasNumber));

        Call<ArrayList<NewsBase>> call = sInformationApiInterface.getNewsListWithTickerIds(paramsMap);
        call.enqueue(new RequestCallback<ArrayList<NewsBase>>(listener));
        return call;
    }

    /**
     * 通过label获取数据资讯列表
     *
     * @param pageSize  每页数量
     * @param listener
     * @return
     */
    public static Call getNewsListWithLabel(int labelId, int hasNumber, int pageSize, String newsId, String currentAdvId, RequestListener<ArrayList<NewsBase>> listener) {
        // The label id goes as its own argument, turned into text, while the paging values go in
        // the map; no region ids are sent.
        Map<String, String> paramsMap = new RequestParams();
        paramsMap.put(HAS_NUMBER, String.valueOf(hasNumber));
        paramsMap.put(PAGE_SIZE, String.valueOf(pageSize));
        paramsMap.put(LATEST_NEWS_ID, String.valueOf(newsId));
        paramsMap.put(LATEST_AD_ID, String.valueOf(currentAdvId));
        Call<ArrayList<NewsBase>> call = sInformationApiInterface.getNewsListWithLabel(String.valueOf(labelId), paramsMap);
        call.enqueue(new RequestCallback<ArrayList<NewsBase>>(listener));
        return call;
    }





    /**
     * 刷新access Token
     * @param token
     * @return
     */
    public static Call reFreshToken(String token,RequestListener<RefreshToken> listener) {
        // A plain HashMap is used, so the request carries only the refresh token, with no device
        // id or language.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("refreshToken",token);
        Call<RefreshToken> call = sPassportApiInterface.reFreshToken(paramsMap);
        call.enqueue(new RequestCallback<RefreshToken>(listener));
        return call;
    }


    /**
     * 第三方登陆相关接口
     */

    public static Call thirdLogin(ThirdLoginUserRequest thirdLoginUserRequest,RequestListener<LoginResponse> listener){
        // The third-party login request is serialized through GsonUtils.toRemoteJson and sent as
        // the JSON body; the response type is the same LoginResponse as login.
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, GsonUtils.toRemoteJson(thirdLoginUserRequest));
        Call<LoginResponse> call = sPassportApiInterface.thirdLogin(body);
        call.enqueue(new RequestCallback<LoginResponse>(listener));
        return call;
    }

    /**
     * 返回历史成交信息
     *
     * @return
     */
    public static Call getTickerDeals(String ticker,String timestamp,int count,RequestListener<ArrayList<TickerDeal>> listener) {
        // The deals request starts from RequestParams, so device id and language are always sent
        // along with the paging values.
        Map<String,String> paramsMap = new RequestParams();
        // TextUtils.isEmpty is true for both null and "", so either leaves the timestamp out.
        if(!TextUtils.isEmpty(timestamp)){
            paramsMap.put(TIMESTAMP,String.valueOf(timestamp));
        }
        // The count is always sent, even when it is zero.
        paramsMap.put(COUNT,String.valueOf(count));
        Call<ArrayList<TickerDeal>> call = sQuoteApiInterface.getTickerDeals(ticker, paramsMap);
        call.enqueue(new RequestCallback<ArrayList<TickerDeal>>(listener));
        return call;
    }

    /**
     * 绑定第三方账号
     *
     * @param listener          返回结果监听
     */
    public static Call bindThirdAccount(BindThirdAccountRequest bindThirdAccountRequest,
            RequestListener<BindThirdAccountResponse> listener) {
        // The bind request object is serialized as the whole JSON body.
        RequestBody body = RequestBody.create(JSON_POST_MEDIA_TYPE, GsonUtils.toRemoteJson(bindThirdAccountRequest));
        Call<BindThirdAccountResponse> call = sUserApiInterface.bindThirdAccount(body);
        call.enqueue(new RequestCallback<BindThirdAccountResponse>(listener));
        return call;
    }

    /**
     * 解绑定第三方账号
     *
     * @param listener          返回结果监听
     */
    public static Call unbindThirdAccount(int thirdType,
            RequestListener<UnBindThirdAccountResponse> listener) {
        // The third-party type is the only extra key; for example, 2 is sent as "2".
        Map<String,String> paramsMap = new RequestParams();
        paramsMap.put("thirdType",String.valueOf(thirdType));
        Call<UnBindThirdAccountResponse> call = sUserApiInterface.unbindThirdAccount(paramsMap);
        call.enqueue(new RequestCallback<UnBindThirdAccountResponse>(listener));
        return call;
    }


    /**
     * 带有设备id和语言的公共请求参数
     */
    public static class RequestParams extends HashMap{

        /**
         * Extends the raw HashMap type, so the same class can be assigned to Map<String, String>
         * or Map<String, Object> with only an unchecked warning. Device id and language are read
         * from AppSession when each instance is built, so a map always carries the session values
         * current at creation, and a later put with either key replaces them.
         */
        public RequestParams(){
            super();
            put(KEY_DEVICE_Id, AppSession.getDeviceId());
            put(LANGUAGE, AppSession.getLanguage());
        }
    }

}
