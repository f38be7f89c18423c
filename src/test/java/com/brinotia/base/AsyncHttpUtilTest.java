package com.brinotia.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brinotia.ads.RecordingListener;
import com.brinotia.base.net.AsyncHttpResponseHandlerWrap;
import com.brinotia.base.net.AsyncHttpUtil;
import com.brinotia.base.net.HeaderWrap;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Robolectric supplies the Android application context that postJSON, postByteArr and headpost
 * take.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncHttpUtilTest {
    /**
     * The server thread fills these per request. JUnit makes a new instance for each test, so all
     * of them start null.
     */
    private HttpServer server;
    private String url;
    private byte[] body;
    private String contentType;
    private String cookie;
    private String result;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so no fixed port can clash. Backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            body = exchange.getRequestBody().readAllBytes();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            cookie = exchange.getRequestHeaders().getFirst("Cookie");
            exchange.getResponseHeaders().set("X-Answer", "yes");
            byte[] answer = "done".getBytes(StandardCharsets.UTF_8);
            // Only the path /error gets 500. The length 4 of "done" is sent up front, so the body
            // is not chunked.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/error") ? 500 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Ends in "/" so that a test can append "error" to reach the 500 path.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // 0 means stop without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Folds each outcome into one string: "success <status> <body> <X-Answer>" or "failure
     * <status>".
     */
    private AsyncHttpResponseHandlerWrap callback() {
        return new AsyncHttpResponseHandlerWrap() {
            @Override
            public void onSuccess(int statusCode, HeaderWrap[] headers, byte[] response) {
                // Stays null if the header is missing, and the string then ends in "null".
                String answer = null;
                for (HeaderWrap header : headers) {
                    // Header names may arrive in another case, so they are compared ignoring case.
                    if (header.getName().equalsIgnoreCase("X-Answer")) {
                        answer = header.getValue();
                    }
                }
                result = "success " + statusCode + " " + new String(response, StandardCharsets.UTF_8) + " " + answer;
            }

            @Override
            public void onFailure(int statusCode, HeaderWrap[] headers, byte[] errorResponse, Throwable e) {
                result = "failure " + statusCode;
            }
        };
    }

    private void awaitResult(String expected) throws InterruptedException {
        // Waits until a callback has set result.
        RecordingListener.idleUntil(() -> result != null);
        assertEquals(expected, result);
    }

    private static HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        // The space tests the form encoding: it must arrive as "+", giving "game=g+1".
        params.put("game", "g 1");
        return params;
    }

    @Test
    public void postSendsFormFields() throws Exception {
        AsyncHttpUtil.post(url, params(), callback());
        awaitResult("success 200 done yes");
        assertEquals("game=g+1", new String(body, StandardCharsets.UTF_8));
    }

    @Test
    public void postJSONSendsJsonBody() throws Exception {
        JSONObject json = new JSONObject().put("cid", "c1");
        AsyncHttpUtil.postJSON(RuntimeEnvironment.getApplication(), url, json, callback());
        awaitResult("success 200 done yes");
        assertEquals(json.toString(), new String(body, StandardCharsets.UTF_8));
        assertEquals("application/json", contentType);
    }

    @Test
    public void postByteArrSendsBytes() throws Exception {
        // Zero and -1 check that the bytes arrive unchanged, not turned into text.
        byte[] bytes = {1, 2, 3, 0, -1};
        AsyncHttpUtil.postByteArr(RuntimeEnvironment.getApplication(), url, bytes, callback());
        awaitResult("success 200 done yes");
        assertArrayEquals(bytes, body);
    }

    @Test
    public void headpostSendsCookie() throws Exception {
        // cookie is a static field of AsyncHttpUtil, so it stays set after this test.
        AsyncHttpUtil.cookie = "session=42";
        AsyncHttpUtil.headpost(RuntimeEnvironment.getApplication(), url, params(), callback());
        awaitResult("success 200 done yes");
        assertEquals("session=42", cookie);
    }

    @Test
    public void errorStatusReachesOnFailure() throws Exception {
        // Gives the path "/error", the one path the server answers with 500.
        AsyncHttpUtil.post(url + "error", params(), callback());
        awaitResult("failure 500");
    }
}
