/* Stand-in for xUtils 2's HttpException: an HTTP request failed (IO error or status >= 300). */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
