/*
 * Keeps the bottom picture's image matrix equal to the top one after every zoom or pan, and hides
 * a visible wrong mark on each change.
 */
package app.game;

import android.graphics.RectF;
import android.view.View;

import app.touch.MatrixListener;

public final class MatrixChangeListener implements MatrixListener
{
    public final PictureGameFragment game;

    // Keeps the second picture aligned with the zoomed first one.
    @Override
    public final void onMatrixChanged(final RectF rectF) {
        final PictureGameFragment game = this.game;
        game.bottomImage.setImageMatrix(game.topImage.getImageMatrix());
        // The mark may not exist yet. Clearing its animation as well as hiding it stops the
        // animation running on an invisible view.
        if (game.wrongMark != null && game.wrongMark.isShown()) {
            game.wrongMark.setVisibility(View.GONE);
            game.wrongMark.clearAnimation();
        }
    }

    public MatrixChangeListener(final PictureGameFragment game) {
        this.game = game;
    }
}
