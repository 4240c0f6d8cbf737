/*
 * Picasso transformation that paints the source through a bitmap shader into a rounded rectangle
 * of the same size on a new bitmap, leaving the corners unpainted. The radius also feeds the cache
 * key.
 */
package com.talvidor.finance.userguide.interestedstocks;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of a stock picture by the given radius in pixels.
 */
public class StockImageTransformation implements Transformation {

    private final int radius;

    public StockImageTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // getConfig can be null for some bitmap formats, so ARGB_8888 is used in that case.
        Bitmap destination = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(destination);
        // The same radius is used horizontally and vertically, and a radius of 0 draws plain
        // square corners.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso expects the source to be recycled when a new bitmap is returned.
        source.recycle();
        return destination;
    }

    /**
     * The radius is part of the key, so pictures rounded differently are cached apart.
     */
    @Override
    public String key() {
        return "stockImageTransformation(" + radius + ")";
    }
}
