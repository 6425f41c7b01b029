/*
 * Drives the start screen's letter flip from one ValueAnimator value by rotating four pairs of
 * text views about their X axis. Each pair shows one word twice with alternate letters hidden. The
 * second view of each pair is kept 90 degrees ahead of the first, so the two layers turn edge-on
 * at different moments. Values below 2880 move pairs A and B; higher values reveal and move pairs
 * C and D. Each half ends by snapping its views back flat.
 */
package app.game;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class LetterFlipListener implements ValueAnimator.AnimatorUpdateListener
{
    public final AppCompatTextView textA1;
    public final AppCompatTextView textA2;
    public final AppCompatTextView textB1;
    public final AppCompatTextView textB2;
    public final AppCompatTextView textC1;
    public final AppCompatTextView textC2;
    public final AppCompatTextView textD1;
    public final AppCompatTextView textD2;

    public LetterFlipListener(final AppCompatTextView textA1, final AppCompatTextView textA2, final AppCompatTextView textB1, final AppCompatTextView textB2, final AppCompatTextView textC1, final AppCompatTextView textC2, final AppCompatTextView textD1, final AppCompatTextView textD2) {
        this.textA1 = textA1;
        this.textA2 = textA2;
        this.textB1 = textB1;
        this.textB2 = textB2;
        this.textC1 = textC1;
        this.textC2 = textC2;
        this.textD1 = textD1;
        this.textD2 = textD2;
    }

    // First half of the animation flips the first two lines, second half the last two.
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        final AppCompatTextView textA1 = this.textA1;
        final AppCompatTextView textA2 = this.textA2;
        final AppCompatTextView textB1 = this.textB1;
        final AppCompatTextView textB2 = this.textB2;
        final AppCompatTextView textC1 = this.textC1;
        final AppCompatTextView textC2 = this.textC2;
        final AppCompatTextView textD1 = this.textD1;
        final AppCompatTextView textD2 = this.textD2;
        // The view angle is half the animated value, so with StartFragment's 0 to 5760 range each
        // half spans 1440 degrees, four full turns. For example, value 1000 gives 500° for the
        // first layer and 590° for the second.
        final float rotation = (Float) animator.getAnimatedValue();
        if (rotation < 2880.0f) {
            textA1.setRotationX(rotation / 2.0f);
            final float aheadRotation = rotation / 2.0f + 90.0f;
            textA2.setRotationX(aheadRotation);
            textB1.setRotationX(rotation / 2.0f);
            textB2.setRotationX(aheadRotation);
            // In the last 360 of the first half (values above 2520) the angles just set are
            // overwritten with 0, so the first two lines rest flat before the second half begins.
            if (2880.0f - rotation < 360.0f) {
                textA1.setRotationX(0.0f);
                textA2.setRotationX(0.0f);
                textB1.setRotationX(0.0f);
                textB2.setRotationX(0.0f);
                return;
            }
        }
        else {
            // isShown is false while these views are hidden, so visibility is set on the first
            // frame of the second half.
            if (!textC1.isShown()) {
                textC1.setVisibility(View.VISIBLE);
                textC2.setVisibility(View.VISIBLE);
                textD1.setVisibility(View.VISIBLE);
                textD2.setVisibility(View.VISIBLE);
            }
            // At value 2880 the angle is 1440°, a whole number of turns, so the first layer of
            // each newly shown line starts face-on.
            textC1.setRotationX(rotation / 2.0f);
            final float aheadRotation = rotation / 2.0f + 90.0f;
            textC2.setRotationX(aheadRotation);
            textD1.setRotationX(rotation / 2.0f);
            textD2.setRotationX(aheadRotation);
            // In the final 180 of the range (values above 5580) the last two lines snap flat, so
            // they are level when the animator stops.
            if (5760.0f - rotation < 180.0f) {
                textC1.setRotationX(0.0f);
                textC2.setRotationX(0.0f);
                textD1.setRotationX(0.0f);
                textD2.setRotationX(0.0f);
            }
        }
    }
}
