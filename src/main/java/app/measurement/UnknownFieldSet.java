/*
 * Stores unknown fields as parallel tag and value arrays that grow as fields are added, and writes
 * varint and length-delimited fields back in wire format. A set is either the shared immutable
 * EMPTY or a mutable one from newInstance, and equality looks only at stored entries.
 */
package app.measurement;

import java.util.Arrays;
import java.util.Objects;

/** Fields a message does not know: tags[i] ((number << 3) | wire type) with values[i]. */
public final class UnknownFieldSet {
    /**
     * Immutable and shared, so storing into it always throws.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] values;
    public int memoizedSize = -1;
    public boolean isMutable;

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.isMutable = isMutable;
    }

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public int size() {
        return count;
    }

    /** Adds a field; UnsupportedOperationException if the set is immutable. */
    public void storeField(int tag, Object value) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        // Full arrays grow to double the count, at least 8; for example, count 8 becomes capacity
        // 16.
        if (count == tags.length) {
            int capacity = Math.max(8, count * 2);
            tags = Arrays.copyOf(tags, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        // Only the first count slots hold fields; later slots are spare capacity.
        tags[count] = tag;
        values[count++] = value;
    }

    /** Writes varint (Long) and length-delimited (ByteString) fields; IllegalStateException for others. */
    public void writeTo(CodedOutputStream output) {
        for (int i = 0; i < count; i++) {
            switch (tags[i] & 7) {
                case 0:
                    // The mask writes the tag as its unsigned 32-bit value, so a negative int
                    // takes five bytes, not ten. For example, the varint tag of field 1 is 8,
                    // written as the single byte 0x08.
                    output.writeVarint(tags[i] & 0xFFFFFFFFL);
                    // A value that is not a Long throws ClassCastException; 150L writes 0x96 then
                    // 0x01.
                    output.writeVarint((Long) values[i]);
                    break;
                case 2:
                    output.writeVarint(tags[i] & 0xFFFFFFFFL);
                    // Written as a length and then the bytes; a value that is not a ByteString
                    // throws ClassCastException.
                    output.writeBytes((ByteString) values[i]);
                    break;
                default:
                    // Wire types such as 1 (64-bit) or 5 (32-bit) are rejected, so a set holding
                    // them cannot be written.
                    throw new IllegalStateException("Unsupported wire type in tag " + tags[i]);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet other = (UnknownFieldSet) obj;
        // Spare capacity and mutability are ignored, so an empty new instance equals EMPTY.
        if (count != other.count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (tags[i] != other.tags[i] || !Objects.equals(values[i], other.values[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = count;
        for (int i = 0; i < count; i++) {
            // Uses the same counted entries as equals, so equal sets hash alike.
            hash = hash * 31 + tags[i] * 17 + Objects.hashCode(values[i]);
        }
        return hash;
    }
}
