// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.support.RewardNotifier;

import com.mopub.common.MoPubReward;

/**
 * A rewarded ad for one ad unit. It loads at once, with no network, and grants its reward only
 * when shown.
 */
public class AdAdapter {
    public final Context context;
    public final String adUnitId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Gets the reward of show(); null until show(). */
    public AdLifecycleListener.InteractionListener interactionListener;
    public AdLifecycleListener.LoadListener loadListener;

    public AdAdapter(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Reports the load on handler, unless invalidate() has dropped the listener by then. */
    public void load(AdLifecycleListener.LoadListener listener) {
        // Always succeeds without the network; the SDK's adapter loads from an ad network and can
        // fail.
        loadListener = listener;
        handler.post(() -> {
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        });
    }

    public void show(AdLifecycleListener.InteractionListener listener) {
        interactionListener = listener;
        handler.post(new RewardNotifier(this, MoPubReward.success("reward", 1)));
    }

    public void onAdLoadFailed(MoPubErrorCode code) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(code);
        }
    }

    /** Invalidates the ad: drops both listeners, so a pending load or reward reaches no one. */
    public void invalidate() {
        loadListener = null;
        interactionListener = null;
    }
}
