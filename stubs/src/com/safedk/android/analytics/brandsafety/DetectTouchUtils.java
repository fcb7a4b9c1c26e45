// Stand-in for SafeDK, the ad SDK's brand-safety add-on (not rebuilt here): it watches nothing.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
    }
}
