/*
 * Value type for a named, timestamped event with a parameter map, supporting copying, value
 * equality, hashing and a readable string form.
 */
package app.measurement;

import java.util.HashMap;
import java.util.Map;

public final class Event {
    public final Map<String, Object> params;
    public String name;
    public final long timestamp;

    public Event(String name, long timestamp, Map<String, Object> map) {
        this.name = name;
        this.timestamp = timestamp;
        // The map is copied into a new HashMap, so later changes to the caller's map do not reach
        // the event; a null map gives empty params.
        HashMap hashMap = new HashMap();
        this.params = hashMap;
        if (map != null) {
            hashMap.putAll(map);
        }
    }

    @Override
    public final Event clone() {
        return new Event(this.name, this.timestamp, new HashMap(this.params));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        // The name must be non-null here and in hashCode, or a NullPointerException follows.
        if (this.timestamp != event.timestamp || !this.name.equals(event.name)) {
            return false;
        }
        return this.params.equals(event.params);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode();
        long j = this.timestamp;
        // Computes (name hash * 31 + timestamp folded by XOR of its halves) * 31 + params hash.
        // Because name is mutable, renaming an event already stored in a hash set changes its
        // hash.
        return this.params.hashCode() + (((hashCode * 31) + ((int) (j ^ (j >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        String str = this.name;
        long j = this.timestamp;
        String valueOf = String.valueOf(this.params);
        StringBuilder sb = new StringBuilder(valueOf.length() + String.valueOf(str).length() + 55);
        sb.append("Event{name='");
        sb.append(str);
        sb.append("', timestamp=");
        sb.append(j);
        sb.append(", params=");
        sb.append(valueOf);
        sb.append('}');
        return sb.toString();
    }
}
