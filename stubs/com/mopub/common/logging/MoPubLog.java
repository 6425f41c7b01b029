// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.common.logging;

import android.util.Log;

public final class MoPubLog {
    public static final String TAG = "MoPub";

    public enum AdLogEvent { CUSTOM_WITH_THROWABLE }

    public enum SdkLogEvent { CUSTOM, ERROR_WITH_THROWABLE }

    /**
     * Writes the event and its arguments, space separated, to android.util.Log. A Throwable
     * argument is also passed on as the log entry's throwable.
     */
    public static void log(Enum<?> event, Object... args) {
        StringBuilder message = new StringBuilder(event.name());
        Throwable throwable = null;
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                throwable = (Throwable) arg;
            }
            message.append(' ').append(arg);
        }
        Log.i(TAG, message.toString(), throwable);
    }
}
