/*
 * Names the content provider that IndexedTask queries for Gservices values.
 */
package app.measurement;

import android.net.Uri;

/** Where Gservices values are read. */
public final class GservicesWhitelist {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
}
