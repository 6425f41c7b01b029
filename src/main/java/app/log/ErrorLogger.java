/*
 * Writes each event as one info line under tag GameEvent; for example, name "start" with level 2
 * gives "start level 2".
 */
package app.log;

import android.content.Context;
import android.util.Log;

/**
 * Logs the game's events (name and one-based level) to the Android log.
 */
public final class ErrorLogger {
    public static final String TAG = "GameEvent";

    public static void logEvent(Context context, String name, int level) {
        Log.i(TAG, name + " level " + level);
    }
}
