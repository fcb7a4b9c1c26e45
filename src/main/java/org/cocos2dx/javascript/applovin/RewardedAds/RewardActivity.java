/*
 * Bridges the script side to a single rewarded ad: static entry points reach the one lazily
 * created instance, which holds the RewardedActivity registered through init. IsReady reports
 * readiness as the strings "true" or "false" and asks for a reload when the ad is not ready. The
 * show methods display the ad only if it is ready. The outcome methods send script calls back
 * through AppActivity.setCocosData.
 */
package org.cocos2dx.javascript.applovin.RewardedAds;

import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

public class RewardActivity {
    private RewardedActivity rew;
    private static final String TAG = "RewardActivity";

    private static RewardActivity mInstance;
    /**
     * Must run before the static methods can act: until rew is set, every one of them skips its
     * work, and IsReady returns "false".
     */
    public void init(RewardedActivity rew){
        this.rew = rew;
    }


    public static String IsReady() {
        Log.d(TAG, "******Rewarded-->IsReady:" + 1);
        if(RewardActivity.getInstance().rew !=null && RewardActivity.getInstance().rew.rewardedAd != null && RewardActivity.getInstance().rew.rewardedAd.isReady()) {
            return "true";
        }
        // When the ad is not ready, this asks for a new load on every poll; createNewRewardedAd
        // drops requests that come within 5 seconds of the last one, so frequent polling does not
        // stack up loads.
        if(RewardActivity.getInstance().rew !=null && RewardActivity.getInstance().rew.rewardedAd != null) {
            RewardActivity.getInstance().rew.createNewRewardedAd();
        }
        return "false";
    }

    public static void ShowAd(int adv_type) {
        Log.d(TAG, "******Rewarded-->ShowAd:" + 1);
        if(RewardActivity.getInstance().rew !=null && RewardActivity.getInstance().rew.rewardedAd != null && RewardActivity.getInstance().rew.rewardedAd.isReady()) {
            RewardActivity.getInstance().rew.rewardedAd.showAd();
        }
    }
    /**
     * The name and type are stored even when the ad is not ready and no ad is shown. They stay set
     * until a later onUserRewarded uses and clears them.
     */
    public static void ShowAdWithGameNameAndType(String gameName, int adv_type) {
        if(RewardActivity.getInstance().rew != null) {
            RewardActivity.getInstance().rew.rewardGameName = gameName;
            RewardActivity.getInstance().rew.rewardAdvType = adv_type;
        }
        if(RewardActivity.getInstance().rew !=null && RewardActivity.getInstance().rew.rewardedAd != null && RewardActivity.getInstance().rew.rewardedAd.isReady()) {
            RewardActivity.getInstance().rew.rewardedAd.showAd();
        }
    }

    public void showSuccess() {
        Log.d(TAG, "******Rewarded-->showSuccess1: ");
        AppActivity.setCocosData("RewardApplovinjs.showSuccess()");

        Log.d(TAG, "showSuccess2: ");
    }

    public void showFail() {
        Log.d(TAG, "******Rewarded-->showSuccess1: ");
        AppActivity.setCocosData("RewardApplovinjs.showFail()");

        Log.d(TAG, "showSuccess2: ");
    }
    /**
     * Not synchronized, so the first call should come from a single thread or two instances may be
     * created.
     */
    public static RewardActivity getInstance() {
        if (mInstance == null) {
            mInstance = new RewardActivity();
        }
        return mInstance;
    }

    public void showSuccessWithGameNameAndType(String gameName, int adv_type) {
        AppActivity.setCocosData("RewardApplovinjs.showSuccess()");
    }
}
