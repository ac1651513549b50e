/*
 * Runs HTTP GET and form POST requests with HttpURLConnection, one new thread per request, and
 * reports back on the main thread. get with params appends the encoded pairs to the URL, and post
 * sends them as the body. The worker turns the body or an IOException into a single main-thread
 * runnable. That runnable calls deliver, then onFailure if anything failed, then always onFinish.
 */
package com.alrivia.ls.rst.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * Sends a request on its own thread and calls the callback back on the main thread.
 */
public class HttpClient {

    /**
     * Used for both connecting and reading, so a stalled server reaches onFailure as an
     * IOException after 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    public void get(String url, ResponseCallback callback) {
        send(url, null, callback);
    }

    public void get(String url, RequestParams params, ResponseCallback callback) {
        // For example, "a/b?x=1" with y=2 becomes "a/b?x=1&y=2", while "a/b" becomes "a/b?y=2".
        send(url + (url.contains("?") ? "&" : "?") + params.encode(), null, callback);
    }

    public void post(String url, RequestParams params, ResponseCallback callback) {
        send(url, params.encode(), callback);
    }

    private void send(final String url, final String form, final ResponseCallback callback) {
        // Created on the calling thread but bound to the main looper, so callbacks run on the main
        // thread whichever thread called get or post.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Throwable error = null;
                try {
                    body = fetch(url, form);
                } catch (IOException e) {
                    error = e;
                }
                // Copied into final locals because the inner Runnable can capture only effectively
                // final variables.
                final String response = body;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Throwable cause = failure;
                        if (cause == null) {
                            try {
                                // A JSONException thrown while turning the body into the
                                // subclass's type is reported through onFailure, like a network
                                // error.
                                callback.deliver(response);
                            } catch (JSONException e) {
                                cause = e;
                            }
                        }
                        if (cause != null) {
                            callback.onFailure(cause);
                        }
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }

    private static String fetch(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // A null form means GET; any form, even an empty one, switches to POST with the
            // URL-encoded body.
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            // Status 400 and above becomes an IOException before the body is read, so an error
            // page never reaches onSuccess.
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
