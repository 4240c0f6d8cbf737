/*
 * Keeps the list of regions a user can register from. At construction it loads the list from a
 * JSON string in preferences or, when none is stored, from a bundled asset. It then asks the
 * server for a fresh copy, unless the stored copy is under a day old and non-empty. Each loaded
 * list or server result is copied into three parallel observable lists (display label, name and
 * calling code) for binding. The lookup methods search the same saved list, falling back to its
 * first entry and then to fixed defaults.
 */
package com.talvidor.finance.usercenter.common;

import android.content.res.AssetManager;
import android.databinding.ObservableArrayList;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.StreamUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.Region;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RegistrableRegionsManager {
    private static final String LOCAL_REGISTRABLE_REGIONS = "local_registrable_regions_json";
    private static final String DEFAULT_INDEX_PATH = "user/registrable_regions.json";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; the product fits in int before it is widened
     * to long.
     */
    private long REGISTRABLE_REGIONS_UPDATE_INTERVAL = 24 * 60 * 60 * 1000;
    /**
     * The three lists are parallel: index i in each describes the same region, and
     * fillDisplayLists clears and refills all three together.
     */
    public ObservableArrayList<String> mRegionIsoCodePlusName = new ObservableArrayList<>();
    public ObservableArrayList<String> mRegionName = new ObservableArrayList<>();
    public ObservableArrayList<String> mRegionCountryCallingCode = new ObservableArrayList<>();

    private static RegistrableRegionsManager sInstance;

    /**
     * The first call runs the constructor, which reads stored data and may start a network
     * request.
     */
    public static RegistrableRegionsManager getInstance(){
        if (sInstance == null) {
            synchronized (RegistrableRegionsManager.class) {
                if (sInstance == null) {
                    sInstance = new RegistrableRegionsManager();
                }
            }
        }
        return sInstance;
    }

    public SavedRegions mSavedRegistrableRegions = new SavedRegions();

    private RegistrableRegionsManager () {
        readSavedData();
    }


    public void readSavedData() {
        String jsonIndex = PreferenceStore.getInstance().getString(LOCAL_REGISTRABLE_REGIONS);
        if (!TextUtils.isEmpty(jsonIndex)) {
            mSavedRegistrableRegions = GsonUtils.fromLocalJson(jsonIndex, SavedRegions.class);
            // Stored data counts as current only while it is under a day old. Stale data still
            // fills the lists, but it falls through to the refresh at the end, and so does current
            // data whose list is empty.
            if (mSavedRegistrableRegions != null && (System.currentTimeMillis() - mSavedRegistrableRegions.mUpdateTimeInMills) < REGISTRABLE_REGIONS_UPDATE_INTERVAL) {
                fillDisplayLists(mSavedRegistrableRegions.mRegionList);
                if (mSavedRegistrableRegions.mRegionList.size() > 0) {
                    return;
                }
            }
        } else {
            try {
                AssetManager asset = AppSession.getAppContext().getAssets();
                InputStream assetInput = asset.open(DEFAULT_INDEX_PATH);
                String indexJson = StreamUtils.readString(assetInput);
                if (!TextUtils.isEmpty(indexJson)) {

                    ArrayList<Region> regions = GsonUtils.getLocalGson().fromJson(indexJson, new TypeToken<List<Region>>() {
                    }.getType());
                    mSavedRegistrableRegions.mUpdateTimeInMills = 0; // a zero time marks the bundled data as stale
                    mSavedRegistrableRegions.mRegionList = regions;
                    // Like the preference path, the asset path fills the display lists; the
                    // stale data is then refreshed from the network.
                    fillDisplayLists(regions);
                }
            } catch (IOException e) {
                Log.e("RegistrableRegions", "Failed to read registrable regions from apk predefined file, try to get from " +
                        "network now.");
            }
        }
        // This is reached for stale, empty or asset-loaded data and after an asset read error;
        // only a current, non-empty stored list returns before it.
        updateRegistrableRegions();
    }

    private void fillDisplayLists(List<Region> regions) {
        mRegionIsoCodePlusName.clear();
        mRegionCountryCallingCode.clear();
        mRegionName.clear();
        for (Region region : regions) {
            // For a region named "X" with calling code "1", the label is "X(+1)".
            mRegionIsoCodePlusName.add(region.name + "(+" + region.countryCallingCode + ")");
            mRegionCountryCallingCode.add(region.countryCallingCode);
            mRegionName.add(region.name);
        }
    }

    private void updateRegistrableRegions() {
        SecuritiesAppApi.getRegistrableRegions(new RequestListener<ArrayList<Region>>() {
            @Override
            public void onSuccess(Call<ArrayList<Region>> response, ArrayList<Region> result) {
                // A null result leaves the current lists untouched; a non-null list replaces the
                // in-memory copy and its time, and is not saved to preferences here.
                if (result != null) {
                    if (mSavedRegistrableRegions == null) {
                        mSavedRegistrableRegions = new SavedRegions();
                    }
                    mSavedRegistrableRegions.mRegionList = result;
                    mSavedRegistrableRegions.mUpdateTimeInMills = System.currentTimeMillis();
                    fillDisplayLists(result);
                }
            }

            // On failure, any bundled or stale lists already shown stay in place.
            @Override
            public void onFailure(ErrorResponse error) {

            }
        });
    }

    /**
     * Returns the calling code of the region whose id equals the session's tracking id. With no
     * match it returns the first region's code, and with no regions the built-in default.
     */
    public String getUserRegionIdCallingCountryCode() {
        String defaultRegionId = "86";
        if (mSavedRegistrableRegions != null && mSavedRegistrableRegions.mRegionList != null) {
            for (Region region : mSavedRegistrableRegions.mRegionList) {
                if (TextUtils.equals(region.id, AppSession.getTrackingId())) {
                    return region.countryCallingCode;
                }
            }
            if (mSavedRegistrableRegions.mRegionList.size() > 0) {
                return mSavedRegistrableRegions.mRegionList.get(0).countryCallingCode;
            }
        }
        return defaultRegionId;
    }

    /**
     * Uses the same search as the calling-code lookup but returns the region name, with its own
     * fixed default.
     */
    public String getUserRegionIdCallingCountryName() {
        String defaultRegionId = "中国";
        if (mSavedRegistrableRegions != null && mSavedRegistrableRegions.mRegionList != null) {
            for (Region region : mSavedRegistrableRegions.mRegionList) {
                if (TextUtils.equals(region.id, AppSession.getTrackingId())) {
                    return region.name;
                }
            }
            if (mSavedRegistrableRegions.mRegionList.size() > 0) {
                return mSavedRegistrableRegions.mRegionList.get(0).name;
            }
        }
        return defaultRegionId;
    }


    /**
     * Returns the id of the first region whose name matches exactly, parsed as an int. It returns
     * -1 when the name is empty, no region matches, or the match has an empty id. A non-numeric id
     * makes Integer.valueOf throw NumberFormatException.
     */
    public int getRegionIdByName(String regionName) {
        if (!TextUtils.isEmpty(regionName) && mSavedRegistrableRegions != null && mSavedRegistrableRegions.mRegionList != null) {
            for (Region region : mSavedRegistrableRegions.mRegionList) {
                if (regionName.equals(region.name)) {
                    if (!TextUtils.isEmpty(region.id)) {
                        return Integer.valueOf(region.id);
                    }
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Shape of the JSON stored under LOCAL_REGISTRABLE_REGIONS; an update time of zero always
     * reads as stale against the one-day interval.
     */
    class SavedRegions {
        ArrayList<Region> mRegionList = new ArrayList<>();
        long mUpdateTimeInMills;
    }
}
