// Stand-in for the JPush SDK's cn.jpush.android.util.StreamUtils (the SDK can't be had).
package cn.jpush.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    /** Everything left in the stream; the stream stays open. */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static byte[] readFully(InputStream in) throws IOException {
        return readBytes(in);
    }
}
