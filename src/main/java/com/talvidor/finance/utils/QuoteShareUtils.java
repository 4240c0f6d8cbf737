/*
 * Builds the plain-text summary of a real-time quote for sharing. It starts with a header of
 * symbol, name and exchange code, then a latest-price line stamped with the trade time and a
 * change line. A block of labelled fields chosen by instrument type follows, and a blank line and
 * the share_end footer close it. buildShareText picks the block by asking the TickerTuple whether
 * it is an index, stock, fund, currency or futures, and for most kinds splits further on the
 * exchange checks. Values come from RealTimeQuote's format methods or a literal "-" placeholder,
 * and the three private helpers supply the trade time, previous close and change line.
 */
package com.talvidor.finance.utils;

import android.content.res.Resources;

import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.RealTimeQuote;

import java.text.SimpleDateFormat;

public class QuoteShareUtils {
	/**
	 * Pattern for the trade time in every latest-price line, formatted in the default time zone.
	 * It is public and static, so changing it alters all share texts.
	 */
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static String buildShareText(RealTimeQuote realTimeQuote){
		Resources resources = SystemUtils.getContext().getResources();
		
		StringBuilder builder = new StringBuilder();
		// Everything below runs inside one try. An exception at any point stops appending, and the
		// text built so far is returned without the footer.
		try {
			
			// A null quote throws here and is caught, so the method then returns an empty string.
			TickerTuple tickerTuple = realTimeQuote.tuple;
			if (tickerTuple != null) {
				// 添加股票名称
				String exchangeCode = tickerTuple.exchangeCode ;
				// Header in the form symbol name exchange: symbol ABC, name Abc Corp and code EX
				// give "ABC Abc Corp EX". A null field prints as null.
				builder.append(tickerTuple.symbol + " " + tickerTuple.name + " " + exchangeCode).append("\n");
			}
			if (realTimeQuote != null) {
				// With a null tuple the header is skipped, this call throws and is caught, and the
				// result is empty. The type checks run in the order index, stock, fund, currency,
				// futures, so a tuple matching several takes the first. One matching none gets
				// only the header and the footer.
				if(tickerTuple.isIndex()){//指数
					String tradeTimeString = formatTradeTime(realTimeQuote);
					// 添加最新价
					builder.append(resources.getString(R.string.latest_price) + ": " + realTimeQuote.formatClose() + " (" + tradeTimeString + ")").append("\n");
					// 添加涨跌
					appendUpDown(resources, builder, realTimeQuote);
					
					// Both arms append the same nine lines in the same order: open, previous
					// close, high, low, volume, deal amount, vibrate ratio, and the 52-week high
					// and low. The exchange test therefore does not change index output.
					if (!tickerTuple.isSHAOrSHE() && !tickerTuple.isHKG()) {
						// 添加开盘
						builder.append(resources.getString(R.string.stock_open) + ": " + realTimeQuote.formatOpen()).append("\n");
						// 添加昨收
						builder.append(resources.getString(R.string.stock_header_pre_close) + ": " + getPreClose(realTimeQuote)).append("\n");
						// 添加最高
						builder.append(resources.getString(R.string.stock_max) + ": " + realTimeQuote.formatHigh()).append("\n");
						// 添加最低
						builder.append(resources.getString(R.string.stock_min) + ": " + realTimeQuote.formatLow()).append("\n");
						// 添加总手
						builder.append(resources.getString(R.string.stock_volume) + ": " + realTimeQuote.formatVolume()).append("\n");
						// 添加成交额
						builder.append(resources.getString(R.string.stock_deal_amount) + ": " + realTimeQuote.formatDealAmount()).append("\n");
						//添加震动
						builder.append(resources.getString(R.string.stock_vibrate) + ": " + realTimeQuote.formatVibrateRatio()).append("\n");
						//添加年高
						builder.append(resources.getString(R.string.stock_year_high) + ": " + realTimeQuote.fiftyTwoWkHighText()).append("\n");
						//添加年低
						builder.append(resources.getString(R.string.stock_year_low) + ": " + realTimeQuote.fiftyTwoWkLowText()).append("\n");
					} else {
						builder.append(resources.getString(R.string.stock_open) + ": " + realTimeQuote.formatOpen()).append("\n");
						// 添加昨收
						builder.append(resources.getString(R.string.stock_header_pre_close) + ": " + getPreClose(realTimeQuote)).append("\n");
						// 添加最高
						builder.append(resources.getString(R.string.stock_max) + ": " + realTimeQuote.formatHigh()).append("\n");
						// 添加最低
						builder.append(resources.getString(R.string.stock_min) + ": " + realTimeQuote.formatLow()).append("\n");
						// 添加总手
						builder.append(resources.getString(R.string.stock_volume) + ": " + realTimeQuote.formatVolume()).append("\n");
						// 添加成交额
						builder.append(resources.getString(R.string.stock_deal_amount) + ": " + realTimeQuote.formatDealAmount()).append("\n");
						//添加震动
						builder.append(resources.getString(R.string.stock_vibrate) + ": " + realTimeQuote.formatVibrateRatio()).append("\n");
						//添加年高
						builder.append(resources.getString(R.string.stock_year_high) + ": " + realTimeQuote.fiftyTwoWkHighText()).append("\n");
						//添加年低
						builder.append(resources.getString(R.string.stock_year_low) + ": " + realTimeQuote.fiftyTwoWkLowText()).append("\n");
					}
				}
				else if(tickerTuple.isStock()){//股票
					String tradeTimeString = formatTradeTime(realTimeQuote);
					// 添加最新价
					builder.append(resources.getString(R.string.latest_price) + ": " + realTimeQuote.formatClose() + " (" + tradeTimeString + ")").append("\n");
					//添加涨跌
					appendUpDown(resources, builder, realTimeQuote);
					
					// SHA/SHE stocks get fifteen fields, including limit up and down, turnover
					// rate, vibrate ratio and formatNegMarketValue, but no 52-week range. Other
					// stocks get twelve, with the 52-week high and low and none of those four.
					if (tickerTuple.isSHAOrSHE()) {
						// 添加开盘
						builder.append(resources.getString(R.string.stock_open) + ": " + realTimeQuote.formatOpen()).append("\n");
						// 添加昨收
						builder.append(resources.getString(R.string.stock_header_pre_close) + ": " + getPreClose(realTimeQuote)).append("\n");
						// 添加最高
						builder.append(resources.getString(R.string.stock_max) + ": " + realTimeQuote.formatHigh()).append("\n");
						// 添加最低
						builder.append(resources.getString(R.string.stock_min) + ": " + realTimeQuote.formatLow()).append("\n");
						// 添加总手
						builder.append(resources.getString(R.string.stock_volume) + ": " + realTimeQuote.formatVolume()).append("\n");
						// 添加成交额
						builder.append(resources.getString(R.string.stock_deal_amount) + ": " + realTimeQuote.formatDealAmount()).append("\n");
						//添加涨停
						builder.append(resources.getString(R.string.stock_up_limit) + ": " + realTimeQuote.formatLimitUp()).append("\n");
						//添加跌停
						builder.append(resources.getString(R.string.stock_low_limit) + ": " + realTimeQuote.formatLimitDown()).append("\n");
						//添加换手率
						builder.append(resources.getString(R.string.stock_turnover) + ": " + realTimeQuote.formatTurnoverRate()).append("\n");
						//添加震动
						builder.append(resources.getString(R.string.stock_vibrate) + ": " + realTimeQuote.formatVibrateRatio()).append("\n");
						//添加市盈
						builder.append(resources.getString(R.string.stock_pe) + ": " + realTimeQuote.peText()).append("\n");
						//添加流通股数
						builder.append(resources.getString(R.string.stock_cs) + ": " + realTimeQuote.formatNegMarketValue()).append("\n");
						//添加市值
						builder.append(resources.getString(R.string.stock_market_value) + ": " + realTimeQuote.formatMarketValue()).append("\n");
						//添加股息
						builder.append(resources.getString(R.string.stock_div_yield) + ": " + realTimeQuote.formatDividendYield()).append("\n");
						//添加每股收益
						builder.append(resources.getString(R.string.stock_eps) + ": " + realTimeQuote.epsText()).append("\n");
					} else {
						builder.append(resources.getString(R.string.stock_open) + ": " + realTimeQuote.formatOpen()).append("\n");
						// 添加昨收
						builder.append(resources.getString(R.string.stock_header_pre_close) + ": " + getPreClose(realTimeQuote)).append("\n");
						// 添加最高
						builder.append(resources.getString(R.string.stock_max) + ": " + realTimeQuote.formatHigh()).append("\n");
						// 添加最低
						builder.append(resources.getString(R.string.stock_min) + ": " + realTimeQuote.formatLow()).append("\n");
						// 添加总手
						builder.append(resources.getString(R.string.stock_volume) + ": " + realTimeQuote.formatVolume()).append("\n");
						// 添加成交额
						builder.append(resources.getString(R.string.stock_deal_amount) + ": " + realTimeQuote.formatDealAmount()).append("\n");
						//添加市值
						builder.append(resources.getString(R.string.stock_market_value) + ": " + realTimeQuote.formatMarketValue()).append("\n");
						//添加市盈
						builder.append(resources.getString(R.string.stock_pe) + ": " + realTimeQuote.peText()).append("\n");
						//添加年高
						builder.append(resources.getString(R.string.stock_year_high) + ": " + realTimeQuote.fiftyTwoWkHighText()).append("\n");
						//添加年低
						builder.append(resources.getString(R.string.stock_year_low) + ": " + realTimeQuote.fiftyTwoWkLowText()).append("\n");
						//添加股息
						builder.append(resources.getString(R.string.stock_div_yield) + ": " + realTimeQuote.formatDividendYield()).append("\n");
						//添加每股收益
						builder.append(resources.getString(R.string.stock_eps) + ": " + realTimeQuote.epsText()).append("\n");
					
					}
				}
				//基金
				else if(tickerTuple.isFund()){
                    // ETF funds get a price block like other traded instruments. Every other fund
                    // takes the else arm below.
                    if(tickerTuple.isFundETF()){
                        String tradeTimeString = formatTradeTime(realTimeQuote);
                        // 添加最新价
						builder.append(resources.getString(R.string.latest_price) + ": " + realTimeQuote.formatClose() + " (" + tradeTimeString + ")").append("\n");
						//添加涨跌
						appendUpDown(resources, builder, realTimeQuote);
		
						// On SHA/SHE the ETF block has seven fields, with the vibrate ratio and no
						// 52-week range. Elsewhere it has nine: it adds a stock_avg_volume_2 line
						// fixed at "-" and the 52-week high and low, and drops the vibrate ratio.
						// Neither arm prints the previous close.
						if (tickerTuple.isSHAOrSHE()) {
							// 添加开盘
							builder.append(resources.getString(R.string.stock_open) + ": " + realTimeQuote.formatOpen()).append("\n");
							// 添加最高
							builder.append(resources.getString(R.string.stock_max) + ": " + realTimeQuote.formatHigh()).append("\n");
							// 添加最低
							builder.append(resources.getString(R.string.stock_min) + ": " + realTimeQuote.formatLow()).append("\n");
							// 添加总手
							builder.append(resources.getString(R.string.stock_volume) + ": " + realTimeQuote.formatVolume()).append("\n");
							// 添加成交额
							builder.append(resources.getString(R.string.stock_deal_amount) + ": " + realTimeQuote.formatDealAmount()).append("\n");
							//添加震动
							builder.append(resources.getString(R.string.stock_vibrate) + ": " + realTimeQuote.formatVibrateRatio()).append("\n");
							//添加市值
							builder.append(resources.getString(R.string.stock_market_value) + ": " + realTimeQuote.formatMarketValue()).append("\n");
						}
						else{
							builder.append(resources.getString(R.string.stock_open) + ": " + realTimeQuote.formatOpen()).append("\n");
							// 添加最高
							builder.append(resources.getString(R.string.stock_max) + ": " + realTimeQuote.formatHigh()).append("\n");
							// 添加最低
							builder.append(resources.getString(R.string.stock_min) + ": " + realTimeQuote.formatLow()).append("\n");
							// 添加总手
							builder.append(resources.getString(R.string.stock_volume) + ": " + realTimeQuote.formatVolume()).append("\n");
							//添加日均量
							builder.append(resources.getString(R.string.stock_avg_volume_2) + ": " + "-").append("\n");
							// 添加成交额
							builder.append(resources.getString(R.string.stock_deal_amount) + ": " + realTimeQuote.formatDealAmount()).append("\n");
							//添加年高
							builder.append(resources.getString(R.string.stock_year_high) + ": " + realTimeQuote.fiftyTwoWkHighText()).append("\n");
							//添加年低
							builder.append(resources.getString(R.string.stock_year_low) + ": " + realTimeQuote.fiftyTwoWkLowText()).append("\n");
							//添加市值
							builder.append(resources.getString(R.string.stock_market_value) + ": " + realTimeQuote.formatMarketValue()).append("\n");
						}
                    }
                    else{//非ETF基金
						// Non-ETF funds have no exchange split. After the price and change lines,
						// the four fund label lines always carry "-".
						String tradeTimeString = formatTradeTime(realTimeQuote);
						// 添加最新价
						builder.append(resources.getString(R.string.latest_price) + ": " + realTimeQuote.formatClose() + " (" + tradeTimeString + ")").append("\n");
						//添加涨跌
						appendUpDown(resources, builder, realTimeQuote);
						//添加基金类型
						builder.append(resources.getString(R.string.label_fund_type) + ": " + "-").append("\n");
						//添加近3月涨跌
						builder.append(resources.getString(R.string.label_threemoth_up) + ": " + "-").append("\n");
						//添加累计净值
						builder.append(resources.getString(R.string.label_umulative_net) + ": " + "-").append("\n");
						//添加申购费率
						builder.append(resources.getString(R.string.label_buy_rates) + ": " + "-").append("\n");
						
                    }
                }
                //外汇
                else if(tickerTuple.isCurrency()){
                    // Currencies print open, previous close, high and low, then a stock_pricenum
                    // line filled from formatVolume. Six week, month and year low/high lines
                    // follow, all fixed at "-".
                    String tradeTimeString = formatTradeTime(realTimeQuote);
                    // 添加最新价
					builder.append(resources.getString(R.string.latest_price) + ": " + realTimeQuote.formatClose() + " (" + tradeTimeString + ")").append("\n");
					//添加涨跌
					appendUpDown(resources, builder, realTimeQuote);
					// 添加开盘
					builder.append(resources.getString(R.string.stock_open) + ": " + realTimeQuote.formatOpen()).append("\n");
					// 添加昨收
					builder.append(resources.getString(R.string.stock_header_pre_close) + ": " + getPreClose(realTimeQuote)).append("\n");
					// 添加最高
					builder.append(resources.getString(R.string.stock_max) + ": " + realTimeQuote.formatHigh()).append("\n");
					// 添加最低
					builder.append(resources.getString(R.string.stock_min) + ": " + realTimeQuote.formatLow()).append("\n");
					//添加点数
					builder.append(resources.getString(R.string.stock_pricenum) + ": " + realTimeQuote.formatVolume()).append("\n");
					
					//添加周低
					builder.append(resources.getString(R.string.label_week_low) + ": " + "-").append("\n");
					//添加周高
					builder.append(resources.getString(R.string.label_week_high) + ": " + "-").append("\n");
					//添加月低
					builder.append(resources.getString(R.string.label_month_low) + ": " + "-").append("\n");
					//添加月高
					builder.append(resources.getString(R.string.label_month_high) + ": " + "-").append("\n");
					//添加年低
					builder.append(resources.getString(R.string.label_year_low) + ": " + "-").append("\n");
					//添加年高
					builder.append(resources.getString(R.string.label_year_high) + ": " + "-").append("\n");
                    
                }
                //期货
                else if(tickerTuple.isFutures()){
					// Futures follow the usual price fields with volume, vibrate ratio, limit up
					// and down, the average price, and then the positions count and its daily
					// increment. They have no 52-week range.
					String tradeTimeString = formatTradeTime(realTimeQuote);
					// 添加最新价
					builder.append(resources.getString(R.string.latest_price) + ": " + realTimeQuote.formatClose() + " (" + tradeTimeString + ")").append("\n");
					// 添加涨跌
					appendUpDown(resources, builder, realTimeQuote);
					// 添加开盘
					builder.append(resources.getString(R.string.stock_open) + ": " + realTimeQuote.formatOpen()).append("\n");
					// 添加昨收
					builder.append(resources.getString(R.string.stock_header_pre_close) + ": " + getPreClose(realTimeQuote)).append("\n");
					// 添加最高
					builder.append(resources.getString(R.string.stock_max) + ": " + realTimeQuote.formatHigh()).append("\n");
					// 添加最低
					builder.append(resources.getString(R.string.stock_min) + ": " + realTimeQuote.formatLow()).append("\n");
					// 添加成交量
					builder.append(resources.getString(R.string.stock_volume) + ": " + realTimeQuote.formatVolume()).append("\n");
					//添加震动
					builder.append(resources.getString(R.string.stock_vibrate) + ": " + realTimeQuote.formatVibrateRatio()).append("\n");
					//添加涨停
					builder.append(resources.getString(R.string.stock_up_limit) + ": " + realTimeQuote.formatLimitUp()).append("\n");
					//添加跌停
					builder.append(resources.getString(R.string.stock_low_limit) + ": " + realTimeQuote.formatLimitDown()).append("\n");
					//添加均价
					builder.append(resources.getString(R.string.label_avg_price) + ": " + realTimeQuote.formatAvg()).append("\n");
					
					// 添加持仓量
					builder.append(resources.getString(R.string.label_positions) + ": " + realTimeQuote.formatPositionsNum()).append("\n");
					// 添加日增
					builder.append(resources.getString(R.string.label_dayadd) + ": " + realTimeQuote.formatPositionsIncr()).append("\n");
                }
			}

			// The blank line and footer follow every type branch, including when none matched.
			builder.append("\n");
			// 添加结尾
			builder.append(resources.getString(R.string.share_end));
			
		} catch (Exception e) {
			// Failures are only printed; the caller still receives the partial text.
			e.printStackTrace();
		}
		return builder.toString();
	}
	
	private static String formatTradeTime(RealTimeQuote realTimeQuote) {
		// Falls back to "-" when the quote or its tradeTime is null; otherwise uses the shared
		// dateTimeFormat.
		return (realTimeQuote != null && realTimeQuote.tradeTime != null) ? dateTimeFormat.format(realTimeQuote.tradeTime) : "-";
	}

	private static String getPreClose(RealTimeQuote realTimeQuote) {
		// Every branch reads the previous close through this single call, so changing the source
		// here changes it everywhere.
		return realTimeQuote.formatPreClose();
	}

	/**
	 *  涨跌(涨跌幅)
	 */
	private static void appendUpDown(Resources resources, StringBuilder builder, RealTimeQuote realTimeQuote) {
		// Produces one line, label(label): change(ratio), ending with a newline.
		builder.append(resources.getString(R.string.updown_price)+"("+resources.getString(R.string.updown_ratio)+"): ");
		// A change string that NumberUtils.isFloat accepts goes through
		// NumberFormatter.formatWithSign. Any other string is appended unchanged.
		builder.append(NumberUtils.isFloat(realTimeQuote.formatChange()) ? NumberFormatter.formatWithSign(realTimeQuote.formatChange()) : realTimeQuote.formatChange());
		builder.append("(");
		builder.append(realTimeQuote.formatChangeRatio());
		builder.append(")");
		builder.append("\n");
	}



}
