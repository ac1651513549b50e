/*
 * deliver is package-private, so only classes in this package can implement how a body becomes an
 * onSuccess call.
 */
package com.alrivia.ls.rst.http;

import org.json.JSONException;

/**
 * What HttpClient calls on the main thread: onSuccess or onFailure, then onFinish.
 */
public abstract class ResponseCallback {

    public abstract void onFailure(Throwable error);

    public void onFinish() {
    }

    /** Hands the response body to the subclass's onSuccess; throws when the body is not of its kind. */
    abstract void deliver(String body) throws JSONException;
}
