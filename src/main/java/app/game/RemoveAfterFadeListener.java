/*
 * When an animation ends, schedules removal of PictureGameFragment.spareText from the root layout
 * through RemoveHintRunnable. This happens only when that text view exists and still has a parent.
 */
package app.game;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.TextView;

public class RemoveAfterFadeListener implements Animation.AnimationListener {

    public final PictureGameFragment owner;

    public RemoveAfterFadeListener(PictureGameFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        TextView spareText = owner.spareText;
        if (spareText != null && spareText.getParent() != null) {
            // Posting to the main looper runs the removal after the current animation callback
            // rather than inside it.
            new Handler(Looper.getMainLooper()).post(new RemoveHintRunnable(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
