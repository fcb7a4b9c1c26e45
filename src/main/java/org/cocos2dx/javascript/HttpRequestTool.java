/*
 * Sends JSON bodies by HTTP POST to paths under the static urlStart prefix without making the
 * caller wait on the network. Each call starts its own new thread. The outcome reaches the caller
 * only as log lines.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequestTool {
    private static final String TAG = "HttpRequestTool";
    public static Context context = null;
    /**
     * Joined to path by plain concatenation, with no separator added between them.
     */
    public static String urlStart = "https://service.example/api/";

    /**
     * POSTs data as JSON to urlStart + path on a thread of its own; a failure is only logged.
     */
    public static void sendPost(final String path, final String data) throws Exception {
        // The URL is built on the caller's thread, so changing urlStart later does not affect a
        // request that has already started.
        final String url = urlStart + path;
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // The body is encoded as UTF-8 regardless of the platform default.
                    // Try-with-resources closes the stream before the status is read.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(data.getBytes(StandardCharsets.UTF_8));
                    }
                    // This waits for the server's status. Only 200 counts as success, so 201 or
                    // 204 is also logged as a warning.
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code != HttpURLConnection.HTTP_OK) {
                        Log.w(TAG, "POST " + url + " answered " + code);
                    }
                } catch (IOException e) {
                    Log.w(TAG, "POST " + url + " failed: " + e);
                }
            }
        }.start();
    }
}
