/*
 * Single-method test that decides whether an int value is accepted.
 */
package app.measurement;

public interface IntPredicate {
    boolean isAccepted(int i);
}
