/* Stand-in for xUtils 2's HttpUtils: sends a request with HttpURLConnection on a background thread
 * (query parameters in the URL; body as a form, or multipart with files) and calls back on the main thread. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    private String userAgent;
    private CookieStore cookieStore;

    public void configUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Takes a java.net CookieStore, unlike xUtils, whose configCookieStore takes Apache
     * HttpClient's CookieStore.
     */
    public void configCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, new RequestParams(), callBack);
    }

    /**
     * Unlike xUtils, whose send is generic over the result type and returns an HttpHandler that
     * can cancel the request, this stub only delivers String bodies and returns nothing, so a
     * started request always runs to its end and reaches its callback.
     */
    public void send(final HttpMethod method, final String url, final RequestParams params, final RequestCallBack<String> callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(callBack::onStart);
        new Thread(() -> {
            try {
                String body = request(method, url, params);
                mainHandler.post(() -> {
                    // Progress is reported once, after the whole body has been read, with the
                    // body's char count as both total and current; xUtils reports download
                    // progress repeatedly while the body streams in.
                    callBack.onLoading(body.length(), body.length(), false);
                    callBack.onSuccess(new ResponseInfo<String>(body));
                });
            } catch (Exception e) {
                HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e.getMessage(), e);
                mainHandler.post(() -> callBack.onFailure(error, error.getMessage()));
            }
        }).start();
    }

    private String request(HttpMethod method, String url, RequestParams params) throws Exception {
        String query = form(params.queryParams);
        if (!query.isEmpty()) {
            url += (url.indexOf('?') < 0 ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&") + query;
        }
        URL u = new URL(url);
        URI uri = new URI(u.getProtocol(), u.getHost(), u.getPath(), null);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setRequestMethod(method.name());
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        if (userAgent != null) {
            conn.setRequestProperty("User-Agent", userAgent);
        }
        if (cookieStore != null && !cookieStore.get(uri).isEmpty()) {
            StringBuilder cookies = new StringBuilder();
            for (HttpCookie cookie : cookieStore.get(uri)) {
                cookies.append(cookies.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
            }
            conn.setRequestProperty("Cookie", cookies.toString());
        }
        if (method == HttpMethod.POST) {
            conn.setDoOutput(true);
            boolean multipart = false;
            for (Object[] p : params.bodyParams) {
                multipart |= p[1] instanceof File;
            }
            String boundary = "----xUtilsBoundary" + System.nanoTime();
            conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
                    : "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            if (multipart) {
                for (Object[] p : params.bodyParams) {
                    String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"";
                    if (p[1] instanceof File) {
                        File file = (File) p[1];
                        out.write((head + "; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        copy(new FileInputStream(file), out);
                        out.write("\r\n".getBytes("UTF-8"));
                    } else {
                        out.write((head + "\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + (p[1] == null ? "" : p[1]) + "\r\n").getBytes("UTF-8"));
                    }
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            } else {
                out.write(form(params.bodyParams).getBytes("UTF-8"));
            }
            out.close();
        }
        int status = conn.getResponseCode();
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            if (cookieStore != null && "Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String value : header.getValue()) {
                    for (HttpCookie cookie : HttpCookie.parse(value)) {
                        cookieStore.add(uri, cookie);
                    }
                }
            }
        }
        if (status >= 300) {
            throw new HttpException(conn.getResponseMessage(), null);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        copy(conn.getInputStream(), body);
        return body.toString("UTF-8");
    }

    private static String form(List<? extends Object[]> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Object[] p : params) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode((String) p[0], "UTF-8"))
                    .append('=').append(p[1] == null ? "" : URLEncoder.encode((String) p[1], "UTF-8"));
        }
        return form.toString();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
    }
}
