/*
 * Takes the fragment's spareText off its rootLayout, reading both fields at run time through the
 * listener that posted it.
 */
package app.game;

public final class RemoveHintRunnable implements Runnable {

    public final RemoveAfterFadeListener parent;

    public RemoveHintRunnable(RemoveAfterFadeListener listener) {
        parent = listener;
    }

    @Override
    public final void run() {
        PictureGameFragment owner = parent.owner;
        owner.rootLayout.removeView(owner.spareText);
    }
}
