/*
 * Receives WeChat SDK callbacks. Both onCreate and onNewIntent pass the intent to the WeChat API
 * held by ThirdLoginManager, which then calls onReq or onResp. On a successful reply it trades the
 * returned code for an access token and open id through a one-off Retrofit client, and
 * WeChatTokenCallback finishes the activity once that call completes. If the user cancels, it
 * shows a toast and finishes; other error codes leave the activity open.
 */
package com.talvidor.finance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.GetWeChatAccessTokenAndOpenIdResponse;
import com.talvidor.finance.networkapi.passportapi.PassportApiInterface;
import com.talvidor.finance.users.thirdLogin.ThirdLoginManager;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdLoginManager.getInstance().getWeChatApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest WeChat callback,
        // not the one that first started the activity.
        setIntent(intent);
        ThirdLoginManager.getInstance().getWeChatApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only authorization replies are expected here, since the cast to SendAuth.Resp
                // throws for any other response type.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                // The scalars converter is registered before Gson, so String results stay raw text
                // and other result types, such as the token response, are parsed with the local
                // Gson.
                PassportApiInterface wechatApi = new Retrofit.Builder()
                        .baseUrl("https://api.weixin.qq.com")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(GsonUtils.getLocalGson()))
                        .build()
                        .create(PassportApiInterface.class);
                // Query parameters for the code-for-token exchange. The code is the one-time value
                // carried by the authorization reply.
                Map<String, String> params = new HashMap<>();
                params.put("appid", "YOUR_WECHAT_APP_ID");
                params.put("secret", "YOUR_WECHAT_APP_SECRET");
                params.put("code", resp.code);
                params.put("grant_type", "authorization_code");
                Call<GetWeChatAccessTokenAndOpenIdResponse> call = wechatApi.getWeChatAccessTokenAndOpenId(params);
                // The request runs asynchronously, and the activity stays open until the callback
                // finishes it.
                call.enqueue(new WeChatTokenCallback(this));
                break;
            //用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, getString(R.string.user_cancel_wechat_bound), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            // Unsupported, failed, denied and unknown codes do nothing, so the activity is not
            // finished on these paths.
            default:
                break;
        }
    }
}
