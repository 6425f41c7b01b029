/*
 * Stores the current time in PictureGameFragment.lastTapTime when the watched animation ends. The
 * field then marks when that animation finished rather than when it began.
 */
package app.game;

import android.view.animation.Animation;

public class TimestampListener implements Animation.AnimationListener {

    public final PictureGameFragment owner;

    public TimestampListener(PictureGameFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.lastTapTime = System.currentTimeMillis();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
