/*
 * Holds the error-code strings that NetworkUtils.getMessage compares by exact, case-sensitive
 * equality to choose a localized message. Each of the 53 constants here has exactly one matching
 * branch there. The values must match the response codes character for character, or the lookup
 * falls back to the unknown-error text or to a caller's backup message. Adding a code means adding
 * the constant, a branch in getMessage and a string resource.
 */
package com.talvidor.finance.networkapi;

public class NetworkConstants {

    public static final String ERROR_CODE_NICK_NAME_ILLEGAL = "nick.name.illegal";

    public static final String ERROR_CODE_NICK_NAME_REPEAT = "nick.name.repeat";

    public static final String ERROR_CODE_PWD_ILLEGAL = "pwd.illegal";

    public static final String ERROR_CODE_VERIFICATION_CODE_REENTER = "verification.code.reenter";

    public static final String ERROR_CODE_VERIFICATION_CODE_FORMAT_ERROR = "verification.code.format.error";

    /**
     * Two resend codes exist: this verification.code.resend and the separate
     * verificode.send.resend. getMessage maps both to the same error_code_verificode_send_resend
     * text.
     */
    public static final String ERROR_CODE_VERIFICATION_SEND_RESEND = "verification.code.resend";

    public static final String ERROR_CODE_PWD_ERROR = "pwd.error";

    /**
     * Registration codes come in a generic account form plus phone- and email-specific forms, and
     * each maps to its own message.
     */
    public static final String ERROR_CODE_ACCOUNT_UNREGISTERED = "account.unregistered";

    public static final String ERROR_CODE_ACCOUNT_REGISTERED = "account.registered";

    public static final String ERROR_CODE_PHONE_UNREGISTERED = "phone.unregistered";

    public static final String ERROR_CODE_EMAIL_UNREGISTERED = "email.unregistered";

    public static final String ERROR_CODE_EMAIL_ILLEGAL = "email.illegal";

    public static final String ERROR_CODE_PHONE_IS_EXISTED = "phone.is.existed";

    public static final String ERROR_CODE_EMAIL_IS_EXISTED = "email.is.existed";

    public static final String ERROR_CODE_ACCOUNT_CAN_NOT_UNBIND = "account.can.not.unbind";

    /**
     * user.status.locked and account.locked (below) are distinct strings with separate messages,
     * so matching one does not match the other.
     */
    public static final String ERROR_CODE_USER_STATUS_LOCKED = "user.status.locked";

    public static final String ERROR_CODE_USER_DATA_ERROR = "user.data.error";

    public static final String ERROR_CODE_ACCOUNT_PWD_MISMATCH = "account.pwd.mismatch";

    public static final String ERROR_CODE_AVATAR_UPLOAD_ERROR = "avatar.upload.error";

    public static final String ERROR_CODE_USER_PWD_NULL = "user.pwd.null";

    public static final String ERROR_CODE_OLD_PWD_EQUALS_NEW_PWD = "old.pwd.equals.new.pwd";

    public static final String ERROR_CODE_ACCOUNT_LOCKED = "account.locked";

    public static final String ERROR_CODE_PHONE_ILLEGAL = "phone.illegal";

    /**
     * This rate-limit code for verification sends is distinct from both resend codes and has its
     * own message.
     */
    public static final String ERROR_CODE_SEND_CODE_TOO_FREQUENT = "send.code.too.frequent";

    public static final String ERROR_CODE_VERIFICODE_SEND_RESEND = "verificode.send.resend";

    /**
     * Portfolio trading codes form the largest group, thirteen constants, and all of them are
     * prefixed with portfolio.
     */
    public static final String ERROR_CODE_PORTFOLIO_NAME_EXISTED = "portfolio.name.existed";

    public static final String ERROR_CODE_PORTFOLIO_COMMISSION_AND_RATIO_NULL = "portfolio.commission.and.ratio.null";

    public static final String ERROR_CODE_PORTFOLIO_AT_LEAST_ONE_PORTFOLIO = "portfolio.at.least.one.portfolio";

    public static final String ERROR_CODE_PORTFOLIO_TRADING_TYPE_ILLEGAL = "portfolio.trading.type.illegal";

    public static final String ERROR_CODE_PORTFOLIO_CAN_NOT_SELL_WITHOUT_HOLDINGS = "portfolio.can.not.sell.without.holdings";

    public static final String ERROR_CODE_PORTFOLIO_HOLDINGS_TOO_LESS_TO_SELL = "portfolio.holdings.too.less.to.sell";

    public static final String ERROR_CODE_PORTFOLIO_INDEX_CAN_NOT_TRADE = "portfolio.index.can.not.trade";

    public static final String ERROR_CODE_PORTFOLIO_TICKER_NOT_EXIST = "portfolio.ticker.not.exist";

    public static final String ERROR_CODE_PORTFOLIO_TICKER_TRADING_NOT_EXIST = "portfolio.ticker.trading.not.exist";

    public static final String ERROR_CODE_PORTFOLIO_USER_PORTFOLIO_NOT_EXIST = "portfolio.user.portfolio.not.exist";

    public static final String ERROR_CODE_PORTFOLIO_TRADE_DATE_ERROR = "portfolio.trade.date.error";

    public static final String ERROR_CODE_PORTFOLIO_TRADE_IS_NOT_TRADING_DAY = "portfolio.trade.is.not.trading.day";

    /**
     * Unlike the others, this value ends in camel-case tickerType. Because matching is
     * case-sensitive, it must keep that exact spelling.
     */
    public static final String ERROR_CODE_PORTFOLIO_TRADE_NOT_SUPPORT_TICKERTYPE = "portfolio.trade.not.support.tickerType";

    /**
     * Price-alert codes cover mode, frequency and a missing rule. They are followed by threshold
     * codes whose suffixes ge, lt and gte name comparisons.
     */
    public static final String ERROR_CODE_WARNING_MODE_ERROR = "warning.mode.error";

    public static final String ERROR_CODE_WARNING_FREQUENCY_ERROR = "warning.frequency.error";

    public static final String ERROR_CODE_WARNING_RULE_NULL = "warning.rule.null";

    public static final String ERROR_CODE_WARNING_DOWN_RATIO_GE_ZERO = "warning.down.ratio.ge.zero";

    public static final String ERROR_CODE_WARNING_UP_RATIO_LT_ZERO = "warning.up.ratio.lt.zero";

    public static final String ERROR_CODE_WARNING_PRICE_DOWN_LT_ZERO = "warning.price.down.lt.zero";

    public static final String ERROR_CODE_WARNING_PRICE_UP_LT_ZERO = "warning.price.up.lt.zero";

    public static final String ERROR_CODE_WARNING_DOWN_PRICE_GTE_UP_PRICE = "warning.down.price.gte.up.price";

    /**
     * Third-party binding codes cover authentication failure, an already bound account, incomplete
     * info and a user bound to another account.
     */
    public static final String ERROR_CODE_THIRD_AUTHENTICATION_ERROR = "third.authentication.error";

    public static final String ERROR_CODE_ACCOUNT_HAS_BEEN_BINDED = "account.has.been.binded";

    public static final String ERROR_CODE_ACCOUNT_INFO_INCOMPLETE = "account.info.incomplete";

    public static final String ERROR_CODE_USER_BINDED_OTHER_ACCOUNT = "user.binded.other.account";

    /**
     * Memo codes cover empty content and content over the limit.
     */
    public static final String ERROR_CODE_MEMO_CONTENT_NULL = "memo.content.null";

    public static final String ERROR_CODE_MEMO_CONTENT_OVER_LIMIT = "memo.content.over.limit";

    public static final String ERROR_CODE_TARGET_NOT_EXIST = "target.not.exist";
}
