/*
 * Shows a full-screen waiting view. The constructor inflates the splash layout and plays a
 * one-shot pulse on its logo. setLayoutId swaps in another layout and builds a spinning circle and
 * a coloured text progress animation for whichever of those views the new layout contains. Those
 * two animations are only started by onVisibilityChanged when the view becomes VISIBLE. Each one
 * stops itself at a repeat boundary once the view is no longer shown, so setLayoutId has to run
 * before the view is made visible.
 */
package nu.galrovia.room.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Priority;

import app.ui.AnimatedImageLoader;

import widget.ProgressColorUpdater;

import nu.galrovia.real.R;

public class FullScreenView extends RelativeLayout {

    public static final int FLAG_NONE = 0;

    public final Context context;
    public ValueAnimator progressAnimator;
    public RotateAnimation circleRotation;
    public AppCompatImageView circleView;

    /**
     * Only changed by setLayoutId. The constructor inflates the splash layout directly whatever
     * this holds.
     */
    public int layoutId = R.layout.view_splash_screen;

    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater vi = LayoutInflater.from(getContext());
        View view = vi.inflate(R.layout.view_splash_screen, this, true);

        AppCompatImageView mImageView = view.findViewById(R.id.ivLogo);

        if(mImageView != null) {

            // Hands the logo drawable and its target view to AnimatedImageLoader at low priority.
            new AnimatedImageLoader(context, R.drawable.start_logo2, mImageView, Priority.LOW).resetProgress();

            // Passing true makes every child share the set's interpolator.
            AnimationSet animationSet = new AnimationSet(true);

            float fromScale = 0.9f;
            // A pivot of 0.5 relative to self grows the logo around its own centre.
            ScaleAnimation scaleAnimation = new ScaleAnimation(fromScale, 1.1f, fromScale, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(2000);
            animationSet.addAnimation(scaleAnimation);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
            alphaAnimation.setDuration(2000);
            animationSet.addAnimation(alphaAnimation);

            // Begins 4 s after the set starts and runs for 50 s, so after the 2 s grow and fade-in
            // the logo eases back from 1.1 to 0.9 very slowly.
            ScaleAnimation scaleAnimationReverse = new ScaleAnimation(1.1f, fromScale, 1.1f, fromScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimationReverse.setStartOffset(4000);
            scaleAnimationReverse.setDuration(50000);
            animationSet.addAnimation(scaleAnimationReverse);

            // The set has no repeat, so the pulse plays once.
            mImageView.startAnimation(animationSet);

        }
    }

    public int getLayoutId() {

        return layoutId;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both fields stay null until setLayoutId finds the matching views. Restarting here lets a
        // view that was hidden and shown again resume its loaders.
        if (visibility == VISIBLE) {

            if (circleView != null) circleView.startAnimation(circleRotation);

            if (progressAnimator != null) progressAnimator.start();
        }
    }

    /**
     * sets layout by layout resource id that shall be displayed when waiting
     *
     * @param layoutId  loading view layout resource id, default R.layout.view_splash_screen
     */
    public void setLayoutId(int layoutId) {
        Priority quality = Priority.LOW;

        this.layoutId = layoutId;

        // Drops the splash children, logo included, before the new layout goes in.
        this.removeAllViews();
        LayoutInflater vi = LayoutInflater.from(getContext());
        // With attachToRoot true the returned view is this layout, so the lookups below search the
        // newly added children.
        View view = vi.inflate(layoutId, this, true);

        if(view != null) {

            circleView = view.findViewById(R.id.ivCircle);

            if(circleView != null) {

                new AnimatedImageLoader(context, R.drawable.loading_circle1, circleView, quality).resetProgress();

                // One full turn about the centre.
                circleRotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                circleRotation.setDuration(500); // Use 500 ms to rotate
                circleRotation.setRepeatCount(Animation.INFINITE); // Set repeat rotation
                circleRotation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // Stops the spin at the next turn once this view or an ancestor is hidden
                        // or detached, at most 500 ms later.
                        if(!isShown() && animation != null) {
                            animation.cancel();
                        }
                    }
                });

            }

            AppCompatImageView planeView = view.findViewById(R.id.ivPlane);
            if(planeView != null) {

                new AnimatedImageLoader(context, R.drawable.loading_circle1, planeView, quality).resetProgress();

                AppCompatTextView textView = view.findViewById(R.id.tvProgress);
                // Fixed label that ProgressColorUpdater receives together with the text view and
                // colours.
                SpannableString label = new SpannableString("=>=>=>=");

                final int[] COLORS = new int[] {
                        Color.rgb(179, 189, 201),
                        Color.rgb(142, 155, 175),
                        Color.rgb(104, 122, 148),
                        Color.rgb(50, 67, 91)
                };

                // The value runs from 0 to 4, the same as the number of COLORS entries, once per
                // second.
                progressAnimator =
                        ValueAnimator.ofFloat(0.0f, 4.0f);

                progressAnimator.setDuration(1000);
                progressAnimator.setInterpolator(new LinearInterpolator());
                // Ten repeats after the first run, so about 11 s in all unless ended early.
                progressAnimator.setRepeatCount(10);
                progressAnimator.setRepeatMode(ValueAnimator.RESTART);

                progressAnimator.addUpdateListener(new ProgressColorUpdater(label, COLORS, textView));

                progressAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);
                        // end() jumps to the final value and finishes the animator instead of
                        // leaving it partway through a cycle.
                        if(!isShown() && animation != null) animation.end();
                    }
                });
            }

        }
    }

}
