// Stand-in for the Juhe data SDK: really requests the API URL with the parameters (on a background
// thread, through HttpURLConnection with the default proxy selection, so the JVM's http.proxyHost
// applies) and hands status code and body to the callback on the main thread.
package com.thinkland.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JuheData {
    public static void executeWithAPI(Context context, int apiId, final String url, final String method,
            final Parameters params, final DataCallBack callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                int code = 0;
                String body = null;
                Throwable error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(
                            url + (params.query.length() == 0 ? "" : "?" + params.query)).openConnection();
                    conn.setRequestMethod(method.toUpperCase());
                    code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    body = out.toString("UTF-8");
                    conn.disconnect();
                    if (code != HttpURLConnection.HTTP_OK) error = new IOException("HTTP " + code);
                } catch (IOException e) {
                    error = e;
                }
                final int status = code;
                final String result = body;
                final Throwable failure = error;
                main.post(new Runnable() {
                    public void run() {
                        if (failure == null) callback.onSuccess(status, result);
                        else callback.onFailure(status, result, failure);
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }
}
