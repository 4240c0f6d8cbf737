/*
 * Saves a bitmap as a JPEG at quality 90 and reports the outcome by returning the file or null;
 * the stream is closed whatever happens.
 */
package com.talvidor.finance.core.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to files (the avatar before it is uploaded).
 */
public class BitmapUtils {
    /**
     * Quality on the 0–100 scale that Bitmap.compress takes.
     */
    private static final int JPEG_QUALITY = 90;

    /**
     * Private so the class is used only through its static method.
     */
    private BitmapUtils() {
    }

    /**
     * Writes the bitmap to the file as JPEG; returns the file, or null when there is no bitmap or
     * file or the write fails.
     */
    public static File saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return null;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returning false also yields null, so callers get one failure signal for a
            // failed open, a failed write and a failed encode.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out) ? file : null;
        } catch (IOException e) {
            return null;
        } finally {
            // out stays null when opening the file throws, so there is nothing to close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // the file is complete or already reported as failed
                }
            }
        }
    }
}
