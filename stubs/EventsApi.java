// Stand-in for the game's events API server (service.example), which can't be had here; not
// compiled into the app. Run: java stubs/EventsApi.java PORT
// On 127.0.0.1:PORT it answers each POST under /api/ with 200 and prints its path and body on one
// line.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class EventsApi {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if ("POST".equals(exchange.getRequestMethod())) {
                System.out.println("POST " + exchange.getRequestURI().getPath() + " " + body);
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("events API stand-in listening on http://127.0.0.1:" + port + "/api/");
    }
}
