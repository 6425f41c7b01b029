/*
 * Holds a fixed copy of bytes, read by index and size.
 */
package app.measurement;

/** Immutable bytes. */
public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        // Cloning keeps later writes to the caller's array out of this value.
        this.bytes = bytes.clone();
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    public int size() {
        return bytes.length;
    }
}
