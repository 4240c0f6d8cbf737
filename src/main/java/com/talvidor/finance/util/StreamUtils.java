/*
 * Reads a whole InputStream into memory as bytes or decoded text, and closes zip files while
 * ignoring errors. readString logs read failures and returns null instead of throwing.
 */
package com.talvidor.finance.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

public final class StreamUtils {

    private static final String TAG = "IOUtils";
    private static final int BUFFER_SIZE = 4096;
    private static final int EOF = -1;

    public static byte[] readBytes(InputStream input)
            throws IOException {
        // The buffer starts at 16 KiB (4096 << 2) and grows as needed while the loop reads 4 KiB
        // at a time until read returns -1. The stream is left open for the caller to close.
        ByteArrayOutputStream output = new ByteArrayOutputStream(
                BUFFER_SIZE<<2);
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead;
        while (EOF != (bytesRead = input.read(buffer))) {
            output.write(buffer, 0, bytesRead);

        }

        return output.toByteArray();
    }

    public static String readString(InputStream input) {
        return readString(input, Charset.defaultCharset());
    }

    public static String readString(InputStream input, Charset charset) {
        try {
            // Decodes by the charset's name; the one-argument overload passes the platform
            // default.
            return new String(readBytes(input), charset.name());
        } catch (IOException e) {
            Logger.error(TAG, "Exception " + e
                    + "occur when IOUtils.toString");
            return null;
        }
    }

    public static void closeQuietly(ZipFile file) {
        // A null file is ignored and a failing close is swallowed, so this never throws
        // IOException.
        if (null != file) {
            try {
                file.close();
            } catch (IOException e) {

            }
        }
    }
}
