/*
 * Counts Gservices value changes in one static AtomicInteger, so increments from several threads
 * are not lost.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicInteger;

/** How often the Gservices values changed. */
public final class FlagState {
    public static final AtomicInteger changeCount = new AtomicInteger();
}
