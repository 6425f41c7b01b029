/*
 * Wraps a fixed object as a Supplier; get never builds a new one.
 */
package app.measurement;

/** Gives always the same instance. */
public final class InstanceSupplier<T> implements Supplier<T> {
    public final T instance;

    public InstanceSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
