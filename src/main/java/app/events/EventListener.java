/*
 * Callback for logged events, each tagged with origin, name and parameters.
 */
package app.events;

import android.os.Bundle;

/** Hears of logged events; timestamp is in ms since the epoch. */
public interface EventListener {
    void logEvent(String origin, String name, Bundle params, long timestamp);
}
