// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.logging.MoPubLog;

/** A fullscreen ad shown in an activity. */
public class FullscreenAdController {
    public final Activity activity;
    public String clickUrl;
    public boolean destroyed;

    public FullscreenAdController(Activity activity, String clickUrl) {
        this.activity = activity;
        this.clickUrl = clickUrl;
    }

    /** Handles a click on the ad; it is only logged, and ignored after destroy(). */
    public void handleClick(Activity activity, String clickUrl) {
        if (!destroyed) {
            MoPubLog.log(MoPubLog.SdkLogEvent.CUSTOM, "Ad clicked, URL", clickUrl);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
