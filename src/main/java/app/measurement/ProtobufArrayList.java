/*
 * Read-only list for repeated fields; set and add throw, because AbstractList leaves them
 * unsupported.
 */
package app.measurement;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/** A read-only repeated field over elements. */
public final class ProtobufArrayList<E> extends AbstractList<E> implements ProtobufList<E> {
    /**
     * A shared empty instance.
     */
    public static final ProtobufArrayList<Object> EMPTY_LIST = new ProtobufArrayList<>(Collections.emptyList());
    /**
     * Kept as given, so later changes to that list show through this one.
     */
    public final List<E> elements;

    public ProtobufArrayList(List<E> elements) {
        this.elements = elements;
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
