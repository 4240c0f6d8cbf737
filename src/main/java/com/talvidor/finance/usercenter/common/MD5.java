/*
 * Computes a lowercase hexadecimal MD5 digest of text. The public md5 wraps the string in a
 * one-element list. The private overload feeds each non-null part's UTF-8 bytes into a single
 * digest, and toHexString renders the 16 result bytes as 32 characters. A missing MD5 provider
 * surfaces as an IllegalStateException.
 */
package com.talvidor.finance.usercenter.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;

public class MD5 {
    public static String md5(String content) {
        return md5(Arrays.asList(new String[]{content}));
    }

    private static String md5(Collection<String> parts) {
        MessageDigest messageDigest = getMessageDigest("MD5");
        for (String part : parts) {
            // Null parts are skipped, so md5(null) digests empty input rather than throwing.
            if (part != null) {
                try {
                    messageDigest.update(part.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    unsupportedEncodingException.printStackTrace();
                }
            }
        }
        return toHexString(messageDigest.digest());
    }

    private static MessageDigest getMessageDigest(String algorithm) {
        try {
            // The algorithm name is upper-cased before lookup, so "md5" resolves the same as
            // "MD5".
            return MessageDigest.getInstance(algorithm.toUpperCase());
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new IllegalStateException("MD5 provider not exist!");
        }
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        int i = 0;
        while (i < bytes.length) {
            // Masking with 255 turns the signed byte into 0..255; for example, byte -1 becomes 255
            // and prints as "ff".
            int unsignedByte = bytes[i] & 255;
            // Integer.toHexString gives a single digit below 16, so this pad keeps two characters
            // per byte: 10 becomes "0a", not "a".
            if (unsignedByte < 16) {
                stringBuilder.append('0');
            }
            stringBuilder.append(Integer.toHexString(unsignedByte));
            i += 1;
        }
        return stringBuilder.toString();
    }

    public static void main(String[] args) {
        int i = 0;
        // Prints ten sample inputs, 0lds12345 through 9lds12345, each followed by its digest and a
        // separator line.
        while (i < 10) {
            String content = i + "lds" + "12345";
            System.out.println(content);
            String md5Content = md5(content);
            System.out.println(md5Content);
            System.out.println("------------");
            i++;
        }
    }
}
