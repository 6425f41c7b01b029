/*
 * Fixed-capacity stack of reusable objects. release pushes onto elements and acquire pops the most
 * recently released one. Both hold lock while they touch size.
 */
package app.util;

public class BoundedPool<T> implements Pool<Object> {

    public final Object[] elements;
    public final Object lock;
    public int size;

    /**
     * Initialize the pool.
     *
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException         If the max pool size is not greater than zero.
     */
    public BoundedPool(final int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        elements = new Object[maxPoolSize];
        lock = new Object();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
        synchronized (lock) {
            // Returns null when the pool is empty, and nulls the vacated slot so the pool keeps no
            // reference to objects it has handed out.
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                final Object instance = elements[lastPooledIndex];
                elements[lastPooledIndex] = null;
                size--;
                return (T) instance;
            }
        }
        return null;
    }

    @Override
    public boolean release(final Object instance) {
        synchronized (lock) {
            // Duplicates are found by identity with ==, so two equal but distinct objects are both
            // accepted.
            if (contains(instance)) {
                throw new IllegalStateException("Already in the pool!");
            }
            // When the pool is full, the instance is not stored and false is returned. For
            // example, with capacity 2 and a and b released, releasing c fails, and acquire then
            // yields b.
            if (size < elements.length) {
                elements[size] = instance;
                size++;
                return true;
            }
            return false;
        }
    }

    public final boolean contains(final Object instance) {
        for (int i = 0; i < size; i++) {
            if (elements[i] == instance) {
                return true;
            }
        }
        return false;
    }
}
