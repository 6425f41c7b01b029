/*
 * Ties one measurement to its activity callbacks; the Measurement's listener field starts null
 * until something assigns it.
 */
package app.measurement;

/** Owns the activity callbacks of one measurement. */
public final class ActivityOwner {
    /** A measurement; its listener hears of the activities. */
    public static final class Measurement {
        public ActivityLifecycleListener listener;
    }

    public final Measurement measurement;

    public ActivityOwner(Measurement measurement) {
        this.measurement = measurement;
    }
}
