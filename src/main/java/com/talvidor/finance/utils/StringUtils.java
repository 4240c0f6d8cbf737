package com.talvidor.finance.utils;

import java.util.Collection;

/**
 * Null-safe emptiness and content checks for texts and lists.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * A value worth showing: not null, not blank, and not the text "null" that some server
     * fields carry for a missing value.
     */
    public static boolean isValid(String text) {
        if (text == null) {
            return false;
        }
        String trimmed = text.trim();
        return trimmed.length() > 0 && !"null".equalsIgnoreCase(trimmed);
    }

    /** True when the text parses as a decimal number, so Double.parseDouble will not throw. */
    public static boolean isNumeric(String text) {
        if (!isValid(text)) {
            return false;
        }
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
