/*
 * Hides PictureGameFragment.penaltyText with View.GONE once the watched animation ends. The text
 * stays visible for the whole animation and takes no layout space afterwards.
 */
package app.game;

import android.view.View;
import android.view.animation.Animation;

public class HideOnEndListener implements Animation.AnimationListener {

    public final PictureGameFragment owner;

    public HideOnEndListener(PictureGameFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.penaltyText.setVisibility(View.GONE);
    }
    @Override
    public void onAnimationRepeat(Animation animation) {}
    @Override
    public void onAnimationStart(Animation animation) {}
}
