/*
 * Encrypts a UTF-8 text with AES in CBC mode with PKCS5 padding and returns the cipher bytes as
 * one line of Base64, with no line breaks.
 */
package yedemo;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of short texts sent to the server, as Base64.
 */
public class CryptoHelper {

    public static String encrypt(String plain, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key and IV strings are used as their UTF-8 bytes: the key must come to 16, 24 or 32
        // bytes and the IV to 16, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
