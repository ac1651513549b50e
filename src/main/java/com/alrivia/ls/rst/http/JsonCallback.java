/*
 * Parses the body as a JSON array before calling onSuccess; text that is malformed or not an array
 * throws JSONException, which HttpClient sends to onFailure.
 */
package com.alrivia.ls.rst.http;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Receives the response body as a JSON array; any other body is a failure.
 */
public abstract class JsonCallback extends ResponseCallback {

    public abstract void onSuccess(JSONArray response);

    @Override
    final void deliver(String body) throws JSONException {
        onSuccess(new JSONArray(body));
    }
}
