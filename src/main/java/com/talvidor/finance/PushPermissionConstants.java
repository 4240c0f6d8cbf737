/*
 * Holds the app-scoped push permission names as string constants in a nested Permissions class.
 */
package com.talvidor.finance;

public final class PushPermissionConstants {

    public static final class Permissions {
        /**
         * Receive push message.
         */
        public static final String JPUSH_MESSAGE_PERMISSION =
                "com.talvidor.finance.permission.JPUSH_MESSAGE";
        /**
         * The second permission name, under the same package prefix.
         */
        public static final String C2D_MESSAGE_PERMISSION =
                "com.talvidor.finance.permission.C2D_MESSAGE";
    }
}
