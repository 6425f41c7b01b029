// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.network;

import android.content.Context;

import com.mopub.common.AdFormat;

/** Loads ads of one ad unit. The stand-in has no server to load from, so it keeps only its setup. */
public class AdLoader {
    public final String url;
    public final AdFormat adFormat;
    public final String adUnitId;
    public final Listener listener;

    /** Told how a load went; the stand-in never loads, so it has nothing to tell. */
    public interface Listener {
    }

    /**
     * Ignores context; MoPub's own AdLoader keeps it to send ad requests.
     */
    public AdLoader(String url, AdFormat adFormat, String adUnitId, Context context, Listener listener) {
        this.url = url;
        this.adFormat = adFormat;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }
}
