/*
 * Watches the SMS content provider and, on each change, reads the newest inbox message. If that
 * message starts with a fixed signature, the observer sends the first six-digit run in it to the
 * given handler as a MSG_SMS_CODE message whose obj is the code string.
 */
package com.minelor.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信数据库的一个类，主要用于监听手机短信，获取手机验证码，填入输入框
 */
public class SmsObserver extends ContentObserver {
    public static int MSG_SMS_CODE = 100;
    private Context context;
    private Handler handler;

    public SmsObserver(Context context, Handler handler) {
        // The same handler receives both the observer callbacks and the code messages, so both run
        // on its thread.
        super(handler);
        this.handler = handler;
        this.context = context;
    }

    // 当监听到短信数据库发生改变时调用该方法
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Logger.debug("SMS has changed!");
        Logger.debug(uri.toString());
        // 如果是raw，直接返回，不予处理
        if (uri.toString().equals("content://sms/raw")) {
            return;
        }

        Uri inboxUri = Uri.parse("content://sms/inbox");

        // 按时间倒序查询收件箱
        Cursor c = context.getContentResolver().query(inboxUri, null, null,
                null, "date desc");
        if (c != null) {
            // 取最新的一条短信
            if (c.moveToFirst()) {
                c.getString(c.getColumnIndex("address")); // 发件人地址
                String body = c.getString(c.getColumnIndex("body"));

                // 判断此短信是否带有应用签名，如果是，则取出验证码，否则不予处理
                if (body != null && body.length() > 10
                        && "【云帆】".equals(body.substring(0, 4))) {

                    // The length check (more than 10 characters) keeps substring(0, 4) in range.
                    // The regex then takes the first six digits, so a body holding 1234567 yields
                    // 123456.
                    Pattern pattern = Pattern.compile("(\\d{6})");
                    Matcher matcher = pattern.matcher(body);
                    if (matcher.find()) {
                        String sCode = matcher.group(0);
                        Message message = handler.obtainMessage(MSG_SMS_CODE,
                                sCode);
                        message.sendToTarget();
                    }
                }
            }
            // Reached after any non-null query, whether or not a code was found.
            c.close();
        }
    }
}
