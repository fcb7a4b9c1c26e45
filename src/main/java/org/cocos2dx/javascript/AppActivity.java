/*
 * Wires the game's ads at activity start: for the banner, interstitial, rewarded and app-open ads
 * it builds a wrapper, has the wrapper create its ad with this activity, and registers it with the
 * matching singleton facade. onCreate also stores the activity in a static field and hands
 * HttpRequestTool its context, so the static helpers depend on onCreate having run. Impression and
 * paid-revenue callbacks become JSON events posted under "event". ChangeBanner applies banner
 * flags that are set elsewhere, and setCocosData passes script text to the Cocos bridge.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;

import org.cocos2dx.javascript.applovin.AppOpen.AppOpenActivity;
import org.cocos2dx.javascript.applovin.AppOpen.AppOpenedActivity;
import org.cocos2dx.javascript.applovin.Banners.BanActivity;
import org.cocos2dx.javascript.applovin.Banners.BannerActivity;
import org.cocos2dx.javascript.applovin.Interstitials.IntersActivity;
import org.cocos2dx.javascript.applovin.Interstitials.InterstitialActivity;
import org.cocos2dx.javascript.applovin.RewardedAds.RewardActivity;
import org.cocos2dx.javascript.applovin.RewardedAds.RewardedActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's main activity. It creates the four ad wrappers and hands each to the static facade
 * that the game's JavaScript calls; its static methods serve the wrappers.
 */
public class AppActivity extends Activity {
    private static final String TAG = "AppActivity";
    /**
     * Set in onCreate. ChangeBanner dereferences it when a change is pending, so an AppActivity
     * must have been created before then.
     */
    private static AppActivity app = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // Set before any wrapper is built, so it is already in place for any event the wrappers
        // send.
        HttpRequestTool.context = this;

        // Each wrapper creates its ad before it is registered, so none of these four facades is
        // given a wrapper whose ad has not been created.
        BannerActivity banner = new BannerActivity();
        banner.createBannerAd(this);
        BanActivity.getInstance().init(banner);

        InterstitialActivity interstitial = new InterstitialActivity();
        interstitial.createInterstitialAd(this);
        IntersActivity.getInstance().init(interstitial);

        RewardedActivity rewarded = new RewardedActivity();
        rewarded.createRewardedAd(this);
        RewardActivity.getInstance().init(rewarded);

        AppOpenedActivity appOpen = new AppOpenedActivity();
        appOpen.createAppOpenAd(this);
        AppOpenActivity.getInstance().init(appOpen);
    }

    public static void send_event(String json) {
        try {
            // Any exception from the post is logged together with the JSON and swallowed, so
            // callers such as ad callbacks never see it.
            HttpRequestTool.sendPost("event", json);
        } catch (Exception e) {
            Log.e(TAG, "send_event: " + json, e);
        }
    }

    public static void AdSendEvent(MaxAd ad) {
        // Uses the same payload as onAdRevenuePaid below; only the event name differs
        // ("ad_impression" against "ad_revenue").
        send_event(adEvent("ad_impression", ad));
    }

    public static void onAdRevenuePaid(MaxAd ad) {
        send_event(adEvent("ad_revenue", ad));
    }

    // {"event": name, "data": {the ad's unit id, format, network name and revenue}}
    private static String adEvent(String name, MaxAd ad) {
        // If a put throws, for example org.json refusing a NaN revenue, the trace is printed and
        // the object built so far is still returned; here obj would be empty, giving "{}".
        JSONObject obj = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("adUnitId", ad.getAdUnitId());
            data.put("format", ad.getFormat().getLabel());
            data.put("networkName", ad.getNetworkName());
            data.put("revenue", ad.getRevenue());
            obj.put("event", name);
            obj.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Applies a pending show or hide of the banner on the UI thread; callable from any thread.
     */
    public static void ChangeBanner() {
        if (!BannerActivity.IsChange) {
            return;
        }
        // The flag is cleared before the UI task is posted, so a later call finds nothing pending
        // unless IsChange is set again.
        BannerActivity.IsChange = false;
        // IsNeedShow is read when the posted task runs, not when it is posted. GONE, rather than
        // INVISIBLE, also frees the banner's layout space.
        app.runOnUiThread(() -> BannerActivity.adStaticView.setVisibility(BannerActivity.IsNeedShow ? View.VISIBLE : View.GONE));
    }

    public static void setCocosData(String js) {
        // The string is evaluated as JavaScript by the Cocos bridge, with no checking or escaping
        // here.
        Cocos2dxJavascriptJavaBridge.evalString(js);
    }
}
