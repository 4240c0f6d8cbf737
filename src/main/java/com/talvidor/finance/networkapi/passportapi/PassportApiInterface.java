/*
 * Retrofit declarations for verification codes, account registration and login, password reset,
 * token refresh, third-party login and an OAuth token exchange. Body methods take a prebuilt
 * RequestBody, so callers serialize JSON themselves.
 */
package com.talvidor.finance.networkapi.passportapi;

import okhttp3.RequestBody;

import com.talvidor.finance.networkapi.beans.CheckVerificationCodeResponse;
import com.talvidor.finance.networkapi.beans.GetWeChatAccessTokenAndOpenIdResponse;
import com.talvidor.finance.networkapi.beans.LoginResponse;
import com.talvidor.finance.networkapi.beans.RefreshToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface PassportApiInterface {
    @GET("api/passport/verificationCode/sendCode")
    Call<String> sendVerificationCode(@QueryMap Map<String,String> param);
    @GET("api/passport/verificationCode/checkCode")
    Call<CheckVerificationCodeResponse> checkVerificationCode(@QueryMap Map<String,String> param);
    @POST("api/passport/register/account")
    Call<LoginResponse> register(@Body RequestBody requestBody);
    @POST("api/passport/login/account")
    Call<LoginResponse> login(@Body RequestBody requestBody);
    @PUT ("api/passport/login/resetPwd")
    Call<String> changePassword(@Body RequestBody changePasswordRequest);

    /**
     * The refresh token travels as query parameters even though the method is POST.
     */
    @POST("api/passport/refreshToken")
    Call<RefreshToken> reFreshToken(@QueryMap Map<String, String> tokenBase);

    /**
     * 第三方登录
     */
    @POST("api/passport/login/third")
    Call<LoginResponse> thirdLogin(@Body RequestBody data);

    /**
     * Relative path, so it resolves against the base URL the service was built with, the same host
     * as the other endpoints here.
     */
    @GET("sns/oauth2/access_token")
    public Call<GetWeChatAccessTokenAndOpenIdResponse> getWeChatAccessTokenAndOpenId(@QueryMap Map<String, String> accessTokenAndOpenIdReq);

}
