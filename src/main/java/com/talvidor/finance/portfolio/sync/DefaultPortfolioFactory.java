/*
 * Builds the starting data for a new user: a UserPortfolioList holding one portfolio with seven
 * preset tickers, three of type INDEX and four of type STOCK. createDefaultPortfolioList makes the
 * container and asks createDefaultPortfolio for the single portfolio. createDefaultPortfolio sets
 * the portfolio's fixed id, name, currency and sort order, then fills its ticker list through
 * addDefaultTickers, which builds each entry with createTicker. Each ticker is bound to the parent
 * portfolio and copies its portfolioId, so the portfolio must have its id before any ticker is
 * made.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.networkapi.beans.TickerType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DefaultPortfolioFactory {

  /**
   * Create a default set of Portfolios.
   */
  public static UserPortfolioList createDefaultPortfolioList() {
    final UserPortfolioList ret = new UserPortfolioList();
    // The list is assigned here so the default portfolio is added to a new, empty list.
    ret.portfolioList = new ArrayList<>();

    // 初始化默认自选股
    LocalPortfolio portfolio = createDefaultPortfolio(ret);
    ret.portfolioList.add(portfolio);

    return ret;
  }

  public static LocalPortfolio createDefaultPortfolio(UserPortfolioList parent) {
    // The portfolio keeps a reference to the list passed in, but it is not added to it here; the
    // caller does that.
    LocalPortfolio portfolio = new LocalPortfolio(parent);
    portfolio.tickerList = new ArrayList<>();
    portfolio.portfolioId = "574bd4695b0fd61aa7766260";
    portfolio.name = "我的自选股";
    portfolio.currencyId = 1;
    portfolio.sortOrder = 0;
    // Stamped with the time of creation, not a fixed value, so each default list gets a fresh
    // operation time.
    portfolio.operationTime = new Date();
    // This must come after portfolioId is set, because createTicker copies portfolio.portfolioId
    // into every ticker.
    addDefaultTickers(portfolio.tickerList, portfolio);
    return portfolio;
  }

  private static void addDefaultTickers(List<PortfolioTickerItem> tickers, LocalPortfolio parentPortfolio) {
    // The sort order is read from tickers.size() before the add, so it steps by 65536 per entry:
    // the first ticker gets 0, the second 65536, the third 131072 and the seventh 393216. Each
    // ticker gets its own new Date and a holdings value of "0".
    tickers.add(createTicker(parentPortfolio, "574bd4695b0fd61aa7766246", 25730, "上证综指", "000001", "SHA", "SHA", "T 1", TickerType.INDEX, new Date(), "0", tickers.size() * 65536));
    tickers.add(createTicker(parentPortfolio, "574bd4695b0fd61aa7766239", 26024, "深证成指", "399001", "SHE", "SHE", "T 1", TickerType.INDEX, new Date(), "0", tickers.size() * 65536));
    tickers.add(createTicker(parentPortfolio, "574bd4695b0fd61aa776623c", 26029, "创业板指", "399006", "SHE", "SHE", "T 1", TickerType.INDEX, new Date(), "0", tickers.size() * 65536));

    tickers.add(createTicker(parentPortfolio, "574bd4695b0fd61aa7766243", 22483, "招商银行", "600036", "SHA", "SHA", "T 1", TickerType.STOCK, new Date(), "0", tickers.size() * 65536));
    tickers.add(createTicker(parentPortfolio, "574bd4e388ab7f21d0627b50", 16715, "万科A", "000002", "SHE", "SHE", "T 1", TickerType.STOCK, new Date(), "0", tickers.size() * 65536));
    tickers.add(createTicker(parentPortfolio, "574bd4e388ab7f21d0627b5a", 18995, "中国石油股份", "00857", "HKG", "HKG", "T 1", TickerType.STOCK, new Date(), "0", tickers.size() * 65536));
    tickers.add(createTicker(parentPortfolio, "574bd4e388ab7f21d0627b5f", 30486, "阿里巴巴", "BABA", "NYSE", "NYSE", "T 1", TickerType.STOCK, new Date(), "0", tickers.size() * 65536));
  }

  private static PortfolioTickerItem createTicker(LocalPortfolio portfolio, String id, int tickerId, String name, String symbol, String localExchangeCode, String exchangeCode, String status, TickerType type, Date operationTime, String holdings, Integer sortOrder) {
    PortfolioTickerItem ticker = new PortfolioTickerItem(portfolio);
    ticker.id = id;
    // The id is copied when the ticker is made, so a later change to the portfolio's id does not
    // reach tickers built earlier.
    ticker.portfolioId = portfolio.portfolioId;
    ticker.tickerId = tickerId;
    ticker.name = name;
    ticker.symbol = symbol;
    ticker.localExchangeCode = localExchangeCode;
    ticker.exchangeCode = exchangeCode;
    ticker.status = status;
    ticker.operationTime = operationTime;
    ticker.holdings = holdings;
    ticker.sortOrder = sortOrder;
    return ticker;
  }
}
