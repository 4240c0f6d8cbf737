package com.talvidor.finance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that shows its image centre-cropped into a circle, with an optional ring of
 * border_width in border_color around it. With border_overlay the ring is drawn over the image
 * instead of shrinking it.
 */
public class CircleImageView extends AppCompatImageView {
    private int borderWidth = 0;
    private int borderColor = Color.BLACK;
    private boolean borderOverlay = false;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final RectF drawableRect = new RectF();
    private final RectF borderRect = new RectF();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, FinanceViewResources.Styleable.CircleImageView,
                defStyleAttr, 0);
        try {
            borderWidth = ta.getDimensionPixelSize(FinanceViewResources.Styleable.CircleImageView_border_width, 0);
            borderColor = ta.getColor(FinanceViewResources.Styleable.CircleImageView_border_color, Color.BLACK);
            borderOverlay = ta.getBoolean(FinanceViewResources.Styleable.CircleImageView_border_overlay, false);
        } finally {
            ta.recycle();
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float side = Math.min(width, height);
        borderRect.set(0, 0, side, side);
        borderRect.offset(getPaddingLeft() + (width - side) / 2F, getPaddingTop() + (height - side) / 2F);
        drawableRect.set(borderRect);
        if (!borderOverlay && borderWidth > 0) {
            drawableRect.inset(borderWidth, borderWidth);
        }
        if (drawable != null) {
            Bitmap bitmap = toBitmap(drawable);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Centre crop: scale so the shorter bitmap side fills the circle.
            float scale = Math.max(drawableRect.width() / bitmap.getWidth(),
                    drawableRect.height() / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(drawableRect.centerX() - bitmap.getWidth() * scale / 2F,
                    drawableRect.centerY() - bitmap.getHeight() * scale / 2F);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRect.width() / 2F, bitmapPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), (borderRect.width() - borderWidth) / 2F,
                    borderPaint);
        }
    }
}
