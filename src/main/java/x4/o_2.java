package x4;

/**
 * Marks a binding that keeps a state of a screen.
 */
public interface o_2 {
}
