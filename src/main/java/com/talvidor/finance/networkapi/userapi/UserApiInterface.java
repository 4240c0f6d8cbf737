/*
 * Retrofit declarations for the user account endpoints: binding contacts and third-party accounts,
 * password, version check, profile, settings, ticker warnings, favorites, memos, messages and
 * logout. Each method only describes a request; Retrofit builds the implementation through
 * UserService, and the static wrappers in UserAppApi enqueue the returned Call. Request shapes
 * differ by endpoint: some take a prebuilt RequestBody, some a query map, some a path value, and
 * two are multipart.
 */
package com.talvidor.finance.networkapi.userapi;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.talvidor.finance.networkapi.beans.BindThirdAccountResponse;
import com.talvidor.finance.networkapi.beans.CommonResponse;
import com.talvidor.finance.networkapi.beans.Favorite;
import com.talvidor.finance.networkapi.beans.Memo;
import com.talvidor.finance.networkapi.beans.Message;
import com.talvidor.finance.networkapi.beans.Settings;
import com.talvidor.finance.networkapi.beans.TickerWarning;
import com.talvidor.finance.networkapi.beans.UnBindThirdAccountResponse;
import com.talvidor.finance.networkapi.beans.UpdatePwd;
import com.talvidor.finance.networkapi.beans.User;
import com.talvidor.finance.networkapi.beans.VersionUpdate;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface UserApiInterface {

    @PUT("api/user/bindEmailPhone")
    Call<CommonResponse> bindEmailPhone(@Body RequestBody body);

    @PUT("api/user/unbindEmailPhone")
    Call<CommonResponse> unbindEmailPhone(@Body RequestBody body);

    @POST("api/user/bindThirdParty")
    Call<BindThirdAccountResponse> bindThirdAccount(@Body RequestBody body);

    /**
     * Although this is a DELETE, its parameters travel in the query string through the map, not in
     * a body.
     */
    @DELETE("api/user/unbindThirdParty")
    Call<UnBindThirdAccountResponse> unbindThirdAccount(@QueryMap Map<String, String> params);

    /**
     * The password fields go as query parameters on a PUT rather than in a body; the map values
     * are Objects, which Retrofit turns into strings.
     */
    @PUT("api/user/updatePwd")
    Call<UpdatePwd> updatePassword(@QueryMap Map<String, Object> params);

    @GET("api/upgrade")
    Call<VersionUpdate> checkVersionUpdate(@QueryMap Map<String, String> params);

    @GET("api/user")
    Call<User> getUserInfo();

    @PUT("api/user/settings/{portfolioCurrencyId}")
    Call<CommonResponse> setPortfolioCurrencyId(@Path("portfolioCurrencyId") Integer portfolioCurrencyId);


    @POST("api/user/warning/tickers")
    Call<String> addTickerWarning(@Body RequestBody body);

    @GET("api/user/warning/tickers/{tickerId}")
    Call<TickerWarning> getTickerWarning(@Path("tickerId") String tickerId);

    @PUT("api/user/warning/tickers/{tickerId}")
    Call<String> updateTickerWarning(@Path("tickerId") String tickerId, @Body RequestBody body);

    @GET("api/user/favorites")
    Call<ArrayList<Favorite>> getFavorites();

    @POST("api/user/favorites")
    Call<Favorite> addFavorite(@Body RequestBody body);

    /**
     * The whole ids string is substituted as one path value and URL-encoded by Retrofit, since
     * encoded is not set.
     */
    @DELETE("api/user/favorites/{ids}")
    Call<String> deleteFavorites(@Path("ids") String ids);

    /**
     * Multipart POST to the same path that getUserInfo reads with GET. Profile fields go as query
     * parameters, the avatar as a file part and the description as a named text part.
     */
    @Multipart
    @POST("api/user")
    Call<User> updateUserBaseInfo(@QueryMap Map<String, Object> params, @Part MultipartBody.Part avatarBytes, @Part("description") RequestBody description);

    @GET("api/user/settings")
    Call<Settings> querySettings();

    @POST("api/user/settings")
    Call<String> addOrUpdateSettings(@Body RequestBody body);

    @GET("api/user/memos/all")
    Call<List<Memo>> getMemos(@QueryMap Map<String, Object> params);

    @POST("api/user/memos")
    Call<String> addOrUpdateMemos(@Body RequestBody body);

    @DELETE("api/user/memos/{ids}")
    Call<String> deleteMemos(@Path("ids") String ids);

    /**
     * The reply is deserialized as a Long, not as a bean.
     */
    @GET("api/user/favorites/isFavorite")
    Call<Long> isFavorite(@QueryMap Map<String, String> params);

    @GET("api/user/messages/updateMsgClientToken")
    Call<String> updateMsgClientToken(@QueryMap Map<String, String> params);

    @GET("api/passport/login/logout")
    Call<String> logout(@QueryMap Map<String, String> params);

    /**
     * GET on the same path that bindEmailPhone sends a PUT to; the raw ResponseBody is returned
     * with no conversion.
     */
    @GET("api/user/bindEmailPhone")
    Call<ResponseBody> getTestApiResponse();

    // 消息接口
    @GET("api/user/messages/pageList")
    Call<ArrayList<Message>> getMessagesByType(@QueryMap Map<String, String> params);

    /**
     * The message ID is placed into the path and the reply is read as a single Message.
     */
    @GET("api/user/messages/{messageId}")
    Call<Message> getMessageById(@Path("messageId") String messageId);

    /**
     * Carries the same two parts as updateUserBaseInfo but no query fields, and the reply is read
     * as a String.
     */
    @Multipart
    @POST("api/user/uploadAvatar")
    Call<String> uploadAvatar(@Part("description") RequestBody description, @Part MultipartBody.Part avatarBytes);
}
