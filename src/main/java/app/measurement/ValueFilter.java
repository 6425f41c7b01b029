/*
 * Int predicate that accepts only 1 and 2; 0, 3 and every other value are rejected.
 */
package app.measurement;

public final class ValueFilter implements IntPredicate {
    public static final IntPredicate INSTANCE = new ValueFilter();

    @Override
    public final boolean isAccepted(int input) {
        if (input == 1 || input == 2) {
            return true;
        }
        return false;
    }
}
