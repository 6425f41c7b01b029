package app.util;

/** A pool of reusable objects. */
public interface Pool<T> {
    /** Returns a pooled object, or null if the pool is empty. */
    T acquire();

    /** Puts instance back; returns false if the pool is full. */
    boolean release(T instance);
}
