/*
 * Configures Android Paint objects for chart drawing by setting style, stroke width, path effect,
 * color and, for text, size and alignment. Colors come either from the theme manager at call time
 * or from values resolved once when the class loads. Every setter overwrites the same properties,
 * so a caller can reuse one Paint for different roles by calling the matching setter before each
 * draw. The class also builds smoothed cubic paths from a flat list of coordinates, compares
 * decimal strings to choose a rise or fall color, and fills a path with a tiled bitmap. The curve
 * builder reuses three static points, so it expects one caller at a time.
 */
package com.talvidor.finance.chart.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.widget.ResourceManager;

import java.math.BigDecimal;
import java.util.List;

public class ChartStyles {

    private static final Resources resources;
    private static final ResourceManager theme;

    // 涨跌方向
    public enum Direction {
        NORMAL,
        UP,
        DOWN
    }
    static {
        // Static initializers run in source order, so this block must stay above the color and
        // size fields that read resources; placed below them, those fields would see a null
        // reference.
        resources = SystemUtils.getContext().getResources();
        theme = ResourceManager.getInstance();
    }

    /**
     * These four colors are resolved once at class load, so later theme changes do not reach them,
     * unlike the setters that ask theme on every call.
     */
    private static final int dayTextColor = resources.getColor(R.color.floating_price_text_color_day);
    private static final int normalColor = ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c401));
    private static final int upColor = ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c402));
    private static final int downColor = ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c403));

    /**
     * All three text sizes currently read the same dimension, so labels, small labels and trend
     * values share one size; pointing one field at another resource changes only the styles that
     * use that field.
     */
    private static final int labelTextSize = resources.getDimensionPixelSize(R.dimen.t07);
    private static final int smallTextSize = resources.getDimensionPixelSize(R.dimen.t07);
    private static final int valueTextSize = resources.getDimensionPixelSize(R.dimen.t07);
    private static final int floatingPriceTextSize = resources.getDimensionPixelSize(R.dimen.floating_price_text_size);
    // 贝塞尔曲线使用
    private static final PointF controlPointA = new PointF();
    /**
     * Scratch points reused by drawSmoothCurve on every call instead of allocating per segment;
     * their values carry no meaning between calls.
     */
    private static final PointF controlPointB = new PointF();
    private static final PointF endPoint = new PointF();

    // 虚线用
    private static final DashPathEffect dashEffect = new DashPathEffect(new float[] {16, 8}, 2);

    // 画笔风格
    private static void resetStroke(Paint paint) {
        // Leaves the color untouched; the grid, baseline, crosshair, tick, axis and marker setters
        // call this first and then set their own theme color.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartDimens.MEAN_LINE_WIDTH);
        paint.setPathEffect(null);
    }

    /**
     * Maps 1 to the up color, 2 to the down color, and any other value, including 0 or negatives,
     * to the normal color, all fixed at class load.
     */
    public static int colorForIndex(int type) {
        switch (type) {
            case 1:
                return upColor;
            case 2:
                return downColor;
            default:
                return normalColor;
        }
    }

    public static void setThinLine(Paint paint, int color) {
        setLine(paint, color, ChartDimens.CHART_LINE_WIDTH);
    }

    public static void setMediumLine(Paint paint, int color) {
        setLine(paint, color, ChartDimens.INDEX_LINE_WIDTH);
    }

    public static void setThickLine(Paint paint, int color) {
        setLine(paint, color, ChartDimens.CHART_LINE_WIDTH_ALT);
    }

    /**
     * Shared by the three width presets; clearing the path effect matters because a Paint last
     * configured by a dashed setter would otherwise keep drawing dashes.
     */
    static void setLine(Paint paint, int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setPathEffect(null);
        paint.setColor(color);
    }

    /**
     * Centers text on the given x and uses the floating price size with the fixed day text color,
     * independent of the theme manager.
     */
    public static void setLabelStyle(Paint paint) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0F);
        paint.setColor(dayTextColor);
        paint.setPathEffect(null);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(floatingPriceTextSize);
    }

    public static void setSolidFill(Paint paint) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0F);
        paint.setColor(theme.getTouchTrackColor());
        paint.setPathEffect(null);
    }

    public static void setOutlineStyle(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartDimens.TOUCH_TRACK_LINE_WIDTH);
        paint.setColor(theme.getTouchTrackColor());
        paint.setPathEffect(null);
    }

    public static void setStroke(Paint paint, float width, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setPathEffect(null);
    }

    public static void setValueTextStyle(Paint paint, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0F);
        paint.setPathEffect(null);

        paint.setColor(theme.getNeutralColor());
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(align);
    }

    public static void setGridLine(Paint paint) {
        resetStroke(paint);
        paint.setColor(theme.getChartM5LineColor());
    }

    public static void setBaselineLine(Paint paint) {
        resetStroke(paint);
        paint.setColor(theme.getChartM10LineColor());
    }

    public static void setCrosshairLine(Paint paint) {
        resetStroke(paint);
        paint.setColor(theme.getChartM20LineColor());
    }

    public static void setTickLine(Paint paint) {
        resetStroke(paint);
        paint.setColor(theme.getChartM30LineColor());
    }

    public static void setAxisLine(Paint paint) {
        resetStroke(paint);
        paint.setColor(theme.getChartLine401Color());
    }

    public static void setMarkerLine(Paint paint) {
        resetStroke(paint);
        paint.setColor(theme.getChartLine402Color());
    }

    public static void setFillHighlight(Paint paint) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0F);
        paint.setPathEffect(null);
        paint.setColor(theme.getTimeChartVolumeColor());
    }

    public static void setOutlineStroke(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartDimens.GRID_LINE_WIDTH);
        paint.setPathEffect(null);
        paint.setColor(theme.getTimeChartCenterGridLineColor());
    }

    public static void setSolidLine(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartDimens.CHART_LINE_WIDTH);
        paint.setPathEffect(null);
        paint.setColor(theme.getTimeChartCenterGridLineColor());
    }

    /**
     * Both dashed setters share the static dash effect: 16 px drawn, 8 px skipped, starting 2 px
     * into the pattern, so each dashed line begins with a 14 px dash.
     */
    public static void setDashedGuide(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartDimens.GRID_LINE_WIDTH);
        paint.setPathEffect(dashEffect);
        paint.setColor(theme.getGreenLightColor());
    }

    public static void setDashedOutline(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartDimens.GRID_LINE_WIDTH);
        paint.setPathEffect(dashEffect);
        paint.setColor(theme.getTimeChartCenterGridLineColor());
    }

    public static void setAxisLabelStyle(Paint paint, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0F);
        paint.setPathEffect(null);

        paint.setColor(theme.getNeutralColor());
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(align);
    }

    public static void setSmallLabelStyle(Paint paint, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0F);
        paint.setPathEffect(null);

        paint.setColor(theme.getNeutralColor());
        paint.setTextSize(smallTextSize);
        paint.setTextAlign(align);
    }

    public static void setTitleTextStyle(Paint paint, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0F);
        paint.setPathEffect(null);
        paint.setColor(theme.getNeutralColor());
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(align);
    }

    /**
     * status must not be null, since switching on a null enum in colorForDirection throws a
     * NullPointerException.
     */
    public static void setTrendTextStyle(Paint paint, Direction status, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0F);
        paint.setPathEffect(null);
        paint.setColor(colorForDirection(status));
        paint.setTextSize(valueTextSize);
        paint.setTextAlign(align);
    }

    public static void setTextStyle(Paint paint, Paint.Align align, int color) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0F);
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(align);
    }

    /**
     * UP and DOWN both ask the theme for its fall change color, with true or false respectively;
     * NORMAL falls through to the reverse secondary text color.
     */
    private static int colorForDirection(Direction status) {
        switch (status) {
            case UP:
                return theme.getFallChangeColor(true);
            case DOWN:
                return theme.getFallChangeColor(false);
            default:
                return theme.getReverseSecondaryTextColor();
        }
    }

    /**
     * vertices holds x,y pairs flattened as x0, y0, x1, y1 and so on, so its size is expected to
     * be even. With fewer than two floats the method returns before rewind, leaving the path's
     * previous contents in place.
     */
    public static void drawSmoothCurve(Path path, List<Float> vertices) {
        int size = vertices.size();
        if (size < 2) return;
        // rewind clears earlier contours but keeps the path's internal storage, so the caller's
        // Path can be rebuilt on every frame.
        path.rewind();
        path.moveTo(vertices.get(0), vertices.get(1));
        PointF a = controlPointA;
        PointF b = controlPointB;
        PointF e = endPoint;
        // Each segment runs from point i toward point next and bends at next. Example with points
        // (0,0), (4,8), (8,0): first control point a = (3,6), which is 3/4 of the way to (4,8).
        // Control point b = (4,8). The end point e = (5,6), which is 1/4 of the way from (4,8) to
        // (8,0).
        for (int i = 0; i < size; i += 2) {
            // On the last pair, next falls back to i; on the last two pairs, afterNext falls back
            // to next. With three points, the segment for point 1 ends exactly on point 2 and the
            // final segment collapses onto point 2, so the curve always ends on the last vertex.
            int next = i + 2 < size ? i + 2 : i;
            int afterNext = i + 4 < size ? i + 4 : next;
            interpolatePoint(vertices, a, i, next, 0.75F);
            b.x = vertices.get(next);
            b.y = vertices.get(next + 1);
            interpolatePoint(vertices, e, next, afterNext, 0.25F);
            path.cubicTo(a.x, a.y, b.x, b.y, e.x, e.y);
        }
    }

    /**
     * Writes the point that lies fraction of the way from the pair at indexA to the pair at indexB
     * into out; equal indices return that vertex unchanged, which is how the final segments
     * degenerate.
     */
    private static void interpolatePoint(List<Float> vertices, PointF out, int indexA, int indexB, float fraction) {
        float dx = vertices.get(indexA);
        float dy = vertices.get(indexA + 1);
        float ex = vertices.get(indexB);
        float ey = vertices.get(indexB + 1);
        out.x = dx + (ex - dx) * fraction;
        out.y = dy + (ey - dy) * fraction;
    }

    /**
     * The boolean from isNotLess selects which rise/change color the theme returns.
     */
    public static int colorForChange(String value, String reference) {
        return theme.getRiseChangeColor(isNotLess(value, reference));
    }

    /**
     * Returns true when value >= reference as decimals, for example "2.5" and "2.50" give true. Empty,
     * null or non-numeric input also returns true, so such values never raise an exception here.
     */
    public static boolean isNotLess(String value, String reference) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(reference)) {
            return true;
        }
        if (!NumberUtils.isFloat(value) || !NumberUtils.isFloat(reference)) {
            return true;
        }
        // BigDecimal compares the written digits exactly, so "0.1" and "0.10000001" order
        // correctly without float rounding; for "1.10" against "1.2", compareTo gives -1 and the
        // method returns false.
        BigDecimal a = new BigDecimal(value);
        BigDecimal b = new BigDecimal(reference);
        return a.compareTo(b) >= 0;
    }

    public static void drawTiledShape(Canvas canvas, Bitmap bitmap, Rect bounds, Path path) {
        // PathShape takes the bounds size as its standard size, and the drawable gets bounds of
        // the same size at the origin, so path coordinates map 1:1 with no scaling; bounds.left
        // and bounds.top are ignored.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, bounds.width(), bounds.height()));
        // The bitmap repeats horizontally across the shape, and its edge pixels are extended
        // vertically beyond its height.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        Paint paint = drawable.getPaint();
        paint.setShader(shader);
        drawable.setBounds(0, 0, bounds.width(), bounds.height());
        drawable.draw(canvas);
    }

}
