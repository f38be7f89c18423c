// Stand-in for the next-ad server that AdsMainHandler.loadNextAd asks, which can't be had here. A
// test or the example starts it on 127.0.0.1 on a free port and points AdsPrefManager's server
// address at url(). It reads the JSON that Utils.prepareRemote builds and answers 200 with the first
// listed ad, in AdId's own field names, or 404 when no ad is listed.
package nextadserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class NextAdServer implements HttpHandler {
    private final HttpServer server;

    public NextAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/nextad";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 400;
        String answer = "";
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONArray ads = new JSONObject(body).getJSONArray("ads");
            status = 404;
            if (ads.length() > 0) {
                JSONObject ad = ads.getJSONObject(0);
                JSONObject adId = new JSONObject();
                adId.put("adChannelId", ad.getInt("channel_id"));
                adId.put("adTypeId", ad.getInt("type_id"));
                adId.put("ChannelName", ad.getString("name"));
                status = 200;
                answer = adId.toString();
            }
        } catch (Exception e) {
            answer = String.valueOf(e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
