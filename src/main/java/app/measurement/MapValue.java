/*
 * Wraps a map of named script values; the same map also serves as the Java value.
 */
package app.measurement;

import java.util.Map;

/** A script object: named values. */
public final class MapValue extends Value {
    public final Map<String, Value> entries;

    public MapValue(Map<String, Value> entries) {
        super(entries);
        this.entries = entries;
    }
}
