/*
 * Builds a string by picking each character independently from 62 letters and digits with
 * SecureRandom. A length of 0 gives an empty string, and a negative length makes the StringBuilder
 * constructor throw NegativeArraySizeException.
 */
package yedemo;

import java.security.SecureRandom;

/**
 * Random strings.
 */
public class RandomHelper {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) returns 0 to 61, so every character in CHARS is equally likely.
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
