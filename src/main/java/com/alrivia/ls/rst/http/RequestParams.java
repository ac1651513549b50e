/*
 * Collects key-value pairs in insertion order and encodes them as UTF-8 form text joined by "&",
 * with a null value sent as empty.
 */
package com.alrivia.ls.rst.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, sent URL-encoded: in the query string of a GET, as the form body of a POST.
 */
public class RequestParams {

    /**
     * A LinkedHashMap keeps the order of first insertion; putting an existing key replaces its
     * value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair but the first, so a=1 then b=2 gives
                // "a=1&b=2", and no params give "".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e); // every Java platform has UTF-8
        }
        return sb.toString();
    }
}
