// Stand-in for the JPush SDK's cn.jpush.android.util.ResourceUrlUtils (the SDK can't be had).
package cn.jpush.android.util;

public class ResourceUrlUtils {
    /**
     * The local file name a rich message's resource URL is stored under: its last path segment,
     * without query or fragment.
     */
    public static String normalize(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }
}
