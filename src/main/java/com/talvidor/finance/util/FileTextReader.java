/*
 * Reads a file whole into a String, or overwrites a file with a String's bytes, in the charset the
 * caller passes. Failures never throw: readString gives null, readFile gives "", and writeFile and
 * deleteFile give false.
 */
package com.talvidor.finance.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Reads and writes small text files whole (sysfs values, ids kept on external storage).
 */
public class FileTextReader {

    /**
     * The whole file as text, or null when it is missing or cannot be read.
     */
    public static String readString(File file, Charset charset) {
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            // A missing file throws FileNotFoundException, which is an IOException, so it lands in
            // the null branch.
            return new String(StreamUtils.readBytes(input), charset);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * The whole file as text; a missing or unreadable file gives "".
     */
    public static String readFile(File file, Charset charset) {
        // The isFile check also turns a directory into "".
        String text = file.isFile() ? readString(file, charset) : null;
        return text == null ? "" : text;
    }

    /**
     * Replaces the file's content with value. Returns false when it could not be written.
     */
    public static boolean writeFile(String value, File file, Charset charset) {
        OutputStream output = null;
        try {
            // With append false the file is truncated first, so no old content survives past the
            // new text. A null value leaves an empty file.
            output = new FileOutputStream(file, false);
            output.write((value == null ? "" : value).getBytes(charset));
            output.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(output);
        }
    }

    public static boolean deleteFile(File file) {
        // False for null, for a file that does not exist, or when delete fails.
        return file != null && file.exists() && file.delete();
    }

    /**
     * Swallows close errors so they cannot replace the result or the exception of the try block.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
