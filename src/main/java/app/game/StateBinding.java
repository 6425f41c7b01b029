package app.game;

public class StateBinding implements x4.o_2 {

    /**
     * Only keeps the ListenerBinding it was built with.
     */
    public final ListenerBinding binding;

    public StateBinding(ListenerBinding binding) {
        this.binding = binding;
    }
}
