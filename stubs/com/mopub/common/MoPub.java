// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MoPub {
    /** The configuration of the last initializeSdk call, null before it. */
    public static SdkConfiguration configuration;

    /** Keeps the configuration; listener (may be null) then runs on the main looper. */
    public static void initializeSdk(Context context, SdkConfiguration config, Runnable listener) {
        // Only stores the configuration, while the SDK also initialises its mediated networks.
        configuration = config;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener);
        }
    }
}
