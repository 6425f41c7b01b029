/*
 * Reads one Gservices value through the content resolver and returns the string in column 1 of the
 * first row.
 */
package app.tasks;

import android.database.Cursor;

import app.measurement.GservicesValueReader;
import app.measurement.GservicesWhitelist;

import java.util.function.Supplier;

/** A task of a reader; index names it (the app has only 3: read the Gservices value named arg). */
public final class IndexedTask implements Supplier<Object> {
    public final GservicesValueReader reader;
    public final String arg;
    public final int index;

    public IndexedTask(GservicesValueReader reader, String arg, int index) {
        this.reader = reader;
        this.arg = arg;
        this.index = index;
    }

    /** Runs the task: the value, or null if the provider has none. */
    @Override
    public Object get() {
        // No projection or selection is given; arg is passed only as the selection argument.
        Cursor cursor = reader.context.getContentResolver().query(GservicesWhitelist.CONTENT_URI, null, null, new String[] {arg}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null; the cursor is closed in finally even if reading fails.
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }
}
