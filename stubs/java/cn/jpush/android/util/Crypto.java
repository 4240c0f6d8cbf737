// Stand-in for the JPush SDK's response cipher (the SDK can't be had): AES/CBC with the key also
// as IV, over base64 text.
package cn.jpush.android.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    public static String decrypt(String base64, String key) throws Exception {
        byte[] keyBytes = key.getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), "UTF-8");
    }

    public static String encrypt(String text, String key) throws Exception {
        byte[] keyBytes = key.getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
