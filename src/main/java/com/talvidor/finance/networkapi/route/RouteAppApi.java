/*
 * Keeps a process-wide map from service keys to base URLs and re-initializes the network API
 * classes after each change to it. init must run first: it creates the route client, restores the
 * map from the saved JSON and then initializes the APIs. updateDomains fetches routes
 * asynchronously, saves the whole response, merges its valid entries and re-initializes.
 * updateDomainsAfterLoginRedirect merges a given list the same way but never saves it. Merges only
 * add or replace keys.
 */
package com.talvidor.finance.networkapi.route;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.AppApiBase;
import com.talvidor.finance.networkapi.RequestCallback;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.passportapi.PassportAppApi;
import com.talvidor.finance.networkapi.searchapi.SearchAppApi;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.networkapi.userapi.UserAppApi;
import com.talvidor.finance.networkapi.watchlistapi.WatchlistAppApi;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RouteAppApi extends AppApiBase {
    /**
     * Keys into sRouteMap, compared exactly with RouteBean.key; PUSH_DOMAIN and
     * SAVED_DOMAINS_JSON_STRING are PreferenceStore keys instead.
     */
    public static final String H5_API_ADDRESS = "h5";
    public static final String INFO_API_ADDRESS = "info";
    public static final String MAGT_API_ADDRESS = "magt";
    public static final String NEWS_API_ADDRESS = "news";
    public static final String PASSPORT_API_ADDRESS = "passport";
    public static final String PIC_API_ADDRESS = "pic";
    public static final String PORTFOLIO_API_ADDRESS = "portfolio";
    public static final String PUSH_API_ADDRESS = "push";
    public static final String PUSH_DOMAIN = "push_domain";
    public static final String QUOTE_API_ADDRESS = "quote";
    private static final String SAVED_DOMAINS_JSON_STRING = "saved_domains_json_string";
    public static final String SEARCH_API_ADDRESS = "search";
    public static final String SECURITIES_API_ADDRESS = "securities";
    public static final String USER_API_ADDRESS = "user";
    public static final String WATCHLIST_API_ADDRESS = "watchlist";
    public static final String WEB_API_ADDRESS = "web";
    private static final MediaType JSON_POST_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Only init sets this, so calling updateDomains before init dereferences null.
     */
    private static RouteApiInterface sRouteApiInterface;
    /**
     * The map is shared by every static method and is never cleared, so a key missing from a later
     * response keeps its old domain.
     */
    static HashMap<String, String> sRouteMap = new HashMap<>();

    /**
     * Body of the route request, serialized with GsonUtils; its fields are read from AppSession at
     * construction, so each updateDomains call sends the current values.
     */
    private static class RouteRequest {
        public String mcc;
        public String mnc;
        public Integer registerAddress;

        private RouteRequest() {
            this.mcc = AppSession.getMcc();
            this.mnc = AppSession.getMnc();
            this.registerAddress = AppSession.getSourceType();
        }
    }

    public static void init() {
        sRouteApiInterface = new RouteService().createService(RouteApiInterface.class);
        // Restore the domains cached by the last successful route update
        String jsonString = PreferenceStore.getInstance().getString(SAVED_DOMAINS_JSON_STRING);
        // When nothing is saved, the map stays empty, getDomain returns null unless the route
        // setting is set, and services such as QuoteService use their fixed hosts.
        if (!TextUtils.isEmpty(jsonString)) {
            for (RouteBean routeBean : ((RouteApiResponseBean) new Gson().fromJson(jsonString, new TypeToken<RouteApiResponseBean>() {
            }.getType())).domains) {
                // Entries without a key or domain are skipped, so a null or empty domain never
                // replaces one already mapped.
                if (!(routeBean == null || TextUtils.isEmpty(routeBean.key) || TextUtils.isEmpty(routeBean.domain))) {
                    sRouteMap.put(routeBean.key, routeBean.domain);
                }
            }
        }
        // This runs after the restore so that the API classes are set up while the restored
        // domains are already in the map.
        initNetworkApis();
        SecuritiesAppApi.getUserRegionId();
    }

    /**
     * Example: with the route setting unset and the map holding only "quote", getDomain("quote")
     * returns that domain and getDomain("portfolio") returns null, so PortfolioService falls back
     * to its fixed host.
     */
    public static String getDomain(String subDomain) {
        // The route setting (a local stand-in for every host), where set, serves every key;
        // unset, the route server's domains do, else the services' own fallback host.
        if (System.getProperty(RouteService.ROUTE_URL_SETTING) != null) {
            return System.getProperty(RouteService.ROUTE_URL_SETTING);
        }
        return sRouteMap.get(subDomain);
    }

    /**
     * Returns at once with the enqueued Call, which the caller may cancel; the map changes only
     * later, in onSuccess.
     */
    public static Call updateDomains() {
        Call call = sRouteApiInterface.getRoute(RequestBody.create(JSON_POST_MEDIA_TYPE, GsonUtils.toJson(new RouteRequest())));
        call.enqueue(new RequestCallback(new RequestListener<RouteApiResponseBean>() {
            @Override
            public void onSuccess(Call<RouteApiResponseBean> call, RouteApiResponseBean responseBean) {
                // A null response or a null list leaves the saved JSON and the map unchanged and
                // skips re-initialization.
                if (!(responseBean == null || responseBean.domains == null)) {
                    // The raw response is saved before filtering, so invalid entries are stored
                    // too, and init filters them again when it restores.
                    PreferenceStore.getInstance().putString(RouteAppApi.SAVED_DOMAINS_JSON_STRING, GsonUtils.toJson(responseBean));
                    Iterator<RouteBean> it = responseBean.domains.iterator();
                    while (it.hasNext()) {
                        RouteBean routeBean = it.next();
                        if (!(routeBean == null || TextUtils.isEmpty(routeBean.key) || TextUtils.isEmpty(routeBean.domain))) {
                            RouteAppApi.sRouteMap.put(routeBean.key, routeBean.domain);
                            // The push domain is also stored separately for the push client
                            if (RouteAppApi.PUSH_API_ADDRESS.toLowerCase().equals(routeBean.key)) {
                                PreferenceStore.getInstance().putString(RouteAppApi.PUSH_DOMAIN, routeBean.domain);
                            }
                        }
                    }
                    RouteAppApi.initNetworkApis();
                }
            }

            @Override
            public void onFailure(ErrorResponse error) {
                // A failure only logs, so the map and the saved JSON keep their previous domains.
                Log.e("RouteApi", "Failed to update routes");
            }
        }));
        return call;
    }

    /**
     * Merges the same way as updateDomains but never writes SAVED_DOMAINS_JSON_STRING, so these
     * domains are gone after the next init, while any push domain among them stays saved under
     * PUSH_DOMAIN.
     */
    public static void updateDomainsAfterLoginRedirect(ArrayList<RouteBean> routes) {
        Iterator<RouteBean> it = routes.iterator();
        while (it.hasNext()) {
            RouteBean routeBean = it.next();
            if (!(routeBean == null || TextUtils.isEmpty(routeBean.key) || TextUtils.isEmpty(routeBean.domain))) {
                sRouteMap.put(routeBean.key, routeBean.domain);
                if (PUSH_API_ADDRESS.toLowerCase().equals(routeBean.key)) {
                    PreferenceStore.getInstance().putString(PUSH_DOMAIN, routeBean.domain);
                }
            }
        }
        initNetworkApis();
    }

    /**
     * Package-private; this class calls it after each of its changes to sRouteMap.
     */
    static void initNetworkApis() {
        SecuritiesAppApi.init();
        TalvidorNetworkApi.init();
        UserAppApi.init();
        PassportAppApi.init();
        WatchlistAppApi.init();
        SearchAppApi.init();
    }
}
