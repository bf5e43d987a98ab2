// Stand-in for the Juhe data SDK: the parameters of a request, kept as a URL-encoded query.
package com.thinkland.sdk.android;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Parameters {
    final StringBuilder query = new StringBuilder();

    public void add(String key, String value) {
        try {
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }
}
