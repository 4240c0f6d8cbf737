// Stand-in for the JPush SDK's report upload task (the SDK can't be had): queues the records and
// uploads the stored reports, off the caller's thread.
package cn.jpush.android.util;

import android.content.Context;

import org.json.JSONArray;

class ReportUploadTask implements Runnable {
    private final Context mContext;
    private final JSONArray mRecords;

    ReportUploadTask(Context context, JSONArray records) {
        mContext = context;
        mRecords = records;
    }

    @Override
    public void run() {
        CacheManager.uploadCachedReports(mContext, mRecords);
    }
}
