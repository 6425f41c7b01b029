package app.util;

import java.util.Objects;

public class ObjectPair<F, S> {

    /**
     * The first element of this <code>Pair</code>
     */
    public final F first;

    /**
     * The second element of this <code>Pair</code>
     */
    public final S second;

    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public ObjectPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link ObjectPair} to which this one
     *          is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     * equal
     */
    @Override public boolean equals(Object o) {
        // Any two ObjectPair instances can compare equal whatever their type parameters. A null
        // element equals only null.
        if (!(o instanceof ObjectPair)) {
            return false;
        }
        final ObjectPair<?, ?> other = (ObjectPair<?, ?>) o;
        return Objects.equals(other.first, this.first)
                && Objects.equals(other.second, this.second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of this Pair
     */
    @Override public int hashCode() {
        // XOR makes (a, b) and (b, a) hash alike, and a pair of equal elements hashes to 0. A null
        // element contributes 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    /**
     * Returns a String representation of this Pair using the format
     * {@code Pair{first second}}.
     */
    @Override public String toString() {
        return new StringBuilder("Pair{")
                .append(first).append(" ").append(second).append("}")
                .toString();
    }
}
