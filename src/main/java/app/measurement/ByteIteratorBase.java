/*
 * Base for byte iterators: next boxes the subclass's nextByte result, and remove always throws.
 */
package app.measurement;

import java.util.Iterator;

public abstract class ByteIteratorBase implements Iterator {
    @Override
    public final Object next() {
        return Byte.valueOf(nextByte());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public abstract byte nextByte();
}
