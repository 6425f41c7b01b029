/*
 * Forms the parsed script tree that ValueConverter turns into values.
 */
package app.measurement;

/** A parsed script statement or expression: a literal, or a call. */
public final class Node {
    /** The literal, or for a call its target: a function name (String) or a Node giving the function. */
    public final Object value;
    /** The call's arguments; null for a literal. */
    public final Node[] arguments;

    public Node(Object value, Node[] arguments) {
        this.value = value;
        this.arguments = arguments;
    }

    public static Node literal(Object value) {
        return new Node(value, null);
    }

    /**
     * A call with no arguments gets an empty array, not null, so it still counts as a call; for
     * example, call("f") has length 0.
     */
    public static Node call(Object target, Node... arguments) {
        return new Node(target, arguments);
    }
}
