package org.cocos2dx.javascript;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The events API for a test: on 127.0.0.1, it keeps "path body" of each POST and answers 200.
 * start() points HttpRequestTool at it.
 */
final class EventsServer {
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    EventsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                requests.add(exchange.getRequestURI().getPath() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
    }

    EventsServer start() {
        server.start();
        HttpRequestTool.urlStart = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        return this;
    }

    void stop() {
        server.stop(0);
    }

    /**
     * Whether at least `times` requests hold every text given, waiting up to five seconds for them.
     */
    boolean await(int times, String... texts) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            int found = 0;
            for (String request : requests) {
                boolean all = true;
                for (String text : texts) {
                    all &= request.contains(text);
                }
                found += all ? 1 : 0;
            }
            if (found >= times) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
