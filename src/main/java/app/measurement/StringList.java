/*
 * Exposes a list of strings read-only; changes to values show through.
 */
package app.measurement;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;

/** A read-only view of strings. */
public final class StringList extends AbstractList<String> {
    public final List<String> values;

    public StringList(List<String> values) {
        this.values = values;
    }

    @Override
    public String get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ListIterator<String> listIterator(int index) {
        // List iteration goes through StringListIterator, which is given this list and the start
        // index.
        return new StringListIterator(this, index);
    }
}
