/*
 * Iterates the bytes of a ByteString from front to back, moving a position cursor toward a size
 * captured once at construction.
 */
package app.measurement;

import java.util.NoSuchElementException;

public final class ByteArrayIterator extends ByteIteratorBase {
    public int position = 0;
    public final ByteString source;
    public final int size;

    @Override
    public final byte nextByte() {
        int i = this.position;
        // With size 3, calls return indices 0, 1 and 2, and the fourth call throws.
        if (i < this.size) {
            this.position = i + 1;
            return this.source.byteAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    public ByteArrayIterator(ByteString byteString) {
        this.source = byteString;
        this.size = byteString.size();
    }
}
