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
    public static final FrameLayout.LayoutParams WRAP_LAYOUT_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    /** Ad views that take the size adSize of the ad. */
    public static final Map<View, Boolean> SIZED_VIEWS = new WeakHashMap<>();
    /** Banner size in dips. */
    public static final Size BANNER_SIZE = new Size(320, 50);

    public final Context context;
    public final MoPubAd ad;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String adUnitId;
    public String keywords;
    /** Size in dips of the last ad; null before one arrives. */
    public Size adSize;
    public CreativeExperienceSettings creativeExperienceSettings;

    public AdViewController(Context context, MoPubAd ad) {
        this.context = context;
        this.ad = ad;
    }

    /** Asks the cache for the ad unit's settings; the listener goes on with receiveAd(). */
    public void loadAd() {
        CESettingsCacheService.getCESettings(adUnitId, new CreativeSettingsListener(this));
    }

    /**
     * Receives the ad: a plain "AD" banner, whose settings are cached for the next load, and
     * posts it to be attached to the ad.
     */
    public void receiveAd() {
        if (creativeExperienceSettings == null) {
            creativeExperienceSettings = new CreativeExperienceSettings();
            CESettingsCacheService.putCESettings(adUnitId, creativeExperienceSettings);
        }
        // Every ad is the same 320 by 50 dip text banner built on the device, while the SDK
        // fetches its creatives from its ad server.
        adSize = BANNER_SIZE;
        TextView banner = new TextView(context);
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        SIZED_VIEWS.put(banner, true);
        handler.post(new AdViewAttacher(this, ad, banner));
    }
}
