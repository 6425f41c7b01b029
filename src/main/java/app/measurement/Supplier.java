/*
 * Declares one getter, implemented by InstanceSupplier.
 */
package app.measurement;

/** Gives a value. */
public interface Supplier<T> {
    T get();
}
