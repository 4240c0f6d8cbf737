/*
 * Empty AndroidTestCase subclass holding only a log tag constant.
 */
package com.talvidor.finance.users;

import android.test.AndroidTestCase;

public class UserDataTest extends AndroidTestCase {
    private static final String TAG = "UstockTest";
}
