/*
 * Manages one app-open ad through the AppLovin MAX SDK, acting as its ad, revenue and request
 * listener and observing the process lifecycle. createAppOpenAd must run first: it stores the host
 * activity, creates and wires the ad, starts the first load and reports a load-request event.
 * After that a new ad is requested whenever one is hidden, fails to display or fails to load.
 * showOpenAd displays the ad only when it is ready. Impressions and paid revenue are passed on to
 * AppActivity.
 */
package org.cocos2dx.javascript.applovin.AppOpen;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AppOpenedActivity extends Activity implements MaxAdViewAdListener, MaxAdRevenueListener, MaxAdRequestListener, LifecycleObserver {
    private static final String TAG = "AppOpenedActivity";
    public MaxAppOpenAd appOpenAd = null;
    public Activity app = null;
    public boolean isFirstColdShowAd = false;

    public void createAppOpenAd(Activity activity) {
        Log.d(TAG, "******AppOpen-->createAppOpenAd: ");
        // Observes the app-wide lifecycle owner rather than any single activity's lifecycle.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.app = activity;
        this.appOpenAd = new MaxAppOpenAd("YOUR_AD_UNIT_ID", activity);
        // All three listeners are set before loadAd, so no callback from the first load is missed.
        this.appOpenAd.setListener(this);
        this.appOpenAd.setRevenueListener(this);
        this.appOpenAd.setRequestListener(this);
        this.appOpenAd.loadAd();
        // Builds {"event":"appOpen_load_request","data":""} for AppActivity.send_event. A
        // JSONException is only printed, and the event is still sent.
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("event", "appOpen_load_request");
            eventJson.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppActivity.send_event(eventJson.toString());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch goes to the imported touch-detection utility first; normal dispatch then
        // decides the return value.
        DetectTouchUtils.activityOnTouch("org.coco2dx", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        // Requests a fresh ad straight away, so a later showOpenAd has one available.
        this.appOpenAd.loadAd();
        Log.d(TAG, "******AppOpen-->onAdDisplayFailed: -----------************------------error:" + error);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // Displayed ads are reported through AppActivity.AdSendEvent; clicks, expansion and
        // collapse are ignored.
        AppActivity.AdSendEvent(maxAd);
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // A shown ad is not reused; loading as soon as it is hidden prepares the next one.
        this.appOpenAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, "******AppOpen-->onAdLoadFailed: -----------************------------error:" + error);
        // Retries the load straight away after every failure.
        this.appOpenAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.d(TAG, "******AppOpen-->onAdLoadedSuccess: -----------************------------");
    }

    @Override
    public void onAdRequestStarted(String adUnitId) {
        Log.d(TAG, "******AppOpen-->onAdRequestStarted: ");
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        Log.d(TAG, "******AppOpen-->onAdRevenuePaid: ");
        // Passes the paid ad on to AppActivity for revenue reporting.
        AppActivity.onAdRevenuePaid(maxAd);
    }

    public void showOpenAd() {
        // Does nothing until createAppOpenAd has created the ad.
        if (this.appOpenAd == null) {
            return;
        }
        Log.d(TAG, "******AppOpen-->AppOpenedActivity ed  ShowAd: " + 1);
        // An ad that is not ready is not shown now. The call only starts a load, so a later
        // showOpenAd is needed to display it.
        if (this.appOpenAd.isReady()) {
            this.appOpenAd.showAd();
        } else {
            this.appOpenAd.loadAd();
        }
    }
}
