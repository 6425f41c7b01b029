/*
 * Covers small pieces of the measurement plumbing: byte, concatenating and string-list iterators,
 * Event copies, the Gservices reader, the activity-created callback, the event-listener adapter
 * and the config value supplier. The Gservices test installs GservicesProvider under
 * GservicesWhitelist's authority and clears the GservicesValueReader singleton around each
 * getInstance call, so a reader is built with and then without the permission. The other tests
 * build their objects directly and check them through public fields and return values.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import app.events.EventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
    private static final String SCREEN = "com.google.app_measurement.screen_service";

    /** Knows one Gservices value: ads = on. */
    public static class GservicesProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Takes the key from the first selection argument, which it assumes is present, and
         * returns a key/value row only for "ads"; any other key gets an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
            if ("ads".equals(args[0])) {
                cursor.addRow(new Object[] {"ads", "on"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void iteratorsWalkAndRefuseRemoval() {
        // next() hands back a boxed Byte, while nextByte() gives the primitive. Both advance the
        // same position, so two calls use up the two bytes.
        ByteArrayIterator bytes = new ByteArrayIterator(new ByteString(new byte[] {7, 9}));
        assertEquals((byte) 7, bytes.next());
        assertEquals(9, bytes.nextByte());
        assertFalse(bytes.hasNext());
        assertThrows(NoSuchElementException.class, bytes::next);
        assertThrows(UnsupportedOperationException.class, bytes::remove);

        // The ConcatIterator walks the first iterator and then the second, and each element comes
        // out as a StringToken, so the integers 0 and 1 read as "0" and "1".
        ConcatIterator keys = new ConcatIterator(Arrays.asList(0, 1).iterator(), Collections.singletonList("x").iterator());
        StringBuilder walked = new StringBuilder();
        while (keys.hasNext()) {
            walked.append(((StringToken) keys.next()).stringValue());
        }
        assertEquals("01x", walked.toString());
        assertThrows(NoSuchElementException.class, keys::next);
        assertThrows(UnsupportedOperationException.class, keys::remove);

        // Starting at index 1, next() returns "q". previous() returns the same element again,
        // after which previousIndex() is 0. Every mutating call is refused.
        ListIterator<String> strings = new StringList(Arrays.asList("p", "q")).listIterator(1);
        assertEquals("q", strings.next());
        assertFalse(strings.hasNext());
        assertEquals("q", strings.previous());
        assertEquals(0, strings.previousIndex());
        assertThrows(UnsupportedOperationException.class, strings::remove);
        assertThrows(UnsupportedOperationException.class, () -> strings.set("r"));
        assertThrows(UnsupportedOperationException.class, () -> strings.add("r"));
    }

    @Test
    public void eventCopiesCompareByContent() {
        Event event = new Event("start", 5, Collections.singletonMap("k", 1));
        // The clone must equal the original and hash the same, and changing the clone's name must
        // break that equality, so equality compares field contents.
        Event copy = event.clone();
        assertEquals(event, copy);
        assertEquals(event.hashCode(), copy.hashCode());
        assertEquals("Event{name='start', timestamp=5, params={k=1}}", event.toString());
        copy.name = "stop";
        assertNotEquals(event, copy);
        // A null params map becomes an empty map, not a null field.
        assertTrue(new Event("x", 1, null).params.isEmpty());
    }

    @Test
    public void gservicesValueIsReadThroughProvider() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(GservicesProvider.class, GservicesWhitelist.CONTENT_URI.getAuthority());
        // The singleton is cleared so getInstance builds a new reader. Without the READ_GSERVICES
        // permission that reader returns null, even though the provider knows "ads".
        GservicesValueReader.INSTANCE = null;
        assertNull(GservicesValueReader.getInstance(app).getValue("ads"));
        shadowOf(app).grantPermissions("com.google.android.providers.gsf.permission.READ_GSERVICES");
        GservicesValueReader.INSTANCE = null;
        GservicesValueReader reader = GservicesValueReader.getInstance(app);
        // The singleton is cleared again right after use, leaving no cached reader behind for
        // later calls.
        GservicesValueReader.INSTANCE = null;
        assertEquals("on", reader.getValue("ads"));
        assertNull(reader.getValue("other"));
        int changes = FlagState.changeCount.get();
        // The reader watches CONTENT_URI, so one change notification must raise
        // FlagState.changeCount by exactly one before the next line runs.
        app.getContentResolver().notifyChange(GservicesWhitelist.CONTENT_URI, null);
        assertEquals(changes + 1, FlagState.changeCount.get());
    }

    @Test
    public void activityCreatedBundleKeepsOnlyScreenService() {
        ActivityOwner.Measurement measurement = new ActivityOwner.Measurement();
        Bundle[] heard = new Bundle[1];
        measurement.listener = (activity, savedState, timestamp) -> heard[0] = savedState;
        ActivityOwner owner = new ActivityOwner(measurement);
        Bundle screen = new Bundle();
        Bundle saved = new Bundle();
        saved.putBundle(SCREEN, screen);
        saved.putString("other", "x");
        // Only the screen-service entry reaches the listener, as the same Bundle object, while the
        // unrelated "other" key is dropped.
        new ActivityCreatedCallback(owner, saved, null).run();
        assertEquals(Collections.singleton(SCREEN), heard[0].keySet());
        assertSame(screen, heard[0].getBundle(SCREEN));
        // A screen-service value that is not a Bundle gives the listener an empty bundle, and a
        // null saved state is passed on as null.
        saved.putString(SCREEN, "not a bundle");
        new ActivityCreatedCallback(owner, saved, null).run();
        assertTrue(heard[0].isEmpty());
        new ActivityCreatedCallback(owner, null, null).run();
        assertNull(heard[0]);
        measurement.listener = null;
        // With no listener set, run() ends in a NullPointerException rather than being skipped.
        assertThrows(NullPointerException.class, () -> new ActivityCreatedCallback(owner, saved, null).run());
    }

    @Test
    public void adapterForwardsEventsAndSupplierGivesDefaults() {
        List<String> logged = new ArrayList<>();
        EventListener listener = (origin, name, params, timestamp) -> logged.add(origin + "/" + name + "@" + timestamp);
        EventListenerAdapter adapter = new EventListenerAdapter(listener);
        adapter.onEvent("app", "start", new Bundle(), 9);
        assertEquals(Collections.singletonList("app/start@9"), logged);
        // delegateHashCode reports the identity hash of the wrapped listener.
        assertEquals(System.identityHashCode(listener), adapter.delegateHashCode());
        assertTrue(ValueSupplier.INSTANCE.get() instanceof DefaultConfigValues);
        // The supplier returns one shared DefaultConfigValues on every get().
        assertSame(ValueSupplier.INSTANCE.get(), ValueSupplier.INSTANCE.get());
    }
}
