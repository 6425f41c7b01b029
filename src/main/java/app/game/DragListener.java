/*
 * Forwards each drag position to the game's tap handler, always credited to the top picture,
 * whichever view reported the drag.
 */
package app.game;

import android.view.View;

import app.touch.DragEventListener;

public final class DragListener implements DragEventListener
{
    public final PictureGameFragment game;

    @Override
    public final void onDrag(final View view, final float n, final float n2) {
        final PictureGameFragment game = this.game;
        game.onImageTapped(game.topImage, n, n2);
    }

    public DragListener(final PictureGameFragment game) {
        this.game = game;
    }
}
