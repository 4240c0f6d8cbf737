/*
 * Holds the global region list from the securities API, saved as JSON in preferences under one
 * key. The eager singleton loads saved JSON when built; init, also run on a language change,
 * fetches the list after a delay and overwrites memory and preferences. The lookups by id and ISO
 * code parse preferences, not the in-memory copy.
 */
package com.talvidor.finance.global;

import android.os.Handler;
import android.text.TextUtils;

import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.GlobalRegion;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import java.util.ArrayList;

/**
 * 全球地区信息管理器
 */

public class GlobalRegionManager extends GlobalManagerBase {

  /**
   * Built when the class loads, so the preference read happens then.
   */
  private final static GlobalRegionManager instance = new GlobalRegionManager();

  private static final String GLOBALREGION_PREF_KEY = "GLOBALREGION_PREF_KEY";

  /**
   * A no-argument Handler posts to the looper of the thread that creates it.
   */
  private Handler handler = new Handler();

  StoredGlobalRegions storedRegions = new StoredGlobalRegions();

  private GlobalRegionManager() {
    if(!TextUtils.isEmpty(PreferenceStore.getInstance().getString(GLOBALREGION_PREF_KEY))){
      storedRegions=GsonUtils.fromLocalJson(PreferenceStore.getInstance().getString(GLOBALREGION_PREF_KEY),StoredGlobalRegions.class);
    }
  }

  /**
   * Registers on each call; the base class check keeps it to one registration.
   */
  public static synchronized GlobalRegionManager getInstance() {
    instance.registerEventBus();
    return instance;
  }

  @Override
  protected void updateDataAfterSettingChanged(){
    init();
  }

  public void init() {

    // The request is sent 2000 ms after init is called.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        SecuritiesAppApi.globalRegionList(new RequestListener<ArrayList<GlobalRegion>>() {
          @Override
          public void onSuccess(Call<ArrayList<GlobalRegion>> response, ArrayList<GlobalRegion> globalRegions) {
            // A null response leaves memory and preferences untouched.
            if (globalRegions != null){
              storedRegions.globalRegions = globalRegions;
              PreferenceStore.getInstance().putString(GLOBALREGION_PREF_KEY,GsonUtils.toJson(storedRegions));
            }
          }

          @Override
          public void onFailure(ErrorResponse e) {
            Logger.error("GlobalRegionManager", "取全球所有地区失败:" + e.code);
          }
        });
      }
    }, 2000);
  }

  /**
   * Parses preferences on every call; an empty list when nothing is saved yet.
   */
  public ArrayList<GlobalRegion> getGlobalRegion(){
    ArrayList<GlobalRegion> globalRegion = new ArrayList<>();
    String json = PreferenceStore.getInstance().getString(GLOBALREGION_PREF_KEY);
    if (!TextUtils.isEmpty(json)){
      StoredGlobalRegions storedRegions = GsonUtils.getLocalGson().fromJson(json, StoredGlobalRegions.class);
      return storedRegions.globalRegions;
    }
    return globalRegion;
  }

  /**
   * 根据区域Id获取名称
   */
  public  String getGlobalRegionNameById(String regionId){
    String regionName = "";
    ArrayList<GlobalRegion> globalRegion = getGlobalRegion();
    for (GlobalRegion gr: globalRegion){
      // Compares the id's text form, e.g. id 3 matches "3"; the result stays "" when no region
      // matches.
      if(TextUtils.equals(String.valueOf(gr.id),((regionId)))){
        regionName = gr.name;
        break;
      }
    }
    return regionName;
  }

  public GlobalRegion getGlobalRegionByIsoCode(String isoCode){
    GlobalRegion globalRegion = null;
    ArrayList<GlobalRegion> regions = getGlobalRegion();
    for(GlobalRegion region : regions){
      // String.valueOf turns a null isoCode into "null"; returns the first match, or null if none.
      if(TextUtils.equals(String.valueOf(region.isoCode),(isoCode))){
        globalRegion = region;
        break;
      }
    }
    return globalRegion;
  }

  /**
   * Wrapper that Gson writes to and reads from the preference JSON.
   */
  class StoredGlobalRegions{
    public ArrayList<GlobalRegion> globalRegions;

    private StoredGlobalRegions() {}
  }
}
