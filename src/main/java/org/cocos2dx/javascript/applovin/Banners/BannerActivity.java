/*
 * Creates a MAX banner view on top of the host activity's content, loads it, and reports events to
 * the game through AppActivity as JSON strings with event and data keys. createBannerAd must run
 * first; onAdLoaded then sets successLoad, which BanActivity checks before calling ShowAd or
 * HideAd. Those two only record the wanted visibility in static flags and call
 * AppActivity.ChangeBanner, so the view itself is shown or hidden there. Display and revenue
 * callbacks are passed on to AppActivity too.
 */
package org.cocos2dx.javascript.applovin.Banners;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerActivity extends Activity implements MaxAdViewAdListener, MaxAdRevenueListener, MaxAdRequestListener {
    private static final String TAG = "BannerActivity";
    /**
     * Null until createBannerAd runs, and BanActivity treats null as not ready.
     */
    public MaxAdView adView = null;
    public static MaxAdView adStaticView;
    /**
     * These flags are static so AppActivity.ChangeBanner can read them without a reference to this
     * object; each ShowAd or HideAd call sets IsChange to true, and nothing in this class clears
     * it.
     */
    public static boolean IsNeedShow = true;
    public static boolean IsChange = false;
    /**
     * Starts false; only onAdLoaded sets it, and nothing here sets it back after a later failure.
     */
    public Boolean successLoad = false;

    public void ShowAd() {
        Log.d(TAG, "******Banner-->ShowBannerAd: 11111111");
        IsNeedShow = true;
        IsChange = true;
       AppActivity.ChangeBanner();

    }

    public void HideAd() {
        Log.d(TAG, "HideAd: 11111111");
        IsNeedShow = false;
        IsChange = true;
        AppActivity.ChangeBanner();

    }

    /**
     * Each call builds a new view, adds it to the given activity's content root and replaces both
     * adView and adStaticView.
     */
    public void createBannerAd(Activity activity){
        Log.d(TAG,"******-->Banner-->createBannerAd: ");
        adView = new MaxAdView( "c022f0bcdf79a7e1", activity );
        adView.setListener( this );
        adView.setRevenueListener( this );
        adView.setRequestListener(this);

        // Stretch to the width of the screen for banners to be fully functional
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Get the adaptive banner height.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize( this ).getHeight();
        // The adaptive height comes back in dp and is converted for the activity's screen density,
        // so 50 dp becomes 150 px at density 3.
        int heightPx = AppLovinSdkUtils.dpToPx( activity, heightDp );

        adView.setExtraParameter( "adaptive_banner", "true" );
        ViewGroup rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.addView( adView );

        // The width fills the parent, and the third argument is the FrameLayout gravity that
        // places the banner within the content root.
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(width, heightPx, 69);
        adView.setLayoutParams( adViewLayoutParams );

        // Load the ad
        adView.loadAd();
        // Gives static code a handle to the most recently created banner view.
        adStaticView = adView;

        JSONObject obj = new JSONObject();
        try {
            obj.put("event", "banner_load_request");
            obj.put("data", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AppActivity.send_event(obj.toString());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is passed to SafeDK's touch detector before normal dispatch.
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "******Banner-->onAdLoaded: -----------************------------");
        // Setting successLoad is what lets BanActivity's retry loops stop and forward the request;
        // the game receives banner_show_success here, in the load callback.
        successLoad = true;
        JSONObject obj = new JSONObject();
        try {
            obj.put("event", "banner_show_success");
            obj.put("data", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        AppActivity.send_event( obj.toString());
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // No reload is requested here, so successLoad keeps whatever value it had before the
        // failure.
        Log.d(TAG, "******Banner-->onAdLoadFailed: -----------************------------error:" + error);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AppActivity.AdSendEvent(ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }


    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(TAG, "******Banner-->onAdDisplayFailed: -----------************------------error:" + error);

    }

    @Override
    public void onAdRequestStarted(String adUnitId) {
        Log.d(TAG, "******Banner-->onAdRequestStarted: ");

    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        Log.d(TAG, "******Banner-->onAdRevenuePaid: ");
        AppActivity.onAdRevenuePaid(ad);
    }
}
