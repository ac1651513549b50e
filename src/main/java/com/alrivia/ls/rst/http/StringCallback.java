/*
 * Passes the raw body straight to onSuccess, so it never takes the JSON failure path.
 */
package com.alrivia.ls.rst.http;

/**
 * Receives the response body as it is.
 */
public abstract class StringCallback extends ResponseCallback {

    public abstract void onSuccess(String response);

    @Override
    final void deliver(String body) {
        onSuccess(body);
    }
}
