/*
 * Shows or hides the banner held by a lazily created singleton, and keeps retrying until that
 * banner reports a successful load with a view attached. init stores the BannerActivity. ShowAd
 * and HideAd check that it is ready and then either forward the call or reschedule themselves on
 * the shared Timer, so calls made before init or before loading keep retrying.
 */
package org.cocos2dx.javascript.applovin.Banners;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class BanActivity {
    private static final String TAG = "IntersActivity";
    private static BanActivity mInstance;
    private BannerActivity banner;
    /**
     * One Timer thread runs every retry, so a retried ShowAd or HideAd reaches the banner on that
     * thread, not on the caller's thread.
     */
    Timer timer = new Timer();
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            ShowAd(500);
        }
    };
    TimerTask timerTask2 = new TimerTask() {
        @Override
        public void run() {
            HideAd(500);
        }
    };

    public static BanActivity getInstance() {
        if (mInstance == null) {
            mInstance = new BanActivity();
        }
        return mInstance;
    }

    public void init(BannerActivity banner) {
        Log.d(TAG, "******-->1BannerActivity       init: " + banner);
        this.banner = banner;
    }

    /**
     * The first check is immediate. time only sets the delay before the first retry, each later
     * retry waits 500 ms, and there is no limit on attempts. For example, ShowAd(1000) before
     * loading checks at 0, 1000, 1500 and 2000 ms, and so on.
     */
    public static void ShowAd(int time) {
        Log.d(TAG, "******-->Banner-->1BannerActivity   ShowAd: 1");
        if (getInstance().banner != null && getInstance().banner.successLoad && getInstance().banner.adView != null) {
            Log.d(TAG, "1BannerActivity       ShowAd: 3" + getInstance().banner.adView);
            getInstance().banner.ShowAd();
        } else {
            // Banner not ready yet: retry later
            mInstance.timerTask = new TimerTask() {
                @Override
                public void run() {
                    ShowAd(500);

                }
            };
            mInstance.timer.schedule(mInstance.timerTask, time);
        }
    }

    /**
     * Mirrors ShowAd with the same readiness test and retry timing, but forwards to HideAd.
     */
    public static void HideAd(int time) {
        Log.d(TAG, "******Banner-->1BannerActivity       HideAd: 1");
        if (getInstance().banner != null && getInstance().banner.successLoad && getInstance().banner.adView != null) {
            Log.d(TAG, "1BannerActivity       HideAd: 3" + getInstance().banner.adView);
            getInstance().banner.HideAd();
        } else {
            // Banner not ready yet: retry later
            mInstance.timerTask2 = new TimerTask() {
                @Override
                public void run() {
                    HideAd(500);

                }
            };
            mInstance.timer.schedule(mInstance.timerTask2, time);

        }
    }

}
