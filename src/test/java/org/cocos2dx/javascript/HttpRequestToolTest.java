/*
 * Checks that sendPost delivers the body to urlStart plus the given path, and that a refused
 * connection is logged instead of thrown.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestToolTest {
    @Test
    public void sendPostPostsToThePathUnderUrlStart() throws Exception {
        EventsServer server = new EventsServer().start();
        try {
            // The accented text checks that the body arrives as UTF-8, which the server decodes.
            HttpRequestTool.sendPost("event", "{\"event\":\"niveau_réussi\"}");
            assertTrue(server.await(1, "/api/event {\"event\":\"niveau_réussi\"}"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aServerThatIsDownIsLogged() throws Exception {
        int port;
        // Binding to port 0 and then closing leaves a port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HttpRequestTool.urlStart = "http://127.0.0.1:" + port + "/api/";
        HttpRequestTool.sendPost("event", "{}");
        boolean logged = false;
        // The failure is logged after sendPost returns, so the test polls for up to 5 s.
        for (int i = 0; i < 100 && !logged; i++) {
            Thread.sleep(50);
            logged = ShadowLog.getLogsForTag("HttpRequestTool").stream().anyMatch(log -> log.msg.contains("failed"));
        }
        assertTrue(logged);
    }
}
