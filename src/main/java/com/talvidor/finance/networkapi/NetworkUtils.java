/*
 * Turns a server error code into user-facing text by matching it against the NetworkConstants
 * codes, picking the matching string resource and resolving it through the application context
 * from AppSession. The two-argument getMessage does the work. The one-argument form passes an
 * empty backup, so unrecognized codes then yield the generic unknown-error string. A
 * caller-supplied backup message wins only when the code is not recognized and the backup is
 * non-empty; a recognized code always produces the resource text.
 */
package com.talvidor.finance.networkapi;

import android.text.TextUtils;

import com.talvidor.finance.callback.AppSession;

public class NetworkUtils {

    /**
     * This is the same as passing an empty backup. With no usable fallback, any code that is not
     * in the chain, including null, resolves to the error_unknown text.
     */
    public static String getMessage(String error) {
        return getMessage(error, "");
    }

    /**
     * The method walks a chain of equals tests that picks a resource id, then decides between that
     * resource and the backup. backupMessage may be null, which TextUtils.isEmpty treats the same
     * as empty, so a null backup behaves like no backup at all.
     */
    public static String getMessage(String error, String backupMessage) {
        // The id stays at error_unknown unless a branch below matches. The final check uses this
        // default as the only record of whether any code was recognized.
        int stringId = R.string.error_unknown;
        // Calling equals on the constant rather than on error means a null error returns false for
        // every test instead of throwing. The constant values are all distinct, so at most one
        // branch can match and the branch order does not change the result.
        if (NetworkConstants.ERROR_CODE_ACCOUNT_REGISTERED.equals(error)) {
            stringId = R.string.error_code_account_registered;
        } else if (NetworkConstants.ERROR_CODE_ACCOUNT_UNREGISTERED.equals(error)) {
            stringId = R.string.error_code_account_unregistered;
        } else if (NetworkConstants.ERROR_CODE_PHONE_UNREGISTERED.equals(error)) {
            stringId = R.string.error_code_phone_unregistered;
        } else if (NetworkConstants.ERROR_CODE_EMAIL_UNREGISTERED.equals(error)) {
            stringId = R.string.error_code_email_unregistered;
        } else if (NetworkConstants.ERROR_CODE_PWD_ILLEGAL.equals(error)) {
            stringId = R.string.error_code_pwd_illegal;
        } else if (NetworkConstants.ERROR_CODE_EMAIL_ILLEGAL.equals(error)) {
            stringId = R.string.error_code_email_illegal;
        } else if (NetworkConstants.ERROR_CODE_PHONE_ILLEGAL.equals(error)) {
            stringId = R.string.error_code_phone_illegal;
        } else if (NetworkConstants.ERROR_CODE_NICK_NAME_ILLEGAL.equals(error)) {
            stringId = R.string.error_code_nick_name_illegal;
        } else if (NetworkConstants.ERROR_CODE_OLD_PWD_EQUALS_NEW_PWD.equals(error)) {
            stringId = R.string.error_code_old_pwd_equals_new_pwd;
        } else if (NetworkConstants.ERROR_CODE_PWD_ERROR.equals(error)) {
            stringId = R.string.error_code_pwd_error;
        } else if (NetworkConstants.ERROR_CODE_NICK_NAME_REPEAT.equals(error)) {
            stringId = R.string.error_code_nick_name_repeat;
        } else if (NetworkConstants.ERROR_CODE_PHONE_IS_EXISTED.equals(error)) {
            stringId = R.string.error_code_phone_is_existed;
        } else if (NetworkConstants.ERROR_CODE_EMAIL_IS_EXISTED.equals(error)) {
            stringId = R.string.error_code_email_is_existed;
        } else if (NetworkConstants.ERROR_CODE_ACCOUNT_CAN_NOT_UNBIND.equals(error)) {
            stringId = R.string.error_code_account_can_not_unbind;
        } else if (NetworkConstants.ERROR_CODE_USER_STATUS_LOCKED.equals(error)) {
            stringId = R.string.error_code_user_status_locked;
        } else if (NetworkConstants.ERROR_CODE_USER_DATA_ERROR.equals(error)) {
            stringId = R.string.error_code_user_data_error;
        } else if (NetworkConstants.ERROR_CODE_ACCOUNT_PWD_MISMATCH.equals(error)) {
            stringId = R.string.error_code_account_pwd_mismatch;
        } else if (NetworkConstants.ERROR_CODE_AVATAR_UPLOAD_ERROR.equals(error)) {
            stringId = R.string.error_code_avatar_upload_error;
        } else if (NetworkConstants.ERROR_CODE_USER_PWD_NULL.equals(error)) {
            stringId = R.string.error_code_user_pwd_null;
        } else if (NetworkConstants.ERROR_CODE_ACCOUNT_LOCKED.equals(error)) {
            stringId = R.string.error_code_account_locked;
        } else if (NetworkConstants.ERROR_CODE_VERIFICATION_CODE_REENTER.equals(error)) {
            stringId = R.string.error_code_verification_code_reenter;
        } else if (NetworkConstants.ERROR_CODE_VERIFICATION_CODE_FORMAT_ERROR.equals(error)) {
            stringId = R.string.error_code_verification_code_format_error;
        } else if (NetworkConstants.ERROR_CODE_VERIFICODE_SEND_RESEND.equals(error)) {
            stringId = R.string.error_code_verificode_send_resend;
        } else if (NetworkConstants.ERROR_CODE_SEND_CODE_TOO_FREQUENT.equals(error)) {
            stringId = R.string.error_code_send_code_too_frequent;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_NAME_EXISTED.equals(error)) {
            stringId = R.string.error_code_portfolio_name_existed;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_COMMISSION_AND_RATIO_NULL.equals(error)) {
            stringId = R.string.error_code_portfolio_commission_and_ratio_null;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_AT_LEAST_ONE_PORTFOLIO.equals(error)) {
            stringId = R.string.error_code_portfolio_at_least_one_portfolio;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_TRADING_TYPE_ILLEGAL.equals(error)) {
            stringId = R.string.error_code_portfolio_trading_type_illegal;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_CAN_NOT_SELL_WITHOUT_HOLDINGS.equals(error)) {
            stringId = R.string.error_code_portfolio_can_not_sell_without_holdings;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_HOLDINGS_TOO_LESS_TO_SELL.equals(error)) {
            stringId = R.string.error_code_portfolio_holdings_too_less_to_sell;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_INDEX_CAN_NOT_TRADE.equals(error)) {
            stringId = R.string.error_code_portfolio_index_can_not_trade;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_TICKER_NOT_EXIST.equals(error)) {
            stringId = R.string.error_code_portfolio_ticker_not_exist;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_TICKER_TRADING_NOT_EXIST.equals(error)) {
            stringId = R.string.error_code_portfolio_ticker_trading_not_exist;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_USER_PORTFOLIO_NOT_EXIST.equals(error)) {
            stringId = R.string.error_code_portfolio_user_portfolio_not_exist;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_TRADE_DATE_ERROR.equals(error)) {
            stringId = R.string.error_code_portfolio_trade_date_error;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_TRADE_IS_NOT_TRADING_DAY.equals(error)) {
            stringId = R.string.error_code_portfolio_trade_is_not_trading_day;
        } else if (NetworkConstants.ERROR_CODE_PORTFOLIO_TRADE_NOT_SUPPORT_TICKERTYPE.equals(error)) {
            stringId = R.string.error_code_portfolio_trade_not_support_tickerType;
        } else if (NetworkConstants.ERROR_CODE_WARNING_MODE_ERROR.equals(error)) {
            stringId = R.string.error_code_warning_mode_error;
        } else if (NetworkConstants.ERROR_CODE_WARNING_FREQUENCY_ERROR.equals(error)) {
            stringId = R.string.error_code_warning_frequency_error;
        } else if (NetworkConstants.ERROR_CODE_WARNING_RULE_NULL.equals(error)) {
            stringId = R.string.error_code_warning_rule_null;
        } else if (NetworkConstants.ERROR_CODE_WARNING_DOWN_RATIO_GE_ZERO.equals(error)) {
            stringId = R.string.error_code_warning_down_ratio_ge_zero;
        } else if (NetworkConstants.ERROR_CODE_WARNING_UP_RATIO_LT_ZERO.equals(error)) {
            stringId = R.string.error_code_warning_up_ratio_lt_zero;
        } else if (NetworkConstants.ERROR_CODE_WARNING_PRICE_DOWN_LT_ZERO.equals(error)){
            stringId = R.string.error_code_warning_price_down_lt_zero;
        } else if (NetworkConstants.ERROR_CODE_WARNING_PRICE_UP_LT_ZERO.equals(error)){
            stringId = R.string.error_code_warning_price_up_lt_zero;
        } else if (NetworkConstants.ERROR_CODE_WARNING_DOWN_PRICE_GTE_UP_PRICE.equals(error)){
            stringId = R.string.error_code_warning_down_price_gte_up_price;
        } else if (NetworkConstants.ERROR_CODE_ACCOUNT_HAS_BEEN_BINDED.equals(error)) {
            stringId = R.string.error_code_account_has_been_binded;
        } else if (NetworkConstants.ERROR_CODE_ACCOUNT_INFO_INCOMPLETE.equals(error)) {
            stringId = R.string.error_code_account_info_incomplete;
        } else if (NetworkConstants.ERROR_CODE_THIRD_AUTHENTICATION_ERROR.equals(error)) {
            stringId = R.string.error_code_third_authentication_error;
        } else if (NetworkConstants.ERROR_CODE_USER_BINDED_OTHER_ACCOUNT.equals(error)) {
            stringId = R.string.error_code_user_binded_other_account;
        } else if (NetworkConstants.ERROR_CODE_MEMO_CONTENT_NULL.equals(error)) {
            stringId = R.string.error_code_memo_content_null;
        } else if (NetworkConstants.ERROR_CODE_MEMO_CONTENT_OVER_LIMIT.equals(error)) {
            stringId = R.string.error_code_memo_content_over_limit;
        } else if (NetworkConstants.ERROR_CODE_TARGET_NOT_EXIST.equals(error)) {
            stringId = R.string.error_code_target_not_exist;
        } else if (NetworkConstants.ERROR_CODE_VERIFICATION_SEND_RESEND.equals(error)){
            stringId = R.string.error_code_verificode_send_resend;
        }
        // Example: getMessage("pwd.error", "Server busy") returns the pwd_error resource text,
        // while getMessage("new.code", "Server busy") returns "Server busy".
        // getMessage("new.code", "") and getMessage("new.code", null) both return the
        // error_unknown text.
        if (stringId != R.string.error_unknown || TextUtils.isEmpty(backupMessage)) {
            // getString resolves the id through the app context's resources, so the text follows
            // that context's current locale. This relies on AppSession.getAppContext() returning a
            // context whenever getMessage is called.
            return AppSession.getAppContext().getString(stringId);
        } else {
            // This line is reached only for an unrecognized code with a non-empty backup, which is
            // returned as given without any resource lookup.
            return backupMessage;
        }
    }
}
