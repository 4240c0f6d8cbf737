/*
 * Builds colored moving-average text for the K-chart from four label:value pieces, showing a null
 * value as "-". buildMaLegend lays the pieces on a title line and a subtitle line. It asks
 * fitLegend how many fit on the first line and what scale to apply, then records each piece's
 * character range so it can be colored. buildMaTitle joins all four pieces on one line using theme
 * colors. Measuring uses one static Paint and Rect, and both result objects are static too, so
 * each call overwrites the label returned by the previous one.
 */
package com.talvidor.finance.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.talvidor.finance.R;
import com.talvidor.finance.chart.label.PriceLabel;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.widget.ResourceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds the colored MA legend and title texts for the K-chart.
 *
 */
public class ChartTextUtils {
	private static final Paint paint = new Paint();
	private static final Rect textBounds = new Rect();
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static Date date = new Date();

	private static FitResult layoutResult = new FitResult();
	private static PriceLabel legendResult = new PriceLabel();

	private static final ResourceManager themeHelper = ResourceManager.getInstance();

	static {
		paint.setAntiAlias(true);
	}

	private ChartTextUtils() {
	}

	/**
	 * Builds the MA legend, split into a title and a subtitle line when it
	 * does not fit into the allowance.
	 *
	 * @param m5,m10,m20,m30 the prices of each type
	 * @return the shared legend label
	 */
	public static PriceLabel buildMaLegend(String m5, String m10, String m20,String m30, boolean multiline,
										   int allowance, float textSize) {

		// The legend always uses the fixed day colors from resources, unlike buildMaTitle, which
		// asks ResourceManager.
		Resources res = SystemUtils.getContext().getResources();
		int m5Color = res.getColor(R.color.k_chart_m5_line_color_day);
		int m10Color = res.getColor(R.color.k_chart_m10_line_color_day);
		int m20Color = res.getColor(R.color.k_chart_m20_line_color_day);
		int m30Color = res.getColor(R.color.k_chart_m30_line_color_day);

		String m5Title = res.getString(R.string.stock_ma5) +":"+ (m5 == null ? "-" : m5);
		String m10Title = res.getString(R.string.stock_ma10) +":"+ (m10 == null ? "-" : m10);
		String m20Title = res.getString(R.string.stock_ma20) +":"+ (m20 == null ? "-" : m20);
		String m30Title = res.getString(R.string.stock_ma30) +":"+ (m30 == null ? "-" : m30);

		// Each range starts at -1 and is filled in below once it is known which line the item
		// lands on.
		LegendItem items[] = new LegendItem[4];
		items[0] = new LegendItem(m5Title, m5Color, -1, -1);
		items[1] = new LegendItem(m10Title, m10Color, -1, -1);
		items[2] = new LegendItem(m20Title, m20Color, -1, -1);
		items[3] = new LegendItem(m30Title, m30Color, -1, -1);

		FitResult result = fitLegend(items, allowance, textSize);

		// Item 0 always opens the title, even if it alone is wider than the allowance.
		String titleLine = items[0].text;
		items[0].start = 0;
		items[0].end = titleLine.length();

		for (int i = 1; i < result.count; i++) {
			LegendItem item = items[i];
			// start is taken before the separating space, so each span also colors the space in
			// front of it; with texts "A:1" and "B:22", the second item spans 3 to 8 of "A:1
			// B:22".
			item.start = titleLine.length();
			titleLine = titleLine + " " + item.text;
			item.end = titleLine.length();
		}

		String subtitleLine = "";

		// Items from result.count onward go to the subtitle, with offsets restarting at 0; when
		// all items fit on the title, the subtitle stays empty and gets no spans.
		if (result.count < items.length) {
			LegendItem item = items[result.count];
			item.start = 0;
			subtitleLine = items[result.count].text;
			item.end = subtitleLine.length();
			for (int i = result.count + 1; i < items.length; i++) {
				item = items[i];
				item.start = subtitleLine.length();
				subtitleLine = subtitleLine + " " + item.text;
				item.end = subtitleLine.length();
			}
		}

		SpannableString title = new SpannableString(titleLine);
		for (int i = 0; i < result.count; i++) {
			LegendItem item = items[i];
			title.setSpan(new ForegroundColorSpan(item.color), item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		SpannableString subTitle = new SpannableString(subtitleLine);
		for (int i = result.count; i < items.length; i++) {
			LegendItem item = items[i];
			subTitle.setSpan(new ForegroundColorSpan(item.color), item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		legendResult.title = title;
		legendResult.subtitle = subTitle;
		// The scale from fitLegend is stored as spacing: 1 when the greedy split fits, otherwise
		// allowance divided by the width of the wider line.
		legendResult.spacing = result.textScale;

		// Every call returns this same static label, so a caller must read it before the next
		// call.
		return legendResult;
	}

	/**
	 * Builds the MA title line with each average in its own color.
	 *
	 * @return the colored MA title
	 */
	public static SpannableString buildMaTitle(long timeMillis, String m5, String m10, String m20,String m30) {

		ResourceManager resourceManager = themeHelper;

		Resources resources = resourceManager.getResources();
		int dateColor = resourceManager.getNeutralTextColor();

		int m5Color = resourceManager.getChartM5LineColor();
		int m10Color = resourceManager.getChartM10LineColor();
		int m20Color = resourceManager.getChartM20LineColor();
		int m30Color = resourceManager.getChartM30LineColor();

		date.setTime(timeMillis);
        int dateEnd = "".length();
        int m5start = "".length();
		// Each piece, the first included, starts with a space that falls inside its colored range;
		// if the label resolves to "MA5" and m5 is "1.2", mString5 is " MA5:1.2", the MA5 span is
		// 0 to 8, and MA10 starts at 8.
		String mString5 = "" + " " + resources.getString(R.string.stock_ma5) + ":" + (m5 == null ? "-" : m5);
		int m5end = mString5.length();

		int m10start = mString5.length();
		String mString10 = mString5+" " + resources.getString(R.string.stock_ma10) + ":" + (m10 == null ? "-" : m10);
		int m10end = mString10.length();

		int m20start = mString10.length();
		String mString20 = mString10+" " + resources.getString(R.string.stock_ma20) + ":" + (m20 == null ? "-" : m20);
		int m20end = mString20.length();

        int m30start=mString20.length();
        String mString30=mString20 +" "+resources.getString(R.string.stock_ma30) + ":" + (m30 == null ? "-" : m30);
        int m30end=mString30.length();

		SpannableString titleText = new SpannableString(mString30);

		titleText.setSpan(new ForegroundColorSpan(dateColor), 0, dateEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		titleText.setSpan(new ForegroundColorSpan(m5Color), m5start, m5end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleText.setSpan(new ForegroundColorSpan(m10Color), m10start, m10end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleText.setSpan(new ForegroundColorSpan(m20Color), m20start, m20end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleText.setSpan(new ForegroundColorSpan(m30Color), m30start, m30end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return titleText;
	}

	/**
	 * Returns how many items go on the title line and a text scale, measuring with the shared
	 * Paint at textSize; widths are in the same pixel units as allowance.
	 */
	private static FitResult fitLegend(LegendItem items[], int allowance, float textSize) {

		Paint paint = ChartTextUtils.paint;
		Rect bounds = ChartTextUtils.textBounds;
		FitResult result = layoutResult;

		int count = items.length;
		paint.setTextSize(textSize);

		String titleStr = items[0].text;
		int allCount = 1;
		// Adds items one at a time and stops at the first one whose addition makes the title wider
		// than allowance, so allCount is the number that fit; it ends equal to count when all of
		// them fit.
		for (allCount = 1; allCount < count; allCount++) {
			titleStr = titleStr + " " + items[allCount].text;
			paint.getTextBounds(titleStr, 0, titleStr.length(), bounds);
			if (bounds.width() > allowance) {
				break;
			}
		}
		// Rebuilds the title without the item that overflowed.
		titleStr = items[0].text;
		for (int i = 1; i < allCount; i++) {
			titleStr = titleStr + " " + items[i].text;
		}

		paint.getTextBounds(titleStr, 0, titleStr.length(), bounds);

		String subTitleStr = allCount < count ? items[allCount].text : "";

		for (int i = allCount + 1; i < count; i++) {
			subTitleStr = subTitleStr + " " + items[i].text;
		}

		paint.getTextBounds(subTitleStr, 0, subTitleStr.length(), bounds);

		// If the leftover items do not fit on the subtitle either, the items are split evenly
		// instead, and both lines are scaled by one factor.
		if (bounds.width() > allowance) {
			// For 4 items this puts (4 + 1) / 2 = 2 on each line; with an odd count the extra item
			// goes on the title.
			allCount = (count + 1) / 2;
			titleStr = items[0].text;
			for (int i = 1; i < allCount; i++) {
				titleStr = titleStr + " " + items[i].text;
			}
			paint.getTextBounds(titleStr, 0, titleStr.length(), bounds);
			int width = bounds.width();
			if (allCount < count) {
				subTitleStr = items[allCount].text;
				for (int i = allCount + 1; i < count; i++) {
					subTitleStr = subTitleStr + " " + items[i].text;
				}
				paint.getTextBounds(subTitleStr, 0, subTitleStr.length(), bounds);
				width = Math.max(width, bounds.width());
			}
			result.count = allCount;
			// The scale fits the wider line into the allowance: an allowance of 300 and a widest
			// line of 400 give 0.75.
			result.textScale = allowance / (float) width;

		} else {
			result.count = allCount;
			result.textScale = 1f;
		}

		return result;
	}

	private static class FitResult {
		private int count = 0;
		private float textScale = 0;
	}

	private static class LegendItem {
		private String text;
		private int color;
		private int start;
		private int end;

		public LegendItem(String text, int color, int start, int end) {
			this.text = text;
			this.color = color;
			this.start = start;
			this.end = end;
		}

	}
}
