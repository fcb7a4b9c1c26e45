/*
 * Creates one MAX interstitial, keeps it loaded and reports its lifecycle as JSON events through
 * AppActivity.send_event. createInterstitialAd must run first, since every callback uses
 * interstitialAd. It registers this object as the ad, revenue and request listener and starts the
 * first load. Every load, including those after a hidden ad, a failed display or a failed load,
 * sends an isl_load_request event, and a shown or clicked ad sends isl_show_success or
 * isl_adclick.
 */
package org.cocos2dx.javascript.applovin.Interstitials;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialActivity extends Activity implements MaxAdListener, MaxAdRevenueListener, MaxAdRequestListener {
    private static final String TAG = "InterstitialActivity";
    public MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures since the last successful load and sets the backoff delay.
     */
    private int retryAttempt;
    /**
     * Set by IntersActivity.ShowAdWithGameName and emptied when the ad is hidden.
     */
    public String interstitialGameName = "";

    public void createInterstitialAd(Activity activity){
        Log.d(TAG,"******Interstitial-->createInterstitialAd: ");
        interstitialAd = new MaxInterstitialAd( "fc118b775e8546aa", activity );
        interstitialAd.setListener( this );
        interstitialAd.setRevenueListener(this);
        interstitialAd.setRequestListener(this);

        interstitialAd.loadAd();
        // Each event is an object with an event name and an empty data string, serialized to text
        // before sending.
        JSONObject obj = new JSONObject();
        try {
            obj.put("event", "isl_load_request");
            obj.put("data", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AppActivity.send_event(obj.toString());
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to DetectTouchUtils before normal dispatch, and the dispatch
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // Interstitial ad is loaded and ready to be displayed.
        // Reset retry attempt
        retryAttempt = 0;
        Log.d(TAG, "******Interstitial-->onAdLoaded: ");
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d(TAG, "******Interstitial-->onAdLoadFailed:error: "+ error);
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
        retryAttempt++;
        // The delay is 2 to the power of the attempt count, with the exponent capped at 6. The
        // first failure waits 2 s, the third waits 8 s, and the sixth and later wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // The no-argument Handler binds to the calling thread's looper, so the retry runs on the
        // thread that delivered this callback.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("event", "isl_load_request");
                    obj.put("data", "");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                AppActivity.send_event(obj.toString());
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // A failed display reloads at once, without backoff, so a new ad can replace the one that
        // failed.
        interstitialAd.loadAd();
        JSONObject obj = new JSONObject();
        try {
            obj.put("event", "isl_load_request");
            obj.put("data", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AppActivity.send_event(obj.toString());
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        // Shared display reporting in AppActivity runs before the isl_show_success event is sent.
        AppActivity.AdSendEvent(ad);

        JSONObject obj = new JSONObject();
        try {
            obj.put("event", "isl_show_success");
            obj.put("data", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AppActivity.send_event(obj.toString());
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("event", "isl_adclick");
            obj.put("data", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AppActivity.send_event(obj.toString());
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();
        JSONObject obj = new JSONObject();
        try {
            obj.put("event", "isl_load_request");
            obj.put("data", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AppActivity.send_event(obj.toString());
        // Clears any name stored for the ad just closed, so a later show through ShowAd, which
        // sets no name, does not carry it over.
        if (interstitialGameName.length() > 0){
            interstitialGameName = "";
        }

    }

    @Override
    public void onAdRequestStarted(String adUnitId) {
        Log.d(TAG, "******Interstitial-->onAdRequestStarted: ");

    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        Log.d(TAG, "******Interstitial-->onAdRevenuePaid: ");
        AppActivity.onAdRevenuePaid(ad);
    }
}
