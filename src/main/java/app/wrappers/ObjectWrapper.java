/*
 * Holds one final reference, set once by the constructor; null is kept as given.
 */
package app.wrappers;

/** Carries an object to a listener. */
public final class ObjectWrapper<T> {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
