/*
 * Picasso transformation that crops a bitmap to its centered square and draws that square as an
 * anti-aliased circle on a new bitmap, recycling the source. The fixed key makes Picasso treat
 * every instance as the same transformation when caching.
 */
package com.talvidor.finance.userguide.interestedstocks;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 将Bitmap 图像设置为圆形
 */
public class CircleImageTransformation implements Transformation {

    private static final String TRANSFORMATION_KEY = "circleImageTransformation";

    public CircleImageTransformation() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 100x60 source, size is 60, x is 20 and y is 0, so the shader is shifted 20 pixels
        // left and the middle square lands in the output.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // The new bitmap keeps the source's config; the corners outside the oval stay unpainted.
        Bitmap destination = Bitmap.createBitmap(size, size, source.getConfig());
        Canvas canvas = new Canvas(destination);
        RectF circle = new RectF(0, 0, size, size);
        canvas.drawOval(circle, paint);
        // Picasso expects a transformation that returns a new bitmap to recycle the source itself;
        // source must not be used after this.
        source.recycle();
        return destination;
    }

    @Override
    public String key() {
        return TRANSFORMATION_KEY;
    }

}
