// Stand-in for the JPush SDK's cn.jpush.android.util.MessageFileUtils (the SDK can't be had).
package cn.jpush.android.util;

import android.content.Context;

import java.io.File;

public class MessageFileUtils {
    /** The directory (ending in a separator) that holds a rich message's files. */
    public static String getMessageDirectory(Context context, String messageId) {
        File dir = new File(new File(context.getFilesDir(), "jpush_messages"), messageId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
