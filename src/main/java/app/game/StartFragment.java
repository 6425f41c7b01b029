/*
 * Builds the opening screen. It initializes the MoPub SDK, loads the background, start button and
 * title images, and sets up the welcome typewriter text with an outlined shadow copy. Four words
 * are each drawn as two overlapping text views with alternate letters made transparent, and one
 * 3.5 s ValueAnimator feeds LetterFlipListener to flip them. When that animator ends, the start
 * button begins an endless pulse. Separately, onViewCreated schedules DelayedActionRunnable 500 ms
 * after the view exists.
 */
package app.game;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.intro.TypewriterListener;
import app.ui.AnimatedImageLoader;
import app.ui.DelayedActionRunnable;
import app.ui.TypewriterTextView;

import com.bumptech.glide.Priority;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import nu.galrovia.real.R;

public class StartFragment extends BaseFragment
{
    public static final int DEFAULT_LEVEL;
    public AppCompatImageView startButton;
    public AppCompatImageView nameImage;
    public TypewriterTextView welcomeTypewriter;
    public TypewriterTextView welcomeShadow;
    /**
     * Set by StartClickListener on the first accepted tap, so a second tap does not start loading
     * again.
     */
    public boolean isStarting;

    static {
        DEFAULT_LEVEL = 0;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final Context context = this.getContext();
        // The SDK is initialized only when a context exists, and no completion listener is passed.
        if (context != null) {
            MoPub.initializeSdk(context, new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build(), null);
        }
        final View inflate = layoutInflater.inflate(R.layout.fragment_start_scene, viewGroup, false);
        final AppCompatImageView appCompatImageView = (AppCompatImageView)inflate.findViewById(R.id.ivBg);
        this.startButton = (AppCompatImageView)inflate.findViewById(R.id.ivStart);
        this.nameImage = (AppCompatImageView)inflate.findViewById(R.id.ivAppName);
        // The shadow copy draws its text as a stroke of width R.dimen.d, which turns it into an
        // outline.
        if ((this.welcomeShadow = (TypewriterTextView)inflate.findViewById(R.id.twWelcomeShadow)) != null) {
            this.welcomeShadow.getPaint().setStrokeWidth(this.getMainActivity().getResources().getDimension(R.dimen.d));
            this.welcomeShadow.getPaint().setStyle(Paint.Style.STROKE);
        }
        final View viewById = inflate.findViewById(R.id.twWelcome);
        if ((this.welcomeTypewriter = (TypewriterTextView)viewById) != null) {
            // The visible typewriter reports its events to a TypewriterListener that holds this
            // fragment.
            this.welcomeTypewriter.setOnTypeWriterListener(new TypewriterListener(this));
        }
        // A disabled view receives no clicks, so the listener set next does nothing until other
        // code enables the button.
        this.startButton.setEnabled(false);
        this.startButton.setOnClickListener((View.OnClickListener)new app.game.StartClickListener(this));
        // The background loads at IMMEDIATE priority, ahead of the LOW-priority button and title
        // images.
        new AnimatedImageLoader(context, R.drawable.start_bg1, appCompatImageView, Priority.IMMEDIATE).resetProgress();
        new AnimatedImageLoader(context, R.drawable.start_button1, this.startButton, Priority.LOW).resetProgress();
        final AppCompatImageView nameImage = this.nameImage;
        // findViewById can return null for the title, the shadow and the typewriter ids, hence the
        // null checks.
        if (nameImage != null) {
            new AnimatedImageLoader(context, R.drawable.start_name1, nameImage, Priority.LOW).resetProgress();
        }
        final View viewById2 = inflate.findViewById(R.id.ivCat);
        if (viewById2 != null) {
            // Posting defers the cat's frame animation until the view is attached.
            viewById2.post((Runnable)new app.game.AnimationStarter(viewById2));
        }
        final AppCompatTextView appCompatTextView = (AppCompatTextView)inflate.findViewById(R.id.tvWelcome);
        final AppCompatTextView appCompatTextView2 = (AppCompatTextView)inflate.findViewById(R.id.tvWelcome2);
        // If the first word's pair is absent, the method returns here, so neither the flip
        // animator nor the start-button pulse is set up.
        if (appCompatTextView == null || appCompatTextView2 == null) {
            return inflate;
        }
        // Each word is drawn twice; each copy hides every other letter so the two layers can flip separately.
        final SpannableString text = new SpannableString((CharSequence)"WELCOME");
        // A transparent colour hides indices 1, 3 and 5 (E, C, M).
        text.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appCompatTextView.setText((CharSequence)text);
        final SpannableString text2 = new SpannableString((CharSequence)"WELCOME");
        // The second WELCOME layer hides indices 0, 2, 4 and 6 (W, L, O, E), the letters the first
        // layer shows, so each letter is visible in exactly one layer.
        text2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appCompatTextView2.setText((CharSequence)text2);
        final AppCompatTextView appCompatTextView3 = (AppCompatTextView)inflate.findViewById(R.id.tvTo);
        final AppCompatTextView appCompatTextView4 = (AppCompatTextView)inflate.findViewById(R.id.tvTo2);
        final SpannableString text3 = new SpannableString((CharSequence)"TO");
        // TO splits the same way: the first layer keeps T and the second keeps O.
        text3.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appCompatTextView3.setText((CharSequence)text3);
        final SpannableString text4 = new SpannableString((CharSequence)"TO");
        text4.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appCompatTextView4.setText((CharSequence)text4);
        final AppCompatTextView appCompatTextView5 = (AppCompatTextView)inflate.findViewById(R.id.tvFind);
        final AppCompatTextView appCompatTextView6 = (AppCompatTextView)inflate.findViewById(R.id.tvFind2);
        final SpannableString text5 = new SpannableString((CharSequence)"FIND THE");
        // In FIND THE, the first layer shows F, N, the space and H and hides I, D, T and E; the
        // second layer is the reverse.
        text5.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text5.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text5.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text5.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appCompatTextView5.setText((CharSequence)text5);
        final SpannableString text6 = new SpannableString((CharSequence)"FIND THE");
        text6.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text6.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text6.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text6.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appCompatTextView6.setText((CharSequence)text6);
        final AppCompatTextView appCompatTextView7 = (AppCompatTextView)inflate.findViewById(R.id.tvDifferences);
        final AppCompatTextView appCompatTextView8 = (AppCompatTextView)inflate.findViewById(R.id.tvDifferences2);
        final SpannableString text7 = new SpannableString((CharSequence)"DIFFERENCES");
        // DIFFERENCES has 11 letters: this layer hides the five odd indices, and the next hides
        // the six even ones, 0 to 10.
        text7.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text7.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text7.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text7.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text7.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 9, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appCompatTextView7.setText((CharSequence)text7);
        final SpannableString text8 = new SpannableString((CharSequence)"DIFFERENCES");
        text8.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text8.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text8.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text8.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text8.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text8.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appCompatTextView8.setText((CharSequence)text8);
        // Runs linearly from 0 to 5760 over 3500 ms, so LetterFlipListener's 2880 midpoint falls
        // at 1750 ms, when the first two words settle and the last two appear.
        final ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[] { 0.0f, 5760.0f });
        ofFloat.setDuration(3500L);
        ofFloat.setInterpolator(new LinearInterpolator());
        // Pairs go in order: WELCOME, TO, FIND THE, DIFFERENCES. The first view of each pair is
        // the layer with odd indices hidden.
        ofFloat.addUpdateListener(new LetterFlipListener(appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8));
        ofFloat.addListener(new Animator.AnimatorListener() {
            // Nothing happens on cancel, but a cancelled ValueAnimator still calls onAnimationEnd,
            // so the pulse would be scheduled anyway.
            @Override
            public void onAnimationCancel(final Animator animator) {
            }

            // Once the letters stop flipping, the start button starts pulsing.
            @Override
            public void onAnimationEnd(final Animator animator) {
                final StartFragment fragment = StartFragment.this;
                // Scales between 95% and 105% about the view's centre.
                final ScaleAnimation animation = new ScaleAnimation(0.95f, 1.05f, 0.95f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Repeats forever, reversing direction, so each 400 ms swing alternates grow and
                // shrink.
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setDuration(400L);
                // ScaleAnimationListener is given this fragment and receives the pulse's start,
                // repeat and end events.
                animation.setAnimationListener(new ScaleAnimationListener(fragment));
                // The pulse starts 250 ms after the flip ends. new Handler() binds to the current
                // thread's looper, which is the main one inside this animator callback.
                new Handler().postDelayed((Runnable)new ScaleAnimationStarter(fragment, animation), 250L);
            }

            @Override
            public void onAnimationRepeat(final Animator animator) {
            }

            @Override
            public void onAnimationStart(final Animator animator) {
            }
        });
        ofFloat.start();
        return inflate;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        // DelayedActionRunnable, given this fragment and argument 1, runs 500 ms after the view is
        // created.
        new Handler().postDelayed((Runnable)new DelayedActionRunnable(this, 1), 500L);
    }
}
