package app.game;

import nu.galrovia.room.customview.CustomImageView;

/**
 * Keeps a reference to the game fragment given at construction.
 */
public final class ImageClickListener implements CustomImageView.OnSizeChangedListener
{
    public final PictureGameFragment game;
    public ImageClickListener(final PictureGameFragment game) {
        super();
        this.game = game;
    }
}
