/*
 * Reads named string values through a singleton that takes one of two forms. With a context, it
 * registers a change observer on the whitelist content URI and looks values up through an
 * IndexedTask. Without a context, every lookup returns null.
 */
package app.measurement;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import app.permissions.PermissionChecker;
import app.tasks.IndexedTask;

import javax.annotation.Nullable;

public final class GservicesValueReader implements ValueReader {
    public static GservicesValueReader INSTANCE;
    @Nullable
    public final Context context;
    @Nullable
    public final ContentObserver observer;

    public GservicesValueReader() {
        this.context = null;
        this.observer = null;
    }

    public static GservicesValueReader getInstance(Context context) {
        synchronized (GservicesValueReader.class) {
            // The permission check runs only on the first call, under the class lock. A result of
            // 0 (granted) picks the context-backed reader, and later calls return that same
            // instance whatever context they pass.
            if (INSTANCE == null) {
                INSTANCE = PermissionChecker.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0 ? new GservicesValueReader(context) : new GservicesValueReader();
            }
            return INSTANCE;
        }
    }

    @Override
    public final String getValue(final String name) {
        if (this.context == null) {
            return null;
        }
        try {
            return (String) new IndexedTask(this, name, 3).get();
        } catch (IllegalStateException | SecurityException | NullPointerException e) {
            String valueOf = String.valueOf(name);
            Log.e("GservicesLoader", valueOf.length() != 0 ? "Unable to read GServices for: ".concat(valueOf) : new String("Unable to read GServices for: "), e);
            return null;
        }
    }

    public GservicesValueReader(Context context) {
        this.context = context;
        this.observer = new GservicesObserver();
        context.getContentResolver().registerContentObserver(GservicesWhitelist.CONTENT_URI, true, this.observer);
    }
}
