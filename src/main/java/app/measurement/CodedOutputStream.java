/*
 * Encodes varints and length-prefixed bytes into an in-memory buffer.
 */
package app.measurement;

import java.io.ByteArrayOutputStream;

/** Writes protobuf wire format into buffer. */
public final class CodedOutputStream {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /** Writes value as an unsigned base-128 varint, low 7 bits first. */
    public void writeVarint(long value) {
        // Loops while more than 7 bits remain; for example, 300 writes 0xAC and then 0x02.
        while ((value & ~0x7FL) != 0) {
            buffer.write((int) (value & 0x7F) | 0x80);
            // The unsigned shift makes a negative value end after ten bytes instead of looping
            // forever.
            value >>>= 7;
        }
        buffer.write((int) value);
    }

    /** Writes the length as a varint, then the bytes. */
    public void writeBytes(ByteString bytes) {
        writeVarint(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            buffer.write(bytes.byteAt(i));
        }
    }
}
