/*
 * Single-method callback for an asynchronous yes/no result, used by UpdateChecker.
 */
package com.minelor.util;

public interface BooleanCallback {
    void onResult(boolean result);
}
