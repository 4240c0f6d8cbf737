package com.talvidor.finance.networkapi.userapi;

import c.am;
import c.au;
import c.ba;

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

import e.b.a_2;
import e.b.f;
import e.b.l;
import e.b.o;
import e.b.p;
import e.b.q;
import e.b.s;
import e.b.u;
import e.b_2;

import java.util.ArrayList;
import java.util.Map;

/**
 * Endpoint declarations for the user API; relative paths resolve against the base URL UserService
 * sets.
 */
public interface UserApiInterface {

    @p(a = "api/user/bindEmailPhone")
    b_2<CommonResponse> bindEmailPhone(@a_2 au body);

    @p(a = "api/user/unbindEmailPhone")
    b_2<CommonResponse> unbindEmailPhone(@a_2 au body);

    @o(a = "api/user/bindThirdParty")
    b_2<BindThirdAccountResponse> bindThirdAccount(@a_2 au body);

    /**
     * Unbinding sends its fields as query parameters, not in a request body.
     */
    @e.b.b_2(a = "api/user/unbindThirdParty")
    b_2<UnBindThirdAccountResponse> unbindThirdAccount(@u Map<String, String> params);

    @p(a = "api/user/updatePwd")
    b_2<UpdatePwd> updatePassword(@u Map<String, String> params);

    @f(a = "api/upgrade")
    b_2<VersionUpdate> checkVersionUpdate(@u Map<String, String> params);

    @f(a = "api/user")
    b_2<User> getUserInfo();

    /**
     * The currency id goes into the path, so a null value cannot fill the placeholder.
     */
    @p(a = "api/user/settings/{portfolioCurrencyId}")
    b_2<CommonResponse> setPortfolioCurrencyId(@s(a = "portfolioCurrencyId") Integer portfolioCurrencyId);


    @o(a = "api/user/warning/tickers")
    b_2<Void> addTickerWarning(@a_2 au body);

    @f(a = "api/user/warning/tickers/{tickerId}")
    b_2<TickerWarning> getTickerWarning(@s(a = "tickerId") String tickerId);

    @p(a = "api/user/warning/tickers/{tickerId}")
    b_2<Void> updateTickerWarning(@s(a = "tickerId") String tickerId, @a_2 au body);

    @f(a = "api/user/favorites")
    b_2<ArrayList<Favorite>> getFavorites();

    @o(a = "api/user/favorites")
    b_2<Favorite> addFavorite(@a_2 au body);

    /**
     * The ids are passed as one path segment, so a caller must join several ids into a single
     * string.
     */
    @e.b.b_2(a = "api/user/favorites/{ids}")
    b_2<Void> deleteFavorites(@s(a = "ids") String ids);

    /**
     * Multipart request: the avatar part carries its own name, while the description part is named
     * "description".
     */
    @l
    @o(a = "api/user")
    b_2<User> updateUserBaseInfo(@u Map<String, String> params, @q am.b_2 avatarBytes, @q(a = "description") au description);

    @f(a = "api/user/settings")
    b_2<Settings> querySettings();

    @o(a = "api/user/settings")
    b_2<Void> addOrUpdateSettings(@a_2 au body);

    @f(a = "api/user/memos/all")
    b_2<ArrayList<Memo>> getMemos(@u Map<String, String> params);

    @o(a = "api/user/memos")
    b_2<Void> addOrUpdateMemos(@a_2 au body);

    @e.b.b_2(a = "api/user/memos/{ids}")
    b_2<Void> deleteMemos(@s(a = "ids") String ids);

    /**
     * Answers with a Long rather than a boolean; the response bean is not shown.
     */
    @f(a = "api/user/favorites/isFavorite")
    b_2<Long> isFavorite(@u Map<String, String> params);

    @f(a = "api/user/messages/updateMsgClientToken")
    b_2<String> updateMsgClientToken(@u Map<String, String> params);

    @f(a = "api/passport/login/logout")
    b_2<String> logout(@u Map<String, String> params);

    /**
     * Shares the bindEmailPhone path with the PUT above but uses GET and returns the raw body.
     */
    @f(a = "api/user/bindEmailPhone")
    b_2<ba> getTestApiResponse();

    // 消息接口
    @f(a = "api/user/messages/pageList")
    b_2<ArrayList<Message>> getMessagesByType(@u Map<String, String> params);

    @f(a = "api/user/messages/{messageId}")
    b_2<Message> getMessageById(@s(a = "messageId") String messageId);

    /**
     * Multipart upload with the same part layout as updateUserBaseInfo, in reverse argument order.
     */
    @l
    @o(a = "api/user/uploadAvatar")
    b_2<String> uploadAvatar(@q(a = "description") au description, @q am.b_2 avatarBytes);
}
