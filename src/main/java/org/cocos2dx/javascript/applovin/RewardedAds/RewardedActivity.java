/*
 * Loads and reports one AppLovin MAX rewarded ad, acting as its load, display, reward, revenue and
 * request listener. createRewardedAd must run first: it stores the host activity, obtains the ad,
 * registers this object on it and starts the first load. Loads go through createNewRewardedAd,
 * which drops requests made less than five seconds after the last one it let through, while failed
 * loads retry on a doubling delay capped at 64 seconds. Lifecycle steps are forwarded as JSON
 * event strings through AppActivity.send_event, and reward outcomes go to
 * RewardActivity.getInstance().
 */
package org.cocos2dx.javascript.applovin.RewardedAds;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardedActivity extends Activity
        implements MaxRewardedAdListener, MaxAdRevenueListener, MaxAdRequestListener
{
    private static final String TAG = "RewardedActivity";

    /**
     * Host activity passed to createRewardedAd, used as the context when obtaining the ad.
     */
    private Activity app = null;

    public MaxRewardedAd rewardedAd;
    /**
     * Count of consecutive failed loads; it sets the retry delay and is reset to zero when a load
     * succeeds.
     */
    private int retryAttempt;
    /**
     * Epoch milliseconds of the last load let through by createNewRewardedAd; starting at zero
     * means the first call always passes the throttle.
     */
    private long timeBefore = 0;

    /**
     * Optional reward context set by callers; when both this and rewardGameName are set,
     * onUserRewarded reports them and then clears them.
     */
    public int rewardAdvType = 0;
    public String rewardGameName = "";

    public void createNewRewardedAd() {
        Log.d(TAG, "******Rewarded-->createNewRewardedAd: ------------");
        long ts =  new Date().getTime();
        long diffMillis = ts - timeBefore;
        Log.d(TAG, "createNewRewardedAd: ------------" + diffMillis);
        // Throttle: a request 3000 ms after the previous one gives diffMillis 3000 and is skipped
        // with no load and no event, while one at 5000 ms or later loads. rewardedAd must already
        // be set by createRewardedAd, or loadAd has nothing to call on.
        if(diffMillis >= 5* 1000) {
            timeBefore = ts;
            rewardedAd.loadAd();
            JSONObject mess = new JSONObject();
            try {
                mess.put("event", "rwd_load_request");
                mess.put("data", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppActivity.send_event(mess.toString());
        }
    }


    public void createRewardedAd(Activity context) {
        Log.d(TAG, "******Rewarded-->createRewardedAd: this:" +this.toString());
        app = context;
        // The listeners are registered before the first load so that load's callbacks reach this
        // object.
        rewardedAd = MaxRewardedAd.getInstance( "YOUR_AD_UNIT_ID", app);
        rewardedAd.setListener( this );
        rewardedAd.setRevenueListener( this );
        rewardedAd.setRequestListener(this);

        createNewRewardedAd();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is passed to the SafeDK touch tracker before normal dispatch, whose result is
        // returned unchanged.
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }

    // MAX Reward Ad Listener

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        Log.d(TAG, "******Rewarded-->onAdLoaded: ------------");
        // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad)
    {
        AppActivity.AdSendEvent(ad);
        Log.d(TAG, "******Rewarded-->onAdDisplayed: ------------");
    }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        Log.d(TAG, "******Rewarded-->onAdHidden: ------------");
        // rewarded ad is hidden. Pre-load the next ad
        createNewRewardedAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad)
    {
        Log.d(TAG, "******Rewarded-->onAdClicked: ------------" + ad.getNetworkName());
        JSONObject mess = new JSONObject();
        try {
            mess.put("event", "rwd_button_click");
            mess.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppActivity.send_event(mess.toString());
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        Log.d(TAG, "******Rewarded-->onAdLoadFailed: ------------");
        // Rewarded ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds
        retryAttempt++;
        // Delay is 2 to the power of the attempt count capped at 6, so attempt 1 waits 2 s,
        // attempt 3 waits 8 s, and attempt 7 and later wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // The no-argument Handler posts to the calling thread's Looper; this retry calls loadAd
        // directly, so it neither checks nor updates the five-second throttle.
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                rewardedAd.loadAd();
                JSONObject mess = new JSONObject();
                try {
                    mess.put("event", "rwd_load_request");
                    mess.put("data", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppActivity.send_event(mess.toString());
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        Log.d(TAG, "******Rewarded-->onAdDisplayFailed: ------------");
        // Rewarded ad failed to display. Load the next ad
        createNewRewardedAd();
        // The reload is requested before the failure is reported, and that reload is still subject
        // to the throttle.
        RewardActivity.getInstance().showFail();
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward)
    {
        // Rewarded ad was displayed and user should receive the reward
        JSONObject mess = new JSONObject();
        try {
            mess.put("event", "rwd_show_success");
            mess.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppActivity.send_event(mess.toString());

        JSONObject mess1 = new JSONObject();
        try {
            mess1.put("event", "rwd_given_success");
            mess1.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppActivity.send_event(mess1.toString());
        // Both a positive type and a non-empty name are needed for the detailed callback;
        // resetting them means a later reward falls back to showSuccess unless a caller sets them
        // again.
        if(rewardAdvType > 0 && rewardGameName.length() > 0) {
            RewardActivity.getInstance().showSuccessWithGameNameAndType(rewardGameName, rewardAdvType);
            rewardGameName = "";
            rewardAdvType = 0;
        } else {
            RewardActivity.getInstance().showSuccess();
        }
    }


    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        Log.d(TAG, "******Rewarded-->onAdRevenuePaid: ");
        // Revenue data is handed straight to AppActivity with no local handling.
        AppActivity.onAdRevenuePaid(ad);
    }

    @Override
    public void onAdRequestStarted(final String adUnitId) {
        Log.d(TAG, "******Rewarded-->onAdRequestStarted: ");
    }
}
