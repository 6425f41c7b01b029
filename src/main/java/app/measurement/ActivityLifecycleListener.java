/*
 * Declares the callback through which a measurement hears that an activity was created, along with
 * its saved state.
 */
package app.measurement;

import android.app.Activity;
import android.os.Bundle;

import app.wrappers.ObjectWrapper;

/** Hears of activity lifecycle events; timestamp is in ms since the epoch. */
public interface ActivityLifecycleListener {
    void onActivityCreated(ObjectWrapper<Activity> activity, Bundle savedState, long timestamp);
}
