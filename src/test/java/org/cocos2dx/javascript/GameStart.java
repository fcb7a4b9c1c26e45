/*
 * A manual run rather than an assertion test: it makes the same facade calls as the game, printing
 * each with its result and streaming the Android log, against the events API that the property
 * names. Calls follow the app's lifecycle. Readiness is printed before and after the activity
 * becomes visible. Then the banner, rewarded, interstitial and app-open calls run, with the main
 * looper drained after each so its queued work takes effect.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.cocos2dx.javascript.applovin.AppOpen.AppOpenActivity;
import org.cocos2dx.javascript.applovin.Banners.BanActivity;
import org.cocos2dx.javascript.applovin.Banners.BannerActivity;
import org.cocos2dx.javascript.applovin.Interstitials.IntersActivity;
import org.cocos2dx.javascript.applovin.RewardedAds.RewardActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, its host here, launching AppActivity as Android does, then
 * makes the calls that the game's JavaScript makes and prints what they return, with the Android
 * log. Not part of the tests; run by name, as the README says:
 * mvn test -Dtest=GameStart -Devents.url=http://127.0.0.1:8080/api/
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String call, Object result) {
        // For example, print("X", true) gives ">>> X -> true"; a null result prints the call
        // alone.
        System.out.println(">>> " + call + (result == null ? "" : " -> " + result));
    }

    private static String banner() {
        // Only VISIBLE counts as shown; INVISIBLE also prints as banner GONE.
        return BannerActivity.adStaticView.getVisibility() == View.VISIBLE ? "banner VISIBLE" : "banner GONE";
    }

    @Test
    public void start() throws InterruptedException {
        // Sends the Android log to standard output so it interleaves with the printed calls.
        ShadowLog.stream = System.out;
        // Set before the activity is created so every event goes to the chosen server; without the
        // property a server on local port 8080 is used.
        HttpRequestTool.urlStart = System.getProperty("events.url", "http://127.0.0.1:8080/api/");
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).create();
        // Before start, readiness is expected to be false, as AppActivityTest checks.
        print("RewardActivity.IsReady()", RewardActivity.IsReady());
        print("IntersActivity.IsReady()", IntersActivity.IsReady());
        app.start().resume().visible();
        print("RewardActivity.IsReady()", RewardActivity.IsReady());
        print("IntersActivity.IsReady()", IntersActivity.IsReady());

        BanActivity.HideAd(500);
        // Drains the main looper so the banner change is applied before its state is printed.
        idle();
        print("BanActivity.HideAd(500)", banner());
        BanActivity.ShowAd(500);
        idle();
        print("BanActivity.ShowAd(500)", banner());

        RewardActivity.ShowAdWithGameNameAndType("level", 2);
        print("RewardActivity.ShowAdWithGameNameAndType(\"level\", 2)", null);
        idle();
        print("RewardActivity.IsReady()", RewardActivity.IsReady());
        RewardActivity.ShowAd(1);
        print("RewardActivity.ShowAd(1)", null);
        idle();

        IntersActivity.ShowAdWithGameName("level");
        print("IntersActivity.ShowAdWithGameName(\"level\")", null);
        idle();
        print("IntersActivity.IsReady()", IntersActivity.IsReady());
        IntersActivity.ShowAd(0);
        print("IntersActivity.ShowAd(0)", null);
        idle();

        AppOpenActivity.ShowOpenAd();
        print("AppOpenActivity.ShowOpenAd()", null);
        idle();
        // Lets the events' posts finish before the host stops.
        Thread.sleep(2000);
    }
}
