/*
 * A lazily created singleton that holds an AppOpenedActivity so that a static call can show its
 * app open ad. getInstance and then init must have run before ShowOpenAd, because it reads both
 * the instance and its open field.
 */
package org.cocos2dx.javascript.applovin.AppOpen;

import android.util.Log;

public class AppOpenActivity {
    private static AppOpenActivity mInstance = null;
    private static final String TAG = "AppOpenActivity";
    private AppOpenedActivity open;

    public static void ShowOpenAd() {
        // A null ad means createAppOenAd has not yet run on the held object.
        if (mInstance.open.appOpenAd == null) {
            return;
        }
        Log.d(TAG, "******AppOpen-->AppOpenActivity hot open ShowAd: " + 1);
        if (mInstance.open.appOpenAd.isReady()) {
            mInstance.open.appOpenAd.showAd();
        } else {
            mInstance.open.appOpenAd.loadAd();
        }
    }

    public static AppOpenActivity getInstance() {
        if (mInstance == null) {
            mInstance = new AppOpenActivity();
        }
        return mInstance;
    }

    public void init(AppOpenedActivity op) {
        Log.d(TAG, "******AppOpen-->AppOpenedActivity  init: " + op);
        this.open = op;
    }
}
