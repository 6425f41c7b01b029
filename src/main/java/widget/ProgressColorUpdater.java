/*
 * Runs on each frame of a float ValueAnimator. It recolours every character of the shared label
 * from a cyclic palette, offset by the animated step, and sets the result on the text view. Old
 * spans are removed first so they do not pile up on a character.
 */
package widget;

import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Colours the loading label so its darkest colour runs to the right as the value grows.
 */
public final class ProgressColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SpannableString label;
    public final int[] colors;
    public final TextView textView;

    public ProgressColorUpdater(SpannableString label, int[] colors, TextView textView) {
        this.label = label;
        this.colors = colors;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be a Float, and it is cut toward zero, so 2.7 gives step 2.
        int step = (int) (float) (Float) animator.getAnimatedValue();
        for (ForegroundColorSpan span : label.getSpans(0, label.length(), ForegroundColorSpan.class)) {
            label.removeSpan(span);
        }
        for (int i = 0; i < label.length(); i++) {
            // floorMod keeps the index in range when step minus i is negative: with 4 colours,
            // step 2 and i 3, the index -1 becomes 3.
            label.setSpan(new ForegroundColorSpan(colors[Math.floorMod(step - i, colors.length)]), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(label);
    }
}
