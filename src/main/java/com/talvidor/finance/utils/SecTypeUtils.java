package com.talvidor.finance.utils;

/**
 * Display name of a fund's security type, as the ticker header shows it.
 */
public class SecTypeUtils {

    /**
     * The name of the first code, "-" for none or an unknown code; see
     * ChangeFormatter.getSecurityTypeName.
     */
    public static String getSecTypeName(int[] secTypes) {
        return ChangeFormatter.getSecurityTypeName(secTypes);
    }
}
