/*
 * Handles the result of the WeChat token request. On a successful response with a body, it reads a
 * stored flag to choose between signing in with the WeChat account and binding it to the current
 * account. It then hands a request built from the token and open id to ThirdLoginManager. The
 * activity is finished after a network failure and after a successful response with a body.
 */
package com.talvidor.finance.wxapi;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.networkapi.beans.BindThirdAccountRequest;
import com.talvidor.finance.networkapi.beans.GetWeChatAccessTokenAndOpenIdResponse;
import com.talvidor.finance.networkapi.beans.ThirdLoginUserRequest;
import com.talvidor.finance.users.thirdLogin.ThirdLoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WeChatTokenCallback implements Callback<GetWeChatAccessTokenAndOpenIdResponse> {
    final WXEntryActivity activity;

    WeChatTokenCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetWeChatAccessTokenAndOpenIdResponse> call, Response<GetWeChatAccessTokenAndOpenIdResponse> response) {
        // Retrofit delivers HTTP error replies here rather than to onFailure. Such replies, and
        // replies with no body, fall through without finishing the activity.
        if (response != null && response.isSuccessful() && response.body() != null) {
            GetWeChatAccessTokenAndOpenIdResponse tokenResponse = response.body();
            //是否为绑定或登录 0--登录 1--绑定
            String type = PreferenceStore.getInstance().getString("wechat_type");
            // A value other than "0" or "1", or no stored value at all, skips both branches, but
            // the activity is still finished.
            if ("0".equals(type)) {
                ThirdLoginUserRequest request = new ThirdLoginUserRequest();
                request.accessToken = tokenResponse.access_token;
                request.openId = tokenResponse.openid;
                request.deviceId = AppSession.getDeviceId();
                // parseInt throws NumberFormatException if the stored region id is null or not
                // numeric.
                request.regionId = Integer.parseInt(AppSession.getRegionId());
                request.thirdType = 2;
                request.mcc = AppSession.getMcc();
                request.mnc = AppSession.getMnc();
                ThirdLoginManager.getInstance().thirdTurnToLogin(request);
            } else if ("1".equals(type)) {
                BindThirdAccountRequest request = new BindThirdAccountRequest();
                request.accessToken = tokenResponse.access_token;
                request.openId = tokenResponse.openid;
                request.thirdType = 2;
                ThirdLoginManager.getInstance().bindThirdAccount(request);
            }
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call<GetWeChatAccessTokenAndOpenIdResponse> call, Throwable throwable) {
        // Network or conversion failures close the activity without showing any message.
        activity.finish();
    }
}
