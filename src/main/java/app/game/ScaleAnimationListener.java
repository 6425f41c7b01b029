/*
 * Makes StartFragment's start button visible and clickable as soon as the watched animation
 * begins, so the button appears along with the animation rather than after it.
 */
package app.game;

import android.view.View;
import android.view.animation.Animation;

public class ScaleAnimationListener implements Animation.AnimationListener {
    public final StartFragment owner;

    public ScaleAnimationListener(StartFragment fragment) {
        owner = fragment;
    }
    @Override
    public void onAnimationRepeat(Animation animation) {}
    @Override
    public void onAnimationStart(Animation animation) {
        owner.startButton.setEnabled(true);
        owner.startButton.setVisibility(View.VISIBLE);
    }
    @Override
    public void onAnimationEnd(Animation animation) {}
}
