/*
 * Runs as a lifecycle callback when an activity is created, passing the wrapped activity, a
 * trimmed copy of its saved state and the callback's inherited timestamp to the measurement
 * listener.
 */
package app.measurement;

import android.app.Activity;
import android.os.Bundle;

import app.wrappers.ObjectWrapper;

import java.util.Objects;

public final class ActivityCreatedCallback extends LifecycleCallback {
    public final ActivityOwner owner;
    public final Bundle savedState;
    public final Activity activity;

    public ActivityCreatedCallback(ActivityOwner activityOwner, Bundle bundle, Activity activity) {
        super(activityOwner.measurement, true);
        this.owner = activityOwner;
        this.savedState = bundle;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityLifecycleListener listener;
        Bundle bundle = this.savedState;
        Bundle bundle2;
        // Only the screen-service entry is copied, and only when it is itself a Bundle; all other
        // saved keys are dropped. A state without that entry arrives as an empty bundle, while a
        // null state stays null.
        if (bundle != null) {
            bundle2 = new Bundle();
            if (bundle.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = bundle.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    bundle2.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        } else {
            bundle2 = null;
        }
        listener = this.owner.measurement.listener;
        Objects.requireNonNull(listener, "null reference");
        listener.onActivityCreated(new ObjectWrapper<>(this.activity), bundle2, this.timestamp);
    }
}
