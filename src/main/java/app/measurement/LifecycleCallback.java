/*
 * Base for measurement lifecycle events that run as Runnables.
 */
package app.measurement;

/** A lifecycle event of a measurement, to be run; timestamp is when it happened. */
public abstract class LifecycleCallback implements Runnable {
    public final ActivityOwner.Measurement measurement;
    /**
     * Set when the object is built, not when it runs, because field initializers run during
     * construction.
     */
    public final long timestamp = System.currentTimeMillis();
    /** Whether an activity callback made it. */
    public final boolean fromActivity;

    public LifecycleCallback(ActivityOwner.Measurement measurement, boolean fromActivity) {
        this.measurement = measurement;
        this.fromActivity = fromActivity;
    }
}
