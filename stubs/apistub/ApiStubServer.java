/*
 * Routes live in one shared map keyed by path with a leading slash. On its first call, start
 * registers every area before the socket opens, and later calls only read the port again. Each
 * request goes to the route for its exact path, with a 404 when there is none and a 500 when the
 * route throws. Query values arrive URL-decoded: a bare key maps to an empty string, and a
 * repeated key keeps its last value.
 */
package apistub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's calendar API server (the real one can't be had here). A JDK HTTP server on
 * localhost that computes each answer from the request. Each area registers its paths through
 * {@link #route}; {@link #start} brings them all up and points the app at the server through the
 * one setting, the system property {@value #BASE_URL_PROPERTY}.
 */
public class ApiStubServer {
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /** One endpoint: query parameters and request body in, response body out. */
    public interface Route {
        Response handle(Map<String, String> query, byte[] body) throws Exception;
    }

    public static class Response {
        final int status;
        final String contentType;
        final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static void route(String path, Route route) {
        ROUTES.put(path.startsWith("/") ? path : "/" + path, route);
    }

    /** Starts the server once on a free localhost port and returns its base URL (ending in "/"). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            registerAll();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                try {
                    Route route = ROUTES.get(exchange.getRequestURI().getPath());
                    Response response = route == null
                            ? new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8))
                            : route.handle(parseQuery(exchange.getRequestURI().getRawQuery()), readAll(exchange.getRequestBody()));
                    exchange.getResponseHeaders().set("Content-Type", response.contentType);
                    // A HEAD answer names the length of the body it leaves out (download clients ask for it).
                    boolean head = "HEAD".equals(exchange.getRequestMethod());
                    if (head) {
                        exchange.getResponseHeaders().set("Content-Length", String.valueOf(response.body.length));
                    }
                    exchange.sendResponseHeaders(response.status, head || response.body.length == 0 ? -1 : response.body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        if (!head) {
                            out.write(response.body);
                        }
                    }
                } catch (Exception e) {
                    exchange.sendResponseHeaders(500, -1);
                } finally {
                    exchange.close();
                }
            });
            server.start();
        }
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Each area's endpoints. */
    private static void registerAll() {
        StartRoutes.register();
        UpgradeRoutes.register();
        AdsRoutes.register();
        FestivalRoutes.register();
        HuangliRoutes.register();
        CalendarRoutes.register();
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
    }
}
