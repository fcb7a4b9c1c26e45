// Stand-in for the Cocos engine's JavaScript bridge (the engine is not rebuilt here): each script
// that the game's Java side hands to the engine is written to the Android log.
package org.cocos2dx.lib;

import android.util.Log;

public final class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    private Cocos2dxJavascriptJavaBridge() {
    }

    public static void evalString(String value) {
        Log.i(TAG, "evalString: " + value);
    }
}
