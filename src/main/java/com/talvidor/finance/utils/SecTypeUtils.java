package com.talvidor.finance.utils;

import android.util.SparseIntArray;

import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;

/**
 * Display names of the fund security-type codes that the quote server sends.
 */
public class SecTypeUtils {
    private static final SparseIntArray NAME_IDS = new SparseIntArray();

    static {
        NAME_IDS.put(1, R.string.sec_type_1);
        NAME_IDS.put(2, R.string.sec_type_2);
        NAME_IDS.put(3, R.string.sec_type_3);
        NAME_IDS.put(4, R.string.sec_type_4);
        NAME_IDS.put(11, R.string.sec_type_11);
        NAME_IDS.put(12, R.string.sec_type_12);
        NAME_IDS.put(21, R.string.sec_type_21);
        NAME_IDS.put(22, R.string.sec_type_22);
        NAME_IDS.put(31, R.string.sec_type_31);
        NAME_IDS.put(32, R.string.sec_type_32);
        NAME_IDS.put(33, R.string.sec_type_33);
        NAME_IDS.put(34, R.string.sec_type_34);
        NAME_IDS.put(35, R.string.sec_type_35);
        NAME_IDS.put(36, R.string.sec_type_36);
        NAME_IDS.put(37, R.string.sec_type_37);
        NAME_IDS.put(38, R.string.sec_type_38);
    }

    /** The name of one code, or null for a code without a name. */
    public static String getSecTypeName(int secType) {
        int resId = NAME_IDS.get(secType);
        return resId == 0 ? null : SystemUtils.getContext().getString(resId);
    }

    /**
     * The names of all known codes joined by spaces, e.g. {1, 11} gives "<name1> <name11>";
     * unknown codes are left out, and no known code at all gives "-".
     */
    public static String getSecTypeName(int[] secTypes) {
        StringBuilder sb = new StringBuilder();
        if (secTypes != null) {
            for (int secType : secTypes) {
                String name = getSecTypeName(secType);
                if (name != null) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(name);
                }
            }
        }
        return sb.length() == 0 ? "-" : sb.toString();
    }
}
