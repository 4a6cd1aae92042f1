/*
 * Assorted string helpers: blank checks, phone format, asset reading, URL encoding and random
 * strings.
 */
package com.norretia.cutout.util;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import okio.BufferedSource;
import okio.Okio;

public class StringUtil {

    public static boolean isEmpty(String s) {
        // Whitespace-only strings count as empty, just like null.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isPhoneNumberValid(String phone) {
        // matches requires the whole string to fit: exactly 11 digits starting with 1.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * The text of an asset file, or "" when it can't be read.
     */
    public static String initAssets(Context context, String fileName) {
        // try-with-resources closes the stream. A missing asset makes open throw IOException,
        // which yields "".
        try (BufferedSource in = Okio.buffer(Okio.source(context.getAssets().open(fileName)))) {
            return in.readString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static String encode(String s) {
        try {
            // Uses form encoding: spaces become "+" and non-ASCII characters become %XX escapes of
            // their UTF-8 bytes.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String getRandomStringNum(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn from the 36 lowercase letters and digits; a length of 0 or
            // less gives "".
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
