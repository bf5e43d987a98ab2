/*
 * Helpers shared by the request classes: query encoding, MD5 hashing, the user agent, one cookie
 * store for the whole process, and text formatting for display and input.
 */
package com.minelor.util;

import android.os.Build;
import android.util.Base64;

import java.net.CookieManager;
import java.net.CookieStore;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 请求参数的编码与显示格式。
 * info 参数（encode）：文本的 UTF-8 字节，key 非空时逐字节与 key 的 UTF-8 字节循环异或，
 * 再做 URL 安全、不换行、不补 "=" 的 Base64（RFC 4648 第 5 节）。解码：Base64 解码后与同一 key 再异或。
 * 代码里 key 都是 ""，所以 info 就是 "phone|userKey|..." 的 UTF-8 文本的 base64url。
 * 密码（encodePassword）：密码 UTF-8 字节的 MD5，32 位小写十六进制，与 hash 相同。
 */
public class ParamEncoder {
    static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Created once when the class loads and returned by getCookieStore, so every caller shares the
     * same store.
     */
    static final CookieStore cookieStore = new CookieManager().getCookieStore();

    public static String encode(String text, String key) {
        byte[] data = text.getBytes(UTF8);
        byte[] k = key.getBytes(UTF8);
        // The k.length > 0 test skips the XOR for an empty key, which also avoids computing i % 0.
        for (int i = 0; k.length > 0 && i < data.length; i++) {
            data[i] ^= k[i % k.length];
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static String encodePassword(String password) {
        return hash(password);
    }

    public static String hash(String text) {
        return hash(text.getBytes(UTF8));
    }

    public static String hash(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Masking with 0xff makes each byte format as two hex digits from 00 to ff; the 16
                // digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 请求的 User-Agent */
    public static String getUserAgent() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") huaping";
    }

    public static CookieStore getCookieStore() {
        return cookieStore;
    }

    /** 金额、数量：最多两位小数，去掉末尾的 0 */
    public static String formatPrice(double value) {
        // 12.50 becomes "12.5" and 3.0 becomes "3".
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** 显示用：保留首尾字符，中间换成 * */
    public static String mask(String text) {
        // "a" stays "a". "ab" gives "a*", because a 2-character text keeps no last character.
        // "abc" gives "a*c".
        if (text.length() < 2) return text;
        StringBuilder sb = new StringBuilder(text.substring(0, 1));
        for (int i = 1; i < text.length() - 1; i++) sb.append('*');
        return sb.append(text.length() > 2 ? text.charAt(text.length() - 1) : '*').toString();
    }

    /** 姓名输入：只留文字、间隔号和 * */
    public static String sanitize(String text) {
        // \p{L} keeps letters of any script, including Chinese characters; digits, spaces and
        // punctuation other than · and * are removed.
        return text.replaceAll("[^\\p{L}·*]", "");
    }

    public static String extractDigits(String text) {
        // \D strips everything except the digits 0–9, so "a1-b2 3" becomes "123".
        return text.replaceAll("\\D", "");
    }
}
