// Stand-in for the JPush SDK's connection factory (the SDK can't be had).
package cn.jpush.android.util;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class ConnectionFactory {
    static HttpURLConnection openConnection(Context context, String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
