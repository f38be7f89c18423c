/*
 * Sends asynchronous POST requests (form fields, JSON, raw bytes, or form fields with a cookie)
 * through one shared AsyncHttpClient. Each public method builds an entity or RequestParams. It
 * then wraps the caller's AsyncHttpResponseHandlerWrap in a library handler that converts Header
 * arrays to HeaderWrap arrays before forwarding them. Settings applied to the shared client, such
 * as the timeout and the user agent, stay in effect for later requests.
 */
package com.brinotia.base.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AsyncHttpUtil {
    /**
     * Only headpost sends this value, as the Cookie header, and it is read when each such request
     * is built.
     */
    public static String cookie;

    /**
     * One client is shared by every call, so setTimeout and setUserAgent changes carry over to all
     * later requests.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, HashMap<String, String> params, final AsyncHttpResponseHandlerWrap callback) {
        // Any Throwable, including one from a null map in getRequestParams, is printed and
        // swallowed, and the callback is then not invoked.
        try {
            AsyncHttpResponseHandler handler = getAsyncHttpResponseHandler(callback);
            postParams(url, getRequestParams(params), handler);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 此处没加try-catch请注意使用
     */
    public static void postJSON(Context context, String url, JSONObject params, final AsyncHttpResponseHandlerWrap callback) {
        ByteArrayEntity entity = null;
        // If UTF-8 encoding fails, entity stays null and the post below is still made.
        try {
            entity = new ByteArrayEntity(params.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AsyncHttpResponseHandler handler = getAsyncHttpResponseHandler(callback);
        client.post(context, url, entity, "application/json", handler);
    }

    public static void postByteArr(Context context, String url, byte[] params, final AsyncHttpResponseHandlerWrap callback) {
        try {
            ByteArrayEntity entity = new ByteArrayEntity(params);
            entity.setContentType(new BasicHeader("Content-Type", "application/text"));
            AsyncHttpResponseHandler handler = getAsyncHttpResponseHandler(callback);
            client.post(context, url, entity, "application/text", handler);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static void postParams(String url, RequestParams params, AsyncHttpResponseHandler callback) {
        // The 8000 ms timeout and the user agent are set on the shared client, so they also affect
        // later postJSON, postByteArr and headpost requests.
        client.setTimeout(8000);
        client.setUserAgent("offer_Wall");
        client.post(url, params, callback);
    }

    public static void headpost(Context context, String url, HashMap<String, String> params, final AsyncHttpResponseHandlerWrap callback) {
        try {
            AsyncHttpResponseHandler handler = getAsyncHttpResponseHandler(callback);
            headpostParams(context, url, getRequestParams(params), handler);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static void headpostParams(Context context, String url, RequestParams params, AsyncHttpResponseHandler callback) {
        client.setTimeout(8000);
        Header[] headerArr = new Header[1];
        headerArr[0] = new BasicHeader("Cookie", cookie);
        client.post(context, url, headerArr, params, "application/x-www-form-urlencoded", callback);
    }

    private static RequestParams getRequestParams(HashMap<String, String> params) {
        RequestParams requestParams = new RequestParams();
        // Copies each map entry into form parameters; a null map throws here.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.add(entry.getKey(), entry.getValue());
        }
        return requestParams;
    }

    private static AsyncHttpResponseHandler getAsyncHttpResponseHandler(final AsyncHttpResponseHandlerWrap callback) {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Each library Header is wrapped one-to-one, keeping its order.
                HeaderWrap[] headerArr = new HeaderWrap[headers.length];
                for (int i = 0; i < headers.length; i ++) {
                    headerArr[i] = new HeaderWrap(headers[i]);
                }
                callback.onSuccess(statusCode, headerArr, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // When headers is null, the callback receives null rather than an empty array.
                HeaderWrap[] headerArr = null;
                if (headers != null) {
                    headerArr = new HeaderWrap[headers.length];
                    for (int i = 0; i < headers.length; i ++) {
                        headerArr[i] = new HeaderWrap(headers[i]);
                    }
                }
                callback.onFailure(statusCode, headerArr, errorResponse, e);
            }
        };
    }
}
