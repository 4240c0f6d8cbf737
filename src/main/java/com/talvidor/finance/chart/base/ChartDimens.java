/*
 * Shared chart size constants; the pixel sizes are read from dimension resources once, when the
 * class is first loaded, through the context from SystemUtils, so that context must exist before
 * any constant here is touched.
 */
package com.talvidor.finance.chart.base;

import android.content.res.Resources;

import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;

public class ChartDimens {

    private static final Resources RESOURCES = SystemUtils.getContext().getResources();

    public static final float GRID_RATIO = 0.07692308F;
    public static final float CANDLE_RATIO = 0.7692308F;
    public static final int CHART_LINE_WIDTH = RESOURCES.getDimensionPixelSize(R.dimen.chart_line_width);
    /**
     * BaseChart insets its border and grid paths by half of this width.
     */
    public static final int GRID_LINE_WIDTH = RESOURCES.getDimensionPixelSize(R.dimen.grid_line_width);
    public static final int INDEX_LINE_WIDTH = RESOURCES.getDimensionPixelSize(R.dimen.index_chart_line_width);
    /**
     * Reads the same resource as CHART_LINE_WIDTH, so both always hold the same value.
     */
    public static final int CHART_LINE_WIDTH_ALT = RESOURCES.getDimensionPixelSize(R.dimen.chart_line_width);
    public static final int TOUCH_TRACK_LINE_WIDTH = RESOURCES.getDimensionPixelSize(R.dimen.touch_track_line_width);
    public static final int MEAN_LINE_WIDTH = RESOURCES.getDimensionPixelSize(R.dimen.mean_line_width);
    public static final int MIN_CANDLE_HEIGHT = RESOURCES.getDimensionPixelSize(R.dimen.min_candle_height);
    public static final int CANDLE_SHADOW_WIDTH = RESOURCES.getDimensionPixelSize(R.dimen.candle_shadow_width);
    /**
     * Integer division halves the resource size and rounds down, so 9 pixels gives a radius of 4.
     */
    public static final int STOCK_DOT_RADIUS = RESOURCES.getDimensionPixelSize(R.dimen.stock_current_price_dot_radius) / 2;
    public static final int SMALL_COUNT = 20;
    public static final int DEFAULT_COUNT = 40;
    public static final int LARGE_COUNT = 200;
    public static final int ZERO = 0;
    public static final int MAX_VALUE = Integer.MAX_VALUE;
    public static final int DEFAULT_STEP = 1;
    public static final int DOUBLE_FACTOR = 2;
    public static final double EPSILON = 0.0000001d;


}
