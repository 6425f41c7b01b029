// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.common.util;

import android.content.Context;

public final class Dips {
    /** Converts dips to whole pixels for the screen density of context, rounding to nearest. */
    public static int asIntPixels(float dips, Context context) {
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
