/*
 * Keeps the app's region data in one shared instance: supported regions grouped into categories,
 * fetched from the securities API and cached as JSON with a day stamp; the user's interested
 * regions, stored as JSON; and a separately fetched list of registrable regions. The constructor
 * runs once, when sInstance is created, restores both stored lists, and requests supported regions
 * only when the cached stamp differs from today's string. updateDataAfterSettingChanged refetches
 * unconditionally. Interested regions change through updateInterestCountries or through
 * CategoryModel events that EventBus delivers to EventHandler, and every change is written back to
 * preferences. Lookups scan the in-memory lists and return null or empty results until data
 * exists.
 */
package com.talvidor.finance.global;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.Region;
import com.talvidor.finance.networkapi.beans.RegionCategory;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.utils.custom.CategoryTree;
import com.talvidor.finance.utils.custom.CustomizeCategoryFragment;
import com.talvidor.finance.utils.category.CategoryModel;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegionManager extends GlobalManagerBase {

  private static final String SUPPORTED_REGIONS_PREF_KEY = "supported_regions_json_string";
  private static final String INTERESTED_COUNTRIES_PREF_KEY = "interested_countries_json_string";

  /**
   * Created eagerly when the class loads, so the constructor's preference reads, EventBus
   * registration and possible network request happen on first use of any static member.
   */
  private static final RegionManager sInstance = new RegionManager();
  private EventHandler mInterestedCountriesEventHandler = new EventHandler();

  /**
   * Shared by the constructor, the fetch callbacks, updateInterestCountries and EventHandler; each
   * of them that rebuilds it also rewrites the JSON stored under INTERESTED_COUNTRIES_PREF_KEY.
   */
  ArrayList<InterestedRegion> mInterestedRegions;
  RegionCategories mSupportedRegionCategories;
  /**
   * Filled only by init, and kept apart from the supported-region categories; only
   * getGlobalRegionByIsoCode reads it.
   */
  ArrayList<Region> mRegistrableRegions;

  public class InterestedRegion {
    public String mId;
    public String mName;
    public String mIsoCode;

    /**
     * Used when seeding from the user's own region id, so mIsoCode stays null for that entry.
     */
    public InterestedRegion(String id, String name) {
      mId = id;
      mName = name;
    }

    public InterestedRegion(String id, String name, String isoCode) {
      mId = id;
      mName = name;
      mIsoCode = isoCode;
    }
  }

  private RegionManager() {
    mInterestedRegions = new ArrayList();
    mRegistrableRegions = new ArrayList();
    mSupportedRegionCategories = new RegionCategories();
    // The isRegistered check keeps the handler from being subscribed a second time.
    if (!EventBus.getDefault().isRegistered(mInterestedCountriesEventHandler)) {
      EventBus.getDefault().register(mInterestedCountriesEventHandler);
    }

    String interestedCountriesString =
        PreferenceStore.getInstance().getStringValue(INTERESTED_COUNTRIES_PREF_KEY);
    if (!TextUtils.isEmpty(interestedCountriesString)) {
      mInterestedRegions =
          new Gson()
              .fromJson(interestedCountriesString,
                  new TypeToken<ArrayList<InterestedRegion>>() {}.getType());
    }

    // If no cache is stored, the empty RegionCategories from the field setup stays in place and
    // the fetch below fills it.
    String supportedRegionsJson = PreferenceStore.getInstance().getString(SUPPORTED_REGIONS_PREF_KEY);
    if (!TextUtils.isEmpty(supportedRegionsJson)) {
      mSupportedRegionCategories = GsonUtils.getLocalGson().fromJson(supportedRegionsJson, RegionCategories.class);
      String today = getTodayInString();

      // If the data is not staled, do not request from the server.
      if (today.equals(mSupportedRegionCategories.mUpdatedDate)) return;
    }

    // The request is asynchronous, so the constructor returns before data arrives and early
    // lookups see the empty or stale list; on failure nothing changes.
    SecuritiesAppApi.getAllSupportedCountries(
        new RequestListener<ArrayList<RegionCategory>>() {
          @Override
          public void onSuccess(
              Call<ArrayList<RegionCategory>> response, ArrayList<RegionCategory> data) {
            mSupportedRegionCategories.mRegionList = data;
            mSupportedRegionCategories.mUpdatedDate = getTodayInString();
            PreferenceStore.getInstance()
                .putString(SUPPORTED_REGIONS_PREF_KEY, GsonUtils.toJson(mSupportedRegionCategories));

            String interestedCountriesString =
                PreferenceStore.getInstance().getStringValue(INTERESTED_COUNTRIES_PREF_KEY);
            // The user's region is added as the only interested entry only when no interested list
            // was ever stored, so a user's saved choice is never overwritten here.
            if (TextUtils.isEmpty(interestedCountriesString)) {
              mInterestedRegions.clear();
              mInterestedRegions.add(
                  new InterestedRegion(
                      UserProfile.getCurrentUser()
                          .getStringValue("user_region_id"),
                      getSupportedRegionNameById(
                          UserProfile.getCurrentUser()
                              .getStringValue("user_region_id"))));

              PreferenceStore.getInstance()
                  .putStringValue(INTERESTED_COUNTRIES_PREF_KEY, GsonUtils.toJson(mInterestedRegions));
            }
          }

          @Override
          public void onFailure(ErrorResponse response) {

          }
        });
  }

  public static synchronized RegionManager getInstance() {
    sInstance.registerEventBus();
    return sInstance;
  }

  /**
   * Formats the current time with the default locale as year, abbreviated month name and day; the
   * cache counts as fresh only when this string equals the stored mUpdatedDate exactly.
   */
  final String getTodayInString() {
    Calendar today = Calendar.getInstance();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd");
    return format.format(today.getTime());
  }

  public String getCountryNameFromIsoCode(String isoCode) {
    if (TextUtils.isEmpty(isoCode)) return null;
    // mRegionList starts empty, so before the first successful fetch with no stored copy the
    // lookup finds nothing.
    for (RegionCategory region : mSupportedRegionCategories.mRegionList) {
      for (Region r : region.regions) {
        if (isoCode.equals(r.isoCode)) {
          return r.name;
        }
      }
    }
    return null;
  }

  /**
   * Returns the first match in category order: the inner break ends the scan of one category and
   * the null check ends the outer loop.
   */
  public Region getCountryFromIsoCode(String isoCode) {
    if (TextUtils.isEmpty(isoCode)) return null;
    Region region = null;
    for (RegionCategory regionCategory : mSupportedRegionCategories.mRegionList) {
      for (Region r : regionCategory.regions) {
        if (isoCode.equals(r.isoCode)) {
          region = r;
          break;
        }
      }

      if (null != region) break;
    }
    return region;
  }

  /**
   * Names come out in category order and then region order, matching the order of
   * getSupportedCountryIds, getSupportedCountryCodes and getSupportedRegions, so an index into one
   * list refers to the same region in the others.
   */
  public ArrayList<String> getSupportedCountryNames() {
    ArrayList<String> result = new ArrayList<>();
    for (RegionCategory regionCategory : mSupportedRegionCategories.mRegionList) {
      for (Region r : regionCategory.regions) {
        result.add(r.name);
      }
    }
    return result;
  }

  public ArrayList<String> getSupportedCountryIds() {
    ArrayList<String> result = new ArrayList<>();
    for (RegionCategory regionCategory : mSupportedRegionCategories.mRegionList) {
      for (Region r : regionCategory.regions) {
        result.add(r.id);
      }
    }
    return result;
  }

  // Each entry is the country calling code in parentheses followed by the country name.
  public ArrayList<String> getSupportedCountryCodePlusCountryNames() {
    ArrayList<String> list = new ArrayList<>();
    for (RegionCategory r : mSupportedRegionCategories.mRegionList) {
      for (Region region : r.regions) {
        // For calling code 852 and name "Hong Kong", this yields "(+852)Hong Kong", with no space
        // after the parenthesis.
        list.add("(+" + region.countryCallingCode + ")" + region.name);
      }
    }
    return list;
  }

  public ArrayList<String> getSupportedCountryCodes() {
    ArrayList<String> list = new ArrayList<>();
    for (RegionCategory r : mSupportedRegionCategories.mRegionList) {
      for (Region region : r.regions) {
        list.add("+" + region.countryCallingCode);
      }
    }
    return list;
  }

  /**
   * Builds one tree category per RegionCategory, labelled with its label, and adds each region
   * under the id that addCategory returned, carrying name, id and ISO code.
   */
  public CategoryTree getSupportedCoutries() {
    CategoryTree categoryTree = new CategoryTree();
    for (RegionCategory category : mSupportedRegionCategories.mRegionList) {
      int mCurrentCategoryId = categoryTree.addCategory(category.label);
      for (Region r : category.regions) {
        categoryTree.addItem(mCurrentCategoryId, r.name, r.id, r.isoCode, true);
      }
    }
    return categoryTree;
  }

  public ArrayList<Region> getSupportedRegions() {
    ArrayList<Region> results = new ArrayList<>();
    for (RegionCategory r : mSupportedRegionCategories.mRegionList) {
      for (Region region : r.regions) {
        results.add(region);
      }
    }
    return results;
  }

  /**
   * Returns the first region whose id equals the argument; unlike the other scans, it skips null
   * categories and categories with a null region list.
   */
  public String getSupportedRegionNameById(String id) {
    for (RegionCategory r : mSupportedRegionCategories.mRegionList) {
      if (r == null || r.regions == null) {
        continue;
      }

      for (Region state : r.regions) {
        if (state.id.equals(id)) {
          return state.name;
        }
      }
    }
    return null;
  }

  // When several categories contain the id, the match from the last such category wins.
  public Region getRegionById(String id) {
    Region selectedRegion = null;
    for (RegionCategory r : mSupportedRegionCategories.mRegionList) {
      if (r == null || r.regions == null) {
        continue;
      }

      for (Region state : r.regions) {
        if (TextUtils.equals(id, state.id)) {
          selectedRegion = state;
          break;
        }
      }
    }
    return selectedRegion;
  }

  public CategoryTree getCustomCategoryInterestedCountries() {
    CategoryTree categoryTree = new CategoryTree();

    // When the in-memory list is empty, the stored JSON is read again; if nothing is stored, the
    // tree gets one unlabelled category with no items.
    if (mInterestedRegions.size() <= 0) {
      String interestedCountriesString =
          PreferenceStore.getInstance().getStringValue(INTERESTED_COUNTRIES_PREF_KEY);
      if (!TextUtils.isEmpty(interestedCountriesString)) {
        mInterestedRegions =
            new Gson()
                .fromJson(interestedCountriesString,
                    new TypeToken<ArrayList<InterestedRegion>>() {}.getType());
      }
    }

    int categoryId = categoryTree.addCategory("");
    for (InterestedRegion region : mInterestedRegions) {
      // An item's label comes from the supported list, so it is null when that list has not loaded
      // yet or lacks the id.
      categoryTree.addItem(categoryId, getSupportedRegionNameById(region.mId), region.mId, true);
    }
    return categoryTree;
  }

  /**
   * Returns the live list itself, so callers see later changes, and their own changes reach the
   * list used here.
   */
  public ArrayList<InterestedRegion> getInterestedCountries() {
    return mInterestedRegions;
  }

  public ArrayList<String> getInterestedCountryNames() {
    ArrayList<String> list = new ArrayList<>();
    for (InterestedRegion interestedRegion : mInterestedRegions) {
      list.add(getSupportedRegionNameById(interestedRegion.mId));
    }
    return list;
  }

  /**
   * Each stored id must be a decimal integer string, because Integer.valueOf throws
   * NumberFormatException otherwise; the same holds for the fallback user region id.
   */
  public ArrayList<Integer> getInterestedCountryIds() {
    ArrayList<Integer> list = new ArrayList<>();
    for (InterestedRegion interestedRegion : mInterestedRegions) {
      list.add(Integer.valueOf(interestedRegion.mId));
    }

    // If the list is empty, add the user's region id.
    if (list.size() == 0) {
      list.add(
          Integer.valueOf(
              UserProfile.getCurrentUser(
                  ).getStringValue(
                      "user_region_id")));
    }

    return list;
  }

  /**
   * Each check calls equals on the constant, so a null argument returns false rather than
   * throwing.
   */
  public static boolean isSHAOrSHE(String tickerRinName) {
    if ("SHA".equals(tickerRinName) || "SHE".equals(tickerRinName)) return true;
    return false;
  }

  public static boolean isHKG(String tickerRinName) {
    if ("HKG".equals(tickerRinName)) return true;
    return false;
  }

  public static boolean isUS(String regionImage) {
    return "US".equals(regionImage);
  }

  public static boolean isCN(String regionImage) {
    return "CN".equals(regionImage);
  }

  /**
   * SHA or SHE gives an empty string, HKG gives "HK", and any other value, null included, falls
   * through to "US".
   */
  public static String getRegionName(String tickerRinName) {
    String regionName = "US";

    if (isSHAOrSHE(tickerRinName)) {
      regionName = "";
    } else if (isHKG(tickerRinName)) {
      regionName = "HK";
    }

    return regionName;
  }

  /**
   * Follows the same three-way split as getRegionName: null for SHA or SHE, the up-arrow drawable
   * for HKG, and the down-arrow drawable for everything else.
   */
  public static Drawable getRegionBackground(String tickerRinName) {
    Drawable bg;

    if (isSHAOrSHE(tickerRinName)) {
      bg = null;
    } else if (isHKG(tickerRinName)) {
      bg = ResourceManager.getInstance().getArrowUpDrawable();
    } else {
      bg = ResourceManager.getInstance().getArrowDownDrawable();
    }

    return bg;
  }

  /**
   * Each SelectionItem's tickerId becomes the region id; unlike the EventHandler path, this one
   * also pushes the new integer ids to AppSession as tab ids, so those ids must be numeric.
   */
  public void updateInterestCountries(ArrayList<SelectionItem> items) {
    mInterestedRegions.clear();
    for (SelectionItem count : items) {
      mInterestedRegions.add(new InterestedRegion(count.tickerId, count.name, count.countryIsoCode));
    }
    PreferenceStore.getInstance()
        .putStringValue(INTERESTED_COUNTRIES_PREF_KEY, GsonUtils.toJson(mInterestedRegions));

    AppSession.setTabIds(getInterestedCountryIds());
  }

  @Override
  protected void updateDataAfterSettingChanged() {
    // Refetches even when today's cache exists, and applies the same cache write and one-time
    // seeding of the interested list as the constructor's callback.
    SecuritiesAppApi.getAllSupportedCountries(
        new RequestListener<ArrayList<RegionCategory>>() {
          @Override
          public void onSuccess(
              Call<ArrayList<RegionCategory>> response, ArrayList<RegionCategory> data) {
            mSupportedRegionCategories.mRegionList = data;
            mSupportedRegionCategories.mUpdatedDate = getTodayInString();
            PreferenceStore.getInstance()
                .putString(SUPPORTED_REGIONS_PREF_KEY, GsonUtils.toJson(mSupportedRegionCategories));

            String interestedCountriesString =
                PreferenceStore.getInstance().getStringValue(INTERESTED_COUNTRIES_PREF_KEY);
            if (TextUtils.isEmpty(interestedCountriesString)) {
              mInterestedRegions.clear();
              mInterestedRegions.add(
                  new InterestedRegion(
                      UserProfile.getCurrentUser()
                          .getStringValue("user_region_id"),
                      getSupportedRegionNameById(
                          UserProfile.getCurrentUser()
                              .getStringValue("user_region_id"))));

              PreferenceStore.getInstance()
                  .putStringValue(INTERESTED_COUNTRIES_PREF_KEY, GsonUtils.toJson(mInterestedRegions));
            }
          }

          @Override
          public void onFailure(ErrorResponse response) {

          }
        });
  }

  /**
   * Must be called for getGlobalRegionByIsoCode to find anything, since the constructor does not
   * fetch registrable regions.
   */
  public void init() {
    initRegistrableRegions();
  }

  private void initRegistrableRegions() {
    SecuritiesAppApi.getRegistrableRegions(new RequestListener<ArrayList<Region>>() {
      @Override
      public void onSuccess(Call<ArrayList<Region>> response, ArrayList<Region> data) {
        // The current list is replaced only when StringUtils.isNotEmpty accepts the response;
        // otherwise the previous list stays.
        if (StringUtils.isNotEmpty(data)) {
          mRegistrableRegions = data;
        }
      }

      @Override
      public void onFailure(ErrorResponse response) {

      }
    });
  }

  public Region getGlobalRegionByIsoCode(String isoCode) {
    if (StringUtils.isNotEmpty(mRegistrableRegions)) {
      for (Region region : mRegistrableRegions) {
        // String.valueOf turns a null isoCode into "null", so a null argument never matches, while
        // the argument "null" matches a region whose isoCode is null.
        if (TextUtils.equals(String.valueOf(region.isoCode), isoCode)) {
          return region;
        }
      }
    }
    return null;
  }

  /**
   * The shape stored under SUPPORTED_REGIONS_PREF_KEY: the fetched categories plus the day stamp
   * compared in the constructor.
   */
  class RegionCategories {
    public String mUpdatedDate;
    public ArrayList<RegionCategory> mRegionList = new ArrayList<>();

    private RegionCategories() {}
  }

  public class EventHandler {

    @Subscribe
    public void onEvent(CategoryModel model) {
      // Only events whose title is the interested-regions constant replace the list; others are
      // ignored, and this path persists the list without updating AppSession tab ids.
      if (model.title == CustomizeCategoryFragment.INTERESTED_REGIONS_CATEGORY) {
        mInterestedRegions.clear();

        for (SelectionItem count : model.items) {
          mInterestedRegions.add(new InterestedRegion(count.tickerId, count.name, count.countryIsoCode));
        }

        PreferenceStore.getInstance()
            .putStringValue(INTERESTED_COUNTRIES_PREF_KEY, GsonUtils.toJson(mInterestedRegions));
      }
    }
  }
}
