package app.game;

import android.view.View;

import app.ui.SoundType;

/**
 * Plays the click sound, then asks the activity, when there is one, to open the level stored in
 * game.level.
 */
public final class NextLevelClickListener implements View.OnClickListener
{
    public final PictureGameFragment game;

    @Override
    public final void onClick(final View view) {
        final PictureGameFragment game = this.game;
        final SoundType btn_CLICK = SoundType.BTN_CLICK;
        if (game.getMainActivity() != null) {
            game.mainActivity.playSound(btn_CLICK, true);
            game.mainActivity.openLevel(game.level, true);
        }
    }

    public NextLevelClickListener(final PictureGameFragment game) {
        this.game = game;
    }
}
