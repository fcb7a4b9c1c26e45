// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): only what this app calls.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Loads and shows one ad at a time, with no network: a load always succeeds. Callbacks arrive on
 * the main looper, as the SDK's do.
 */
abstract class FullscreenAd {
    private final MaxAd ad;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAdRequestListener requestListener;
    private boolean ready;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.ad = new ServedAd(adUnitId, format);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setRequestListener(MaxAdRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    /**
     * A new load replaces any ad that waits, so the ad is not ready until it completes.
     */
    public void loadAd() {
        ready = false;
        requestListener.onAdRequestStarted(ad.getAdUnitId());
        mainHandler.post(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Showing uses the ad up. An ad that is not ready is not shown.
     */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        mainHandler.post(() -> {
            listener.onAdDisplayed(ad);
            revenueListener.onAdRevenuePaid(ad);
            onShown(listener, ad);
            listener.onAdHidden(ad);
        });
    }

    /**
     * What a format adds between the revenue and the ad's dismissal.
     */
    void onShown(MaxAdListener listener, MaxAd ad) {
    }
}
