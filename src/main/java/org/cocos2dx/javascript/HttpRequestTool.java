package org.cocos2dx.javascript;

import android.content.Context;

public class HttpRequestTool {
    /**
     * Shared by all callers and null until assigned.
     */
    public static Context context = null;
    public static String urlStart = "https://service.example/api/";

    public static void sendPost(final String path, final String data) throws Exception {
        new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
            }
        }.start();
    }
}
