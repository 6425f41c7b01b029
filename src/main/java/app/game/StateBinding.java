/*
 * Gives a ScreenState access to the ListenerBinding passed in.
 */
package app.game;

public class StateBinding implements ScreenState {

    public final ListenerBinding binding;

    public StateBinding(ListenerBinding binding) {
        this.binding = binding;
    }
}
