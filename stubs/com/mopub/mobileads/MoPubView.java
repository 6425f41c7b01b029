// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot: loadAd() fills it with the stand-in banner view. */
public class MoPubView extends FrameLayout implements MoPubAd {
    public final AdViewController controller;

    public MoPubView(Context context) {
        super(context);
        controller = new AdViewController(context, this);
    }

    public void setAdUnitId(String adUnitId) {
        controller.adUnitId = adUnitId;
    }

    public void setKeywords(String keywords) {
        controller.keywords = keywords;
    }

    @Override
    public void loadAd() {
        controller.loadAd();
    }

    /** Drops a pending banner and empties the slot. */
    @Override
    public void destroy() {
        controller.handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
