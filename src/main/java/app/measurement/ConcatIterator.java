/*
 * Yields string tokens from two iterators in turn, exhausting the first before reading the second.
 */
package app.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ConcatIterator(Iterator it, Iterator it2) {
        this.first = it;
        this.second = it2;
    }

    @Override
    public final boolean hasNext() {
        if (this.first.hasNext()) {
            return true;
        }
        return this.second.hasNext();
    }

    @Override
    public final Object next() {
        // Elements of the first iterator must be Integers and those of the second Strings, or the
        // cast fails. For example, first [1, 2] and second ["a"] give tokens for "1", "2" and "a".
        if (this.first.hasNext()) {
            return new StringToken(((Integer) this.first.next()).toString());
        }
        if (this.second.hasNext()) {
            return new StringToken((String) this.second.next());
        }
        throw new NoSuchElementException();
    }
}
