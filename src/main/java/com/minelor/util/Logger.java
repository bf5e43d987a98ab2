/*
 * Thin wrappers over android.util.Log at verbose, debug and info level. Prefixing "" turns a null
 * message into the text "null".
 */
package com.minelor.util;

import android.util.Log;

/**
 * 日志，标签 "huaping"
 */
public class Logger {
    static final String TAG = "huaping";

    public static void log(String msg) {
        Log.v(TAG, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void info(String msg) {
        Log.i(TAG, "" + msg);
    }
}
