/*
 * Builds the push connection's client id from a random UUID and turns text into a lower-case hex
 * MD5 digest; both are stateless static helpers with no required call order.
 */
package com.talvidor.finance.common;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Ids and digests for the push connection: a client id for this installation and the hex digest
 * its password is derived from.
 */
public class PushCredentials {
    /** MQTT 3.1 brokers accept client ids of at most 23 characters. */
    private static final int CLIENT_ID_LENGTH = 23;

    /**
     * A new random client id, "tv" followed by hex digits, 23 characters long; the caller keeps
     * it so that later connections reuse it.
     */
    public static String generateClientId() {
        String hex = UUID.randomUUID().toString().replace("-", "");
        // A dash-free UUID is 32 hex digits, so "tv" plus it is 34 characters; cutting to 23 keeps
        // "tv" and the first 21 digits.
        return ("tv" + hex).substring(0, CLIENT_ID_LENGTH);
    }

    /**
     * The MD5 digest of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String hash(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 0xff keeps a negative byte such as -1 from sign-extending, so it prints
            // as "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
