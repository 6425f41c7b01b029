package app.game;

/**
 * Marks a binding that keeps a state of a screen.
 */
public interface ScreenState {
}
