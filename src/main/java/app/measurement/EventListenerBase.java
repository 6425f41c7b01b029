/*
 * Defines the receiver for logged events, each with an origin, name, parameters and timestamp.
 */
package app.measurement;

import android.os.Bundle;

/** Receives logged events. */
public abstract class EventListenerBase {
    public abstract void onEvent(String origin, String name, Bundle params, long timestamp);

    /** Identity hash of the listener this one passes events to. */
    public abstract int delegateHashCode();
}
