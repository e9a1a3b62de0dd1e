/*
 * Holds one shared AsyncHttpClient, set up once in a static block with default headers, a 9-second
 * timeout and an SSL socket factory. Helpers rewrite each URL with host() and send it through that
 * client. post and get add the stored token both as a header and as a request parameter, post1
 * adds neither, and postUpload builds a new client for each call. Headers added through the shared
 * client stay on it, so they also go out with later calls, including post1. ApiManger uses host()
 * for its Retrofit base URLs.
 */
package com.obvario.quanwu.https;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.obvario.quanwu.utils.SPUtils;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class HttpUtils {
    public static final String TAG = "HttpUtils";
    private static final AsyncHttpClient client;

    static {
        client = new AsyncHttpClient() {
            // Each request gets its own context over the shared one: requests running at once
            // otherwise read each other's (released) connection from it and fail.
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
                // Wrapping the shared context in a new BasicHttpContext gives each request its own
                // attribute store, while lookups still fall back to the shared parent.
                return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
            }
        };
        try {

            client.addHeader("version", Build.VERSION.RELEASE);
            client.addHeader("platform", "Android安卓");


        } catch (Exception e) {
            e.printStackTrace();
        }

        client.setTimeout(9000);//设置超时时间9秒

        // 支持https
        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        // Only the shared client gets this factory. postUpload's per-call client keeps the library
        // default.
        client.setSSLSocketFactory(sf);

    }



    /**
     * Points a URL at the server named by the system property "quanwu.server" (scheme, host and
     * port, e.g. http://127.0.0.1:8080); unset, the URL stays as written.
     */
    public static String host(String url) {
        // When the property is unset or empty, the URL is returned unchanged.
        String server = System.getProperty("quanwu.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^[a-zA-Z]+://[^/?]+", server);
    }

    public static void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        Log.d("<-------", "post请求开始:------->" + path);
        // The token is read fresh on each call, empty when absent. It is then set on the shared
        // client's headers and added to this call's params.
        String token = SPUtils.get("token", "");

        client.addHeader("Content-type", "application/x-www-form-urlencoded;charset=UTF-8");
        client.addHeader("token", token);
        params.put("token", token);

        client.post(host(path), params, handler);
    }

    /**
     * No token is added here, but Content-type and any token header set by an earlier post or get
     * call are still on the shared client.
     */
    public static void post1(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        client.addHeader("Content-type", "application/x-www-form-urlencoded;charset=UTF-8");
        client.post(host(path), params, handler);
    }

    public static void postUpload(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        // The new client has none of the shared setup: no version or platform headers, no 9-second
        // timeout, no custom SSL factory and no per-request context.
        AsyncHttpClient client = new AsyncHttpClient();
        String token = SPUtils.get("token", "");
        client.addHeader("token", token);
        params.put("token", token);
        client.post(host(path), params, handler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {

        String token = SPUtils.get("token", "");

        // This Content-type header is left on the shared client and also goes out with later post
        // and post1 calls.
        client.addHeader("Content-type", "text/html;charset=UTF-8");
        client.addHeader("token", token);
        params.put("token", token);
        client.get(host(url), params, handler);

    }
}
