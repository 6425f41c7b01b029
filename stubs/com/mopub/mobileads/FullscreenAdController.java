// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.UrlAction;
import com.mopub.common.logging.MoPubLog;

import java.util.EnumSet;

/** A fullscreen ad shown in an activity. */
public class FullscreenAdController {
    /** URL actions a click may take: none, the stand-in opens no URLs. */
    public static final EnumSet<UrlAction> URL_ACTIONS = EnumSet.noneOf(UrlAction.class);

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
