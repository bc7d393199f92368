/*
 * Both entry points run through send. send rewrites the host, opens one HttpURLConnection with
 * 5-second connect and read timeouts, and writes an optional JSON body, gzipped when the request
 * asks. It then reads the whole response into a UTF-8 string. Any exception comes back as code -1
 * with a null body instead of being thrown, so callbacks must check the code.
 */
package com.my.adpoymer.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * Sends the SDK's requests one at a time on a background thread and hands each result to the
 * request's callback on that thread. The server is read from the system property
 * {@code api.base.url} when it is set (the local stand-in server), else the SDK's own host.
 */
public class HttpClient {
    public static final String SERVER = "https://sdk.ads-service.example/";
    private static final int TIMEOUT_MS = 5000;
    private static HttpClient instance;
    /**
     * The single worker thread is what serializes requests, so one slow request delays every later
     * one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The instance is created lazily under the class lock, so concurrent first calls share one
     * instance and therefore one queue.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void execute(HttpRequest request) {
        executor.execute(() -> {
            HttpResponse response = send(request);
            if (request.callback != null) {
                request.callback.onResponse(response);
            }
        });
    }

    /** Sends the request on the calling thread. */
    public HttpResponse send(HttpRequest request) {
        String url = request.getFullUrl();
        // Only URLs under SERVER are rewritten. The base is replaced by the property's value,
        // which defaults to SERVER itself, and the rest of the path is kept.
        if (url.startsWith(SERVER)) {
            url = System.getProperty("api.base.url", SERVER) + url.substring(SERVER.length());
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // A non-null body selects POST; without one the connection keeps its default method,
            // GET.
            if (request.body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                byte[] body = request.body;
                if (request.gzip) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    // The GZIP stream must be closed before its bytes are read, because closing
                    // writes the trailer; try-with-resources does that here.
                    try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                        gz.write(body);
                    }
                    body = zipped.toByteArray();
                    conn.setRequestProperty("Content-Encoding", "gzip");
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            // Status 400 and above is read from the error stream, which may be null; in that case
            // the body becomes an empty string.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buf.write(chunk, 0, n);
                }
                in.close();
            }
            return new HttpResponse(code, buf.toString(StandardCharsets.UTF_8.name()));
        } catch (Exception e) {
            return new HttpResponse(-1, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
