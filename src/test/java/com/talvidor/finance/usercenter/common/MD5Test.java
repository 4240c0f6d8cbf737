/*
 * Pins MD5.md5 to one known digest, so upper-case hex, a dropped leading zero or a wrong length
 * all fail the test.
 */
package com.talvidor.finance.usercenter.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The server only accepts the password as the lower-case hex MD5 of the salted text, each byte as
 * two digits.
 */
public class MD5Test {
    @Test
    public void md5IsLowerCaseHexWithLeadingZeros() {
        // The digest of "a" starts with the byte 0x0c, which must keep its leading zero.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5.md5("a"));
    }
}
