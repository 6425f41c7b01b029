/*
 * A popup listener that keeps a reference to its PictureGameFragment.
 */
package app.game;

public class ListenerBinding implements widget.PopupHost.PopupListener {

    public final PictureGameFragment owner;

    public ListenerBinding(PictureGameFragment fragment) {
        owner = fragment;
    }
}
