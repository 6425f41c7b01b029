/*
 * Wraps a supplier so its value is computed once and shared across threads.
 */
package app.base;

import app.measurement.Supplier;

/** Supplier helpers. */
public final class Suppliers {
    /** A supplier that asks delegate once, on the first get, and then gives that value. Thread-safe. */
    public static <T> Supplier<T> memoize(final Supplier<T> delegate) {
        return new Supplier<T>() {
            private volatile boolean initialized;
            private T value;

            @Override
            public T get() {
                if (!initialized) {
                    synchronized (this) {
                        if (!initialized) {
                            value = delegate.get();
                            // Set only after value and volatile, so a thread that reads it as true
                            // also sees value; a null result is cached too, while a throwing
                            // delegate leaves it false and the next get retries.
                            initialized = true;
                        }
                    }
                }
                return value;
            }
        };
    }
}
