/*
 * Keeps one process-wide list of market indices grouped by region and answers lookups by ticker id
 * and by region. On creation it loads the list from JSON saved in preferences, or from a bundled
 * asset when nothing is saved, then may ask the securities API for a fresh list. A successful
 * fetch replaces the list, stamps it with the current time and saves it back to preferences. A
 * language change starts the same fetch through the base class's handler.
 */
package com.talvidor.finance.global;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.StreamUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.MarketIndexList;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.custom.CategoryTree;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GlobalIndexManager extends GlobalManagerBase {

  /**
   * Refresh threshold in milliseconds; at 0, any saved timestamp not in the future counts as
   * stale, so saved data is fetched again on start.
   */
  private long GLOBAL_INDEX_UPDATE_INTERVAL = 0L;
  private final static String DEFAULT_INDEX_PATH = "user/indexes.json";
  private final static String LOCAL_GLOBAL_INDEX = "local_global_index_json";
  private static GlobalIndexManager sInstance;

  /**
   * Static so that the static fetch callback can replace it; lookups read whatever the latest load
   * or fetch left here.
   */
  static GlobalIndices mSavedGlobalIndices = new GlobalIndices();

  private GlobalIndexManager(){
    readSavedData();
  }

  @Override
  protected void updateDataAfterSettingChanged() {
    updateGlobalIndices();
  }

  /**
   * The event bus registration runs once, right after the first instance is built.
   */
  public static GlobalIndexManager getInstance() {
    if (sInstance == null) {
      synchronized (GlobalIndexManager.class) {
        if (sInstance == null) {
          sInstance = new GlobalIndexManager();
          sInstance.registerEventBus();
        }
      }
    }
    return sInstance;
  }

  /**
   * Scans regions in saved order and returns the first tuple whose tickerId, as text, equals the
   * argument, e.g. 913 matches "913"; null for an empty id or no data.
   */
  public TickerTuple getTickerTuple(String tickerId) {
    if (TextUtils.isEmpty(tickerId)
            || mSavedGlobalIndices == null
            || mSavedGlobalIndices.mIndexList == null) {
      return null;
    }
    for (MarketIndexList indexList : mSavedGlobalIndices.mIndexList) {
      if (indexList.marketIndexList != null) {
        for (TickerTuple tuple : indexList.marketIndexList) {
          if (tickerId.equals(String.valueOf(tuple.tickerId))) {
            return tuple;
          }
        }
      }
    }
    return null;
  }

  public void readSavedData(){
    String localJson = PreferenceStore.getInstance().getString(LOCAL_GLOBAL_INDEX);
    if (!TextUtils.isEmpty(localJson)) {
      mSavedGlobalIndices = GsonUtils.fromLocalJson(localJson, GlobalIndices.class);
      // A null parse result also leads to a network fetch.
      if (mSavedGlobalIndices == null
              || (System.currentTimeMillis() - mSavedGlobalIndices.mUpdateTimeInMills) >= GLOBAL_INDEX_UPDATE_INTERVAL) {
        updateGlobalIndices();
      } 
    } else {
      try {
        InputStream inputStream = AppSession.getAppContext().getAssets().open(DEFAULT_INDEX_PATH);
        String json = StreamUtils.readString(inputStream);
        if (!TextUtils.isEmpty(json)) {
          ArrayList<MarketIndexList> indexList = GsonUtils.getLocalGson().fromJson(json, new TypeToken<List<MarketIndexList>>() {
          }.getType());
          // A zero timestamp marks the asset list as never fetched from the network.
          mSavedGlobalIndices.mUpdateTimeInMills = 0;
          mSavedGlobalIndices.mIndexList = indexList;
        }
      } catch (Exception e) {
        Log.e("GlobalIndices", "Failed to read predefined global indices from local. Request this data from network now.");
        updateGlobalIndices();
      }
      // Reached whether or not the asset loaded, so a fetch starts whenever no saved JSON exists.
      updateGlobalIndices();
    }
  }

  /**
   * Asynchronous, so readers keep seeing the old list until onSuccess runs; a failure leaves both
   * the list and preferences unchanged.
   */
  public static void updateGlobalIndices() {
    SecuritiesAppApi.getMarketAllIndices(new RequestListener<ArrayList<MarketIndexList>>() {
      @Override
      public void onSuccess(Call<ArrayList<MarketIndexList>> apiResponse, ArrayList<MarketIndexList> indexList) {
        if (indexList != null) {
          for(MarketIndexList marketIndex : indexList) {
            if (marketIndex != null && marketIndex.marketIndexList != null) {
              // Show placeholders for the quote values
              for(TickerTuple tuple : marketIndex.marketIndexList) {
                tuple.change.set("--");
                tuple.changeRatio.set("--");
                tuple.price.set("--");
              }
            }
          }
          if (mSavedGlobalIndices == null) {
            mSavedGlobalIndices = new GlobalIndices();
          }
          mSavedGlobalIndices.mUpdateTimeInMills = System.currentTimeMillis();
          mSavedGlobalIndices.mIndexList = indexList;
        }
        Log.e("############","############"+ GsonUtils.toJson(mSavedGlobalIndices));
        // Written even when the response is null, in which case the previous state is saved again.
        PreferenceStore.getInstance().putString(LOCAL_GLOBAL_INDEX, GsonUtils.toJson(mSavedGlobalIndices));
      }

      @Override
      public void onFailure(ErrorResponse e) {

      }
    });
  }

  /**
   * One category per tab id, in the order AppSession gives them, named after the matching region
   * and holding its tuples keyed by ticker id text; tab ids with no region are skipped.
   */
  public CategoryTree getCategoryList(){
    CategoryTree categoryTree = new CategoryTree();
    for(Integer tabId : AppSession.getTabIds()) {
      MarketIndexList indexList = getRegionMarketIndexList(tabId);
      if (indexList != null) {
        int categoryId = categoryTree.addCategory(indexList.regionName);
        for (TickerTuple tuple : indexList.marketIndexList) {
          categoryTree.addItem(categoryId, tuple.name, String.valueOf(tuple.tickerId), true);
        }
      }
    }
    return categoryTree;
  }

  /**
   * First saved list whose regionId equals the argument, or null when none matches or nothing is
   * loaded.
   */
  private MarketIndexList getRegionMarketIndexList(int regionId){
    MarketIndexList indexList = null;
    if (mSavedGlobalIndices == null || mSavedGlobalIndices.mIndexList == null) {
      return null;
    }
    for(MarketIndexList info : mSavedGlobalIndices.mIndexList){
      if(info.regionId == regionId) {
        indexList = info;
        break;
      }
    }
    return indexList;
  }

  /**
   * The shape saved as JSON under LOCAL_GLOBAL_INDEX, pairing the lists with the time of the last
   * successful fetch.
   */
  static class GlobalIndices {
    long mUpdateTimeInMills;
    ArrayList<MarketIndexList> mIndexList = new ArrayList<>();
  }
}
