// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.support.AdViewAttacher;
import ads.support.CreativeSettingsListener;

import com.mopub.common.CESettingsCacheService;

import java.util.Map;
import java.util.WeakHashMap;

/** Loads banners into one MoPubAd. */
public class AdViewController {
    /** Layout for ad views without a size of their own: wrapped and centred. */
    public static final FrameLayout.LayoutParams X = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    /** Ad views that take the ad's size z. */
    public static final Map<View, Boolean> Y = new WeakHashMap<>();
    /** Banner size in dips. */
    public static final Size BANNER_SIZE = new Size(320, 50);

    public final Context t;
    public final MoPubAd ad;
    public final Handler s = new Handler(Looper.getMainLooper());
    /** Ad unit id. */
    public String Q;
    public String keywords;
    /** Size in dips of the last ad; null before one arrives. */
    public Size z;
    public CreativeExperienceSettings V;

    public AdViewController(Context context, MoPubAd ad) {
        this.t = context;
        this.ad = ad;
    }

    /** Asks the cache for the ad unit's settings; the listener goes on with e(). */
    public void loadAd() {
        CESettingsCacheService.getCESettings(Q, new CreativeSettingsListener(this));
    }

    /**
     * Receives the ad: a plain "AD" banner, whose settings are cached for the next load, and
     * posts it to be attached to the ad.
     */
    public void e() {
        if (V == null) {
            V = new CreativeExperienceSettings();
            CESettingsCacheService.putCESettings(Q, V);
        }
        z = BANNER_SIZE;
        TextView banner = new TextView(t);
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        Y.put(banner, true);
        s.post(new AdViewAttacher(this, ad, banner));
    }
}
