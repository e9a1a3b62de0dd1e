/*
 * Extends the async-http text handler so that subclasses receive a parsed Response instead of raw
 * text. The TypeToken keeps T at runtime so Gson can fill the generic payload. Malformed or empty
 * bodies go to onFailure, so subclasses handle both outcomes.
 */
package com.obvario.quanwu.https;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.model.bean.Response;

import cz.msebera.android.httpclient.Header;

/**
 * Parses an app.php reply into Response&lt;T&gt;; a reply that is not that JSON goes to onFailure.
 */
public abstract class onOKJsonHttpResponseHandler<T> extends TextHttpResponseHandler {
    private final TypeToken<Response<T>> typeToken;

    public onOKJsonHttpResponseHandler(TypeToken<Response<T>> typeToken) {
        this.typeToken = typeToken;
    }

    public abstract void onSuccess(int statusCode, Response<T> response);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Response<T> response;
        try {
            // JsonSyntaxException extends JsonParseException, so malformed text lands in the
            // catch.
            response = new Gson().fromJson(responseString, typeToken.getType());
        } catch (JsonParseException e) {
            onFailure(statusCode, headers, responseString, e);
            return;
        }
        // Gson returns null for an empty body instead of throwing, so that case is routed to
        // onFailure here.
        if (response == null) {
            onFailure(statusCode, headers, responseString, new JsonParseException("empty reply"));
            return;
        }
        onSuccess(statusCode, response);
    }
}
