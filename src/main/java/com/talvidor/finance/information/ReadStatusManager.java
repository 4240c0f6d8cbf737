/*
 * Tracks which news ids the user has read, in a static list that the singleton's constructor loads
 * from JSON in PreferenceStore and that addNewsId writes back in full for each new id. It also
 * exposes news text colors, resolved once at class initialization from the activity AppSession
 * reports at that moment.
 */
package com.talvidor.finance.information;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadStatusManager {
    private static ReadStatusManager sInstance = null;
    private static final String READED_NEWS_ID_LIST = "readed_news_id_list_json";
    /**
     * Starts empty from the static block and is replaced by the saved list on the first
     * getInstance, if a list was saved.
     */
    public static ArrayList<Integer> sReadedNewsId;

    public static final int READED_NEWS_TEXTVIEW_COLOR = ContextCompat.getColor(AppSession.getCurrentActivity(),
            CommonBindingAdapters.resolveThemeAttr(R.attr.readed_news_textview_color));
    public static final int NEWS_TEXTVIEW_COLOR_C301 = ContextCompat.getColor(AppSession.getCurrentActivity(),
            CommonBindingAdapters.resolveThemeAttr(R.attr.c301));
    public static final int NEWS_TEXTVIEW_COLOR_C302 = ContextCompat.getColor(AppSession.getCurrentActivity(),
            CommonBindingAdapters.resolveThemeAttr(R.attr.c302));
    public static final int NEWS_TEXTVIEW_COLOR_C201 = ContextCompat.getColor(AppSession.getCurrentActivity(),
            CommonBindingAdapters.resolveThemeAttr(R.attr.c201));

    static {
        sReadedNewsId = new ArrayList<Integer>();
    }

    public static ReadStatusManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadStatusManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadStatusManager();
                }
            }
        }
        return sInstance;
    }

    private ReadStatusManager() {
        String saveJson = PreferenceStore.getInstance().getString(READED_NEWS_ID_LIST);
        // A missing or empty string keeps the empty list.
        if (!TextUtils.isEmpty(saveJson)) {
            sReadedNewsId = (ArrayList<Integer>) GsonUtils.getLocalGson().fromJson(
                    saveJson,
                    new TypeToken<List<Integer>>() {
                    }.getType()
            );
        }
    }

    public void addNewsId(Integer newsId) {
        // Null ids and ids already present are skipped, so the stored list holds no duplicates and
        // isn't rewritten for them; contains is a linear scan.
        if (newsId != null && !sReadedNewsId.contains(newsId)) {
            sReadedNewsId.add(newsId);
            PreferenceStore.getInstance().putString(READED_NEWS_ID_LIST, GsonUtils.toJson(sReadedNewsId));
        }
    }

    public boolean isReaded(Integer newsId) {
        if (newsId == null) {
            return false;
        }
        return sReadedNewsId.contains(newsId);
    }
}
