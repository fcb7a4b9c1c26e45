/*
 * Static entry points for interstitial ads, going through a lazily created singleton that holds
 * the InterstitialActivity passed to init. Each method acts only when that activity and its ad
 * exist and the ad reports ready. Otherwise nothing is shown.
 */
package org.cocos2dx.javascript.applovin.Interstitials;

import android.util.Log;

public class IntersActivity {
    private static final String TAG = "IntersActivity";
    private static IntersActivity mInstance;
    private InterstitialActivity interstitial;

    public static IntersActivity getInstance() {
        if (mInstance == null) {
            mInstance = new IntersActivity();
        }
        return mInstance;
    }

    public void init(InterstitialActivity interstitial) {
        Log.d(TAG, "******Interstitial-->init: 1111111");
        this.interstitial = interstitial;
        Log.d(TAG, "******Interstitial-->init: 222222");
    }

    /**
     * The time argument is not read here, and nothing is retried when the ad is not ready.
     */
    public static void ShowAd(int time) {
        if (getInstance().interstitial != null && getInstance().interstitial.interstitialAd!= null && getInstance().interstitial.interstitialAd.isReady()) {
            getInstance().interstitial.interstitialAd.showAd();
            Log.d(TAG, "******Interstitial-->showAd");
        }
    }
    /**
     * The name is stored after showAd is called and is emptied again by onAdHidden. If the ad is
     * not ready, the name is not stored.
     */
    public static void ShowAdWithGameName(String gameName) {
        if (getInstance().interstitial != null && getInstance().interstitial.interstitialAd!= null && getInstance().interstitial.interstitialAd.isReady()) {
            getInstance().interstitial.interstitialAd.showAd();
            getInstance().interstitial.interstitialGameName = gameName;
            Log.d(TAG, "********--->9-05 Interstitial-->ShowAd: gameName=" + gameName);
        }
    }

    /**
     * Returns readiness as the string "true" or "false", not as a boolean, using the same three
     * checks as ShowAd.
     */
    public static String IsReady(){
        if (getInstance().interstitial != null && getInstance().interstitial.interstitialAd != null && getInstance().interstitial.interstitialAd.isReady()) {
            Log.d(TAG, "******Interstitial-->isReady=yes");
            return "true";
        }
        Log.d(TAG, "******Interstitial-->isReady=no");
        return "false";
    }
}
