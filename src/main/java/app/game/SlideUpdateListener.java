/*
 * Drives a horizontal slide between two level pages of LevelSelectFragment. On each frame the left
 * image moves by direction times its width times the animated value, and the right image trails
 * one width behind it. The grid and the play, next and prev buttons follow the left image until
 * the halfway mark, then jump to the right image's offset.
 */
package app.game;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import nu.galrovia.real.R;

public final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AppCompatImageView rightView;
    public final int direction;
    public final AppCompatImageView leftView;
    public final LevelSelectFragment owner;

    public SlideUpdateListener(LevelSelectFragment f, AppCompatImageView left, int dir, AppCompatImageView right) {
        owner = f;
        leftView = left;
        direction = dir;
        rightView = right;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LevelSelectFragment f = owner;
        ImageView left = leftView;
        int d = direction;
        ImageView right = rightView;

        float value = (float) valueAnimator.getAnimatedValue();
        // With width 400, direction 1 and value 0.25, the left image sits at 100 and the right at
        // 100 - 400 = -300. At 0.75 they sit at 300 and -100.
        float translation = d * left.getWidth() * value;
        left.setTranslationX(translation);
        float secondTranslation = translation - d * left.getWidth();
        right.setTranslationX(secondTranslation);
        f.levelGrid.setTranslationX(translation);
        f.playButton.setTranslationX(translation);
        f.nextButton.setTranslationX(translation);
        f.prevButton.setTranslationX(translation);

        // Past the halfway point, the adapter is refreshed with currentLevel and level_per_home on
        // every frame while the fragment is attached. The grid then shows the new page as it moves
        // with the incoming image.
        if (value > 0.5f) {
            if (f.getActivity() != null &&
                    f.isAdded()) {
                ((widget.LevelAdapter) f.levelGrid.getAdapter()).update(
                        f.currentLevel, f.getResources().getIntArray(R.array.level_per_home));
            }
            f.levelGrid.setTranslationX(secondTranslation);
            f.playButton.setTranslationX(secondTranslation);
            f.nextButton.setTranslationX(secondTranslation);
            f.prevButton.setTranslationX(secondTranslation);
        }
    }

}
