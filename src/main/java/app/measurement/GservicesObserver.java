/*
 * Content observer that increments the shared FlagState change counter on each change
 * notification.
 */
package app.measurement;

import android.database.ContentObserver;

public final class GservicesObserver extends ContentObserver {

    public GservicesObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        FlagState.changeCount.incrementAndGet();
    }
}
