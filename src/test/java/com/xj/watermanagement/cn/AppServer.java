package com.xj.watermanagement.cn;

import java.io.IOException;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Plays the app's server at the configured addresses (port 8088): a reply per path, requests kept. */
public class AppServer {
    private final MockWebServer server = new MockWebServer();
    /**
     * Concurrent collections because the dispatcher runs on server threads while the test thread
     * reads and writes them.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public AppServer() throws IOException {
        this(8088);
    }

    private AppServer(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // The query is cut off, so "/home/x?a=1" is matched as "/home/x".
                String path = request.getPath().replaceAll("\\?.*", "");
                // Map order is not fixed, so when two keys both suffix-match a path either reply
                // may be chosen.
                for (Map.Entry<String, String> reply : replies.entrySet()) {
                    if (path.endsWith(reply.getKey())) {
                        return new MockResponse().setBody(reply.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Binds only loopback; start fails if the port is already taken.
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** Plays a fixed https host (update file 8101, bank gateway 443) with the build's certificate. */
    public static AppServer https(int port) throws Exception {
        AppServer https = new AppServer(port);
        // Keystore path and password come from system properties; if either is unset this throws a
        // NullPointerException.
        char[] pass = System.getProperty("standin.storepass").toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new java.io.File(System.getProperty("standin.keystore")), pass), pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        // false: requests are served directly, not through a CONNECT tunnel.
        https.server.useHttps(context.getSocketFactory(), false);
        return https;
    }

    /** Answers requests whose path ends with the given one. */
    public AppServer reply(String path, String json) {
        replies.put(path, json);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The form or query of the last request to the path, decoded. */
    public String last(String path) {
        // Walks backwards so the most recent matching request wins.
        for (int i = requests.size() - 1; i >= 0; i--) {
            RecordedRequest request = requests.get(i);
            if (request.getPath().replaceAll("\\?.*", "").endsWith(path)) {
                String query = request.getRequestUrl().query();
                // clone reads a copy, leaving the recorded body readable again.
                String body = request.getBody().clone().readUtf8();
                try {
                    // The query wins; only a request without one falls back to its body, e.g.
                    // "a=1&b=x%20y" decodes to "a=1&b=x y".
                    return java.net.URLDecoder.decode(query != null ? query : body, "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return null;
    }
}
