// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): only what this app calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * A banner view whose load always succeeds, with no network; it draws nothing.
 */
public class MaxAdView extends View {
    private final MaxAd ad;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAdRequestListener requestListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.ad = new ServedAd(adUnitId, MaxAdFormat.BANNER);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setRequestListener(MaxAdRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    /**
     * Accepted and ignored: the stand-in serves no network to pass parameters to.
     */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        requestListener.onAdRequestStarted(ad.getAdUnitId());
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdLoaded(ad);
            revenueListener.onAdRevenuePaid(ad);
        });
    }
}
