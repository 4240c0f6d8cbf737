/*
 * Shows one news article, or an ad page, in a WebView, with an overflow popup for favoriting and
 * sharing it. A factory method sets the URL or news id first, and onCreateView then picks the
 * address to load, asks the server whether the item is already favorited, loads the page and
 * registers a login-event subscriber. Favorite state lives in mHadFavorite and mFavoriteId and is
 * mirrored into the static observable sHadFavorite, which onResume re-syncs from this instance. A
 * JavaScript bridge lets the page send "news_share" messages, which are echoed back and can open
 * an alert dialog.
 */
package com.talvidor.finance.information.newslist;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.content.DialogInterface;
import android.widget.Toast;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.NewsDetailFragmentBinding;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.jsbridge.WebViewJavascriptBridge;
import com.talvidor.finance.information.common.menu.InformationMenu;
import com.talvidor.finance.information.common.menu.MenuItemChangeListener;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.Favorite;
import com.talvidor.finance.users.favorite.FavoriteChangeEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.common.UserSettingData;
import com.talvidor.finance.usercenter.login.LoginFragment;
import com.talvidor.finance.usercenter.login.UserLoginEvent;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.ChangeFormatter;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.widget.DialogBuilder;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be built through one of the static factories so that mNewsUrl or mNewsId is set before
 * onCreateView reads them.
 */
public class NewsDetailFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "NewsDetail";
    public NewsDetailFragmentBinding mBinding;
    private String mNewsUrl;
    private String newsDetailTitle;
    private String mNewsId;
    private boolean mIsAdDetail = false;
    /**
     * Server id of this item's favorite record. It stays 0 until the server reports or creates
     * one, and a delete request is only sent when it is non-zero.
     */
    long mFavoriteId;

    public static NewsDetailFragment newNewsDetailFragment(String newsUrl, String newsId) {
        NewsDetailFragment instance = new NewsDetailFragment();
        instance.mNewsId = newsId;
        if (!TextUtils.isEmpty(newsUrl)) {
            instance.mNewsUrl = newsUrl + NEW_PARAMETERS;
        }
        return instance;
    }

    /**
     * Ad pages load the given URL unchanged, with no parameters and no news id. mIsAdDetail keeps
     * the favorite entry out of the popup menu.
     */
    public static NewsDetailFragment newNewsDetailFragmentForAd(String newsUrl) {
        NewsDetailFragment instance = new NewsDetailFragment();
        instance.mNewsUrl = newsUrl;
        instance.mIsAdDetail = true;
        return instance;
    }

    public void setNewsDetailTitle(String newsDetailTitle) {
        this.newsDetailTitle = newsDetailTitle;
    }

    /**
     * Static and shared by every detail fragment, so the last writer wins. onResume writes this
     * instance's value back when the fragment returns to the front.
     */
    public static ObservableField<Boolean> sHadFavorite=new ObservableField<>(false);
    private boolean mHadFavorite = false;
    MenuItemModel mFavoriteItemModel;
    //for popup menu
    PopupWindow mPopupMenuWindow;

    /**
     * Both strings are static finals, so the colour and language are read once, when the class is
     * initialized, and later setting changes are not picked up by them.
     */
    private static final String DIS_URL = "http://h5.newsportal.example/app/web/news.html?" +
            "style=0" +
            "&color="+UserSettingData.mMachColor.get()+"" +
            "&hl="+AppSession.getLanguage()+"&id=";
    public static final String NEW_PARAMETERS = "?style=0&color="+UserSettingData.mMachColor.get()+"&hl" +
            "="+AppSession.getLanguage()+"";
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_detail_new, container, false);
        mBinding.backButton.setOnClickListener(this);
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.getSettings().setUseWideViewPort(true);
        mBinding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mBinding.webView.getSettings().setUserAgentString("Mozilla/5.0 " +
                "(iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
        mBinding.webView.setBackgroundColor(Color.parseColor("#00000000"));
        if(newsDetailTitle!=null) {
            mBinding.titleView.setText(newsDetailTitle);
        }
        // Maps screen density to a default zoom: low gives CLOSE, medium gives MEDIUM and high
        // gives FAR. Any other density, such as xhdpi, keeps the MEDIUM initial value.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        WebSettings.ZoomDensity density = WebSettings.ZoomDensity.MEDIUM;
        switch (densityDpi){
            case DisplayMetrics.DENSITY_LOW:
                density = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                density = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                density = WebSettings.ZoomDensity.FAR;
                break;
            default:
                break;
        }
        mBinding.webView.getSettings().setDefaultZoom(density);
        mBinding.webView.getSettings().setLoadWithOverviewMode(true);
        // An explicit URL wins; otherwise the id is appended to DIS_URL, so id "42" loads DIS_URL
        // + "42". If both are empty, urlString is left unset.
        if (!TextUtils.isEmpty(mNewsUrl)) {
            urlString = mNewsUrl;
        } else if (!TextUtils.isEmpty(mNewsId)) {
            urlString = DIS_URL + mNewsId;
        }

        mBinding.overflowMenuButton.setOnClickListener(this);
        // Runs asynchronously, so the favorite flag may still be false if the menu is opened
        // before the server answers.
        judgeHadFavorite();
        renderWebView();
        // The isRegistered check avoids EventBus throwing on a second register when the view is
        // recreated. Unregistering happens in onDestroy, so there is one registration per fragment
        // instance.
        if (!EventBus.getDefault().isRegistered(mEventHandler)) {
            EventBus.getDefault().register(mEventHandler);
        }
        return mBinding.getRoot();
    }

    /**
     * Rebuilds the popup on every tap so the favorite icon reflects the current mHadFavorite. Item
     * id 0 is favorite and id 1 is share, and the listener below dispatches on these ids.
     */
    protected void showMenus(){
        ArrayList<MenuItemModel> leftMenus = new ArrayList<>();
        if (!mIsAdDetail) {
            mFavoriteItemModel = new MenuItemModel();
            mFavoriteItemModel.mMenuItemId = 0;
            mFavoriteItemModel.mMenuItemName = AppSession.getAppContext().getString(R.string.drawer_item_favorite);
            mFavoriteItemModel.mIsShowImg = true;
            // The filled star is shown only when the item is favorited and the current user is not
            // anonymous.
            mFavoriteItemModel.mImgResId = mHadFavorite && !UserProfile.getCurrentUser().isAnonymousUser() ?R.drawable.star03:R.drawable.star01;
            mFavoriteItemModel.mIsShowCheckBox = false;
            leftMenus.add(mFavoriteItemModel);
        }


        MenuItemModel shareItemModel = new MenuItemModel();
        shareItemModel.mMenuItemId = 1;
        shareItemModel.mMenuItemName = AppSession.getAppContext().getString(R.string.share);
        shareItemModel.mIsShowImg = true;
        shareItemModel.mImgResId = R.drawable.talvidor_navigation_drawer_share_this_app;
        shareItemModel.mIsShowCheckBox = false;
        leftMenus.add(shareItemModel);
        mPopupMenuWindow = InformationMenu.createHomeMiniCardPopupWindow(leftMenus, new MenuItemChangeListener() {
            @Override
            public void onItemClickedOrValuedChanged(MenuItemModel model) {
                if (model.mMenuItemId == 0) {
                    mPopupMenuWindow.dismiss();
                    handleFavorite();
                } else if (model.mMenuItemId == 1) {
                    mPopupMenuWindow.dismiss();
                    ChangeFormatter.share(urlString, SystemUtils.getContext().getString(R.string.share_title));
                }
            }
        });
         // Measuring with UNSPECIFIED gives the popup's natural width before it is shown, which
         // the offset below needs.
         View view = mPopupMenuWindow.getContentView();
         view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popWidth = view.getMeasuredWidth();
        // The x offset right-aligns the popup with the button: for a 48px button, a 200px popup
        // and an 8px offset, x = 48 - 200 - 8 = -160. The negative button height moves it up over
        // the button, adjusted by the portfolio offset.
        mPopupMenuWindow.showAsDropDown(mBinding.overflowMenuButton, mBinding.overflowMenuButton.getWidth() - popWidth -getResources().getDimensionPixelSize(R.dimen.news_detail_pop_up_menu_offset), -mBinding.overflowMenuButton.getHeight() + getResources().getDimensionPixelSize(R.dimen.portfolio_pop_up_menu_offset));
    }



    private void judgeHadFavorite(){
        // Favorite type 1 matches the type used when adding. A returned id of 0 means not
        // favorited, a null id leaves the state untouched, and failures are ignored, so the
        // previous state stays.
        TalvidorNetworkApi.isFavorite(1, mNewsId, new RequestListener<Long>() {
            @Override
            public void onSuccess(Call<Long> response, Long favId) {
                if (favId != null) {
                    if (favId == 0) {
                        mHadFavorite = false;
                        sHadFavorite.set(false);
                    } else {
                        mHadFavorite = true;
                        sHadFavorite.set(true);
                        mFavoriteId = favId;
                    }
                }
            }

            @Override
            public void onFailure(ErrorResponse response) {

            }
        });
    }

    /**
     * 切换收藏状态，未登录时提示登录
     */
    final void handleFavorite() {
        // A null user or a uuid of "anonymous" counts as logged out. The dialog's positive button
        // asks the host to push LoginFragment, and the negative button only closes it.
        if(getUserContext().getCurrentUser()== null || "anonymous".equals(getUserContext().getCurrentUser().getUuid())){
            DialogBuilder dialog = new DialogBuilder(getActivity());
            dialog.setTitleRes(R.string.label_title_prompt)
                    .setMessage(SystemUtils.getContext().getString(R.string.label_message_need_login))
                    .setNegativeButtonRes(R.string.dialog_login_left_text,null)
                    .setPositiveButtonRes(R.string.dialog_login_right_text,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(new LoginFragment())));
                        }
                    }).show();

        }else{
            // Toggles the favorite. If the flag is set but no record id is known, the tap does
            // nothing.
            if (mHadFavorite) {
                if (mFavoriteId != 0) {
                    // On success the local flag, the shared observable and the menu icon are all
                    // cleared. FavoriteChangeEvent lets other screens refresh their favorite
                    // lists.
                    TalvidorNetworkApi.deleteFavorites(String.valueOf(mFavoriteId), new RequestListener() {
                        @Override
                        public void onSuccess(Call response, Object data) {
                            mHadFavorite = false;
                            sHadFavorite.set(false);
                            mFavoriteItemModel.mImgResId = R.drawable.star01;
                            ToastUtils.makeText(R.string.user_profile_favorite_dis_success).show();
                            EventBus.getDefault().post(new FavoriteChangeEvent());
                        }

                        @Override
                        public void onFailure(ErrorResponse response) {
                            ToastUtils.makeText(R.string.user_profile_favorite_dis_filed).show();
                        }
                    });
                }
            } else {
                Favorite fav = new Favorite();
                fav.refUuid = mNewsId;
                fav.type = 1;
                // Adding creates a type-1 record for this news id. The returned id is kept in
                // mFavoriteId so a later tap can delete it.
                TalvidorNetworkApi.addFavorite(fav, new RequestListener<Favorite>() {
                    @Override
                    public void onSuccess(Call<Favorite> response, Favorite data) {
                        mHadFavorite = true;
                        sHadFavorite.set(true);
                        mFavoriteItemModel.mImgResId = R.drawable.star03;
                        mFavoriteId = data.id.intValue();
                        ToastUtils.makeText(R.string.user_profile_favorite_input_success).show();
                        EventBus.getDefault().post(new FavoriteChangeEvent());
                    }

                    @Override
                    public void onFailure(ErrorResponse response) {
                        ToastUtils.makeText(R.string.user_profile_favorite_input_filed).show();
                    }
                });
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_id) {
            // Back asks the host, through EventBus, to pop this fragment rather than closing it
            // directly.
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if (view.getId() == R.id.overflow_menu_id) {
            showMenus();
        }
    }
    private FavoriteEventHandler mEventHandler = new FavoriteEventHandler();

    /**
     *     !!!!!!!!!!!!!!!!
     * JavascriptBridge
     * !!!!!!!!!!!!!!!!!!!!
     */
    WebViewJavascriptBridge bridgeWebViewClient;
    String urlString ;
    private void renderWebView() {
        registerJavascriptBridge(mBinding.webView);
        Map<String, String> extraHeader = new HashMap<>(2);
        extraHeader.put("Pragma", "no-cache");
        extraHeader.put("Cache-Control", "no-cache");
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.getSettings().setUseWideViewPort(true);
        mBinding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mBinding.webView.getSettings().setUserAgentString("Android");
        // urlString is whatever onCreateView chose and is also the link shared from the menu.
        mBinding.webView.loadUrl(urlString, extraHeader);
        Log.e("xxxxxxx", "......................."+urlString);
    }

    private void registerJavascriptBridge(WebView webView) {
        // init must run before bindJavascriptBridge registers handlers on the same bridge
        // instance.
        bridgeWebViewClient = new WebViewJavascriptBridge(webView);
        bridgeWebViewClient.init();
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.getSettings().setUseWideViewPort(true);
        mBinding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mBinding.webView.getSettings().setUserAgentString("Android");
        bindJavascriptBridge();
    }

    private void executeJavascriptCommand() {
        JSONObject command = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            message.put("content", "From Android");
            command.put("code", "2000");
            command.put("type", "alert");
            command.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridgeWebViewClient.callHandler("demo-web", command, new WebViewJavascriptBridge.BridgeCallback() {
            @Override
            public void callback(Object data) {
                Log.v(AppLogTag, "Response data from web:" + data.toString());
            }
        });
    }

    /* Application Log Tag */
    private static final String AppLogTag = "WebViewJavascriptBridge";

    private void bindJavascriptBridge(){
        // The handler for "news_share" shows the raw payload as a toast, replies to the page with
        // the same payload, then interprets it.
        bridgeWebViewClient.registerHandler("news_share", new WebViewJavascriptBridge.MessageHandler() {
            @Override
            public void request(Object data, WebViewJavascriptBridge.BridgeCallback responseCallback) {
                Toast.makeText(NewsDetailFragment.this.getContext(), data.toString(), Toast.LENGTH_SHORT).show();
                responseCallback.callback(data);
                handleJavascriptBridgeCommand(data);
            }
        });
    }

    final void handleJavascriptBridgeCommand(Object data){
        // Expects a JSONObject such as {"type":"alert","message":{"content":"Hi"}}, which opens a
        // dialog titled "Hi". Other types are ignored, and a missing key raises JSONException,
        // which is only printed.
        JSONObject jsonData = (JSONObject)data;
        try {
            String type = jsonData.getString("type");
            if(type.equals("alert")){
                String content = jsonData.getJSONObject("message").getString("content");


                executeAlert(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void executeAlert(String message){
        // A null or empty message shows nothing.
        if(message == null || message.isEmpty()){
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another detail fragment may have overwritten the shared flag while this one was in the
        // background, so it is restored from this instance.
        sHadFavorite.set(mHadFavorite);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreateView.
        EventBus.getDefault().unregister(mEventHandler);
    }

    /**
     * A separate subscriber object is registered with EventBus instead of the fragment. After a
     * login it re-queries the favorite state, since the favorite result can change once a user is
     * logged in.
     */
    public class FavoriteEventHandler{
        @Subscribe
        public void onEvent(UserLoginEvent event){
            judgeHadFavorite();
        }
    }
}
