/*
 * Checks an 18-character ID number rule by rule. It throws an Exception whose message names the
 * first rule broken, and returns normally when every rule passes.
 */
package com.minelor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 18 位居民身份证号校验（GB 11643）：长度、数字、出生日期、第 18 位校验码
 */
public class IdCardValidator {
    static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    static final String CHECK_CODES = "10X98765432";

    /** 不合格时抛出带原因的异常 */
    public static void validate(String id) throws Exception {
        if (id.length() != 18) {
            throw new Exception("身份证号码应为18位");
        }
        if (!id.substring(0, 17).matches("\\d{17}")) {
            throw new Exception("身份证号码前17位应为数字");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            // Characters 7 to 14 hold the birth date. Non-lenient parsing rejects dates such as
            // 19900230, and the range check allows 1900-01-01 up to now. The range exception is
            // not a ParseException, so it passes straight out.
            Date birthday = format.parse(id.substring(6, 14));
            if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
                throw new Exception("身份证号码中的出生日期无效");
            }
        } catch (ParseException e) {
            throw new Exception("身份证号码中的出生日期无效");
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits modulo 11 indexes CHECK_CODES. For example, a
        // remainder of 2 requires 'X' as the last character, and a remainder of 0 requires '1'.
        if (id.charAt(17) != CHECK_CODES.charAt(sum % 11)) {
            throw new Exception("身份证号码校验位不正确");
        }
    }
}
