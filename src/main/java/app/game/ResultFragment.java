/*
 * Shows the end-of-level screen for the zero-based level in the "position" argument: a header, a
 * random result phrase, the time text, a found count out of 5, and five stars that are yellow up
 * to the score and gray after. The stars start at zero scale and grow in once the fragment's enter
 * animation ends. The home, reset and next buttons go through onClick, which plays a click sound
 * and hands a new fragment to openDelayed; its posted ReplaceFragmentRunnable swaps that fragment
 * into R.id.flMain. A banner is loaded through AdHelper once per view, and a rate-us view may be
 * added on some full-score levels.
 */
package app.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.image.ViewBackgroundTarget;
import app.ui.AnimatedImageLoader;
import app.ui.SoundType;

import ads.AdRequests;

import app.ads.AdHelper;
import app.log.ErrorLogger;

import java.util.Locale;
import java.util.Random;

import nu.galrovia.real.R;
import nu.galrovia.room.customview.TintImageView;

public class ResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created once per view, by onViewCreated or onStart, whichever first runs with a background
     * view present. onDestroyView sets it back to null so the next view gets its own helper.
     */
    public AdHelper adHelper = null;

    /**
     * position is the zero-based level index, shown as position + 1, and score is the number found
     * out of 5.
     */
    public int position, score;

    /**
     * Elapsed-time text passed in as an argument and shown unchanged through R.string.time_X.
     */
    public String time;

    public AppCompatImageView backgroundView;
    public TintImageView nextButton;
    public ViewGroup rootLayout;
    /**
     * Filled in onCreateView from ivStar1 to ivStar5. The enter animation's end listener scales
     * these views, so they must be set before that animation ends.
     */
    public final AppCompatImageView[] star = new AppCompatImageView[5];
    /**
     * Non-null while the rate-us prompt is in use. OutsideTouchListener removes the view and sets
     * this field back to null on a touch outside its bounds.
     */
    public widget.RateUsView rateUsView;
    public boolean isRealVariant;
    /**
     * Time of the last accepted openDelayed call in milliseconds; the starting value of 0 lets the
     * first call through.
     */
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Keys that are missing read as 0 for the ints and null for the time.
            position = getArguments().getInt("position");
            score = getArguments().getInt("score");
            time = getArguments().getString("time");
        }
        // True only when the pkg_name resource is "nu.galrovia.real". It selects the star
        // animation and the star width below.
        isRealVariant = "nu.galrovia.real".equals(getString(R.string.pkg_name));
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // Only the R.anim.enter entry transition gets the star listener. Returning null for
        // anything else lets the fragment framework load the transition itself.
        if (!enter || nextAnim != R.anim.enter) return null;

        Animation animation = AnimationUtils.loadAnimation(getMainActivity(), nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // A full score of 5 plays the level-completed sound as soon as the screen starts
                // entering.
                if (score == 5) {
                    SoundType sType = SoundType.LEVEL_COMPLETED;
                    if (getMainActivity() != null) mainActivity.playSound(sType, true);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each star grows from the zero scale set in onCreateView up to full size. The two
                // holders are shared by all five animators.
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f);
                ObjectAnimator sa0 = ObjectAnimator.ofPropertyValuesHolder(star[0], scaleX, scaleY);
                ObjectAnimator sa1 = ObjectAnimator.ofPropertyValuesHolder(star[1], scaleX, scaleY);
                ObjectAnimator sa2 = ObjectAnimator.ofPropertyValuesHolder(star[2], scaleX, scaleY);
                ObjectAnimator sa3 = ObjectAnimator.ofPropertyValuesHolder(star[3], scaleX, scaleY);
                ObjectAnimator sa4 = ObjectAnimator.ofPropertyValuesHolder(star[4], scaleX, scaleY);

                // Full score outside the real variant: stars 0, 1 and 2 grow left to right while
                // stars 4 and then 3 grow from the right. Both chains run at once, 300 ms per star
                // with overshoot, so about 900 ms overall.
                if (score == 5 && !isRealVariant) {
                    AnimatorSet aSet1 = new AnimatorSet();
                    aSet1.playSequentially(sa0, sa1, sa2);
                    AnimatorSet aSet2 = new AnimatorSet();
                    aSet2.playSequentially(sa4, sa3);
                    AnimatorSet aSet3 = new AnimatorSet();
                    aSet3.setDuration(300);
                    aSet3.setInterpolator(new OvershootInterpolator());
                    aSet3.playTogether(aSet1, aSet2);
                    aSet3.start();
                }
                else {
                    // Otherwise all five stars grow one after another, 150 ms each with
                    // deceleration, 750 ms in all.
                    AnimatorSet aSet = new AnimatorSet();
                    aSet.setInterpolator(new DecelerateInterpolator());
                    aSet.setDuration(150);
                    aSet.playSequentially(sa0, sa1, sa2, sa3, sa4);
                    aSet.start();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Priority l = Priority.LOW;
        final Priority h = Priority.HIGH;
        rootLayout = (ViewGroup) inflater.inflate(R.layout.fragment_result, container, false);
        // The root hosts the rate-us view and, through OutsideTouchListener, also catches the
        // touches that dismiss it.
        rootLayout.setOnTouchListener(new OutsideTouchListener(this));

        TintImageView homeButton = (TintImageView) rootLayout.findViewById(R.id.ivHome);
        homeButton.setOnClickListener(this);
        TintImageView resetButton = (TintImageView) rootLayout.findViewById(R.id.ivReset);
        resetButton.setOnClickListener(this);

        backgroundView = (AppCompatImageView) rootLayout.findViewById(R.id.ivBg);
        AppCompatImageView levelFrame = (AppCompatImageView) rootLayout.findViewById(R.id.ivLevelFrame);

        AppCompatTextView header = (AppCompatTextView) rootLayout.findViewById(R.id.tvHeader);
        // The header is one-based: position 0 shows as level 1.
        header.setText(getString(R.string.level_X, position + 1));
        TextView result = (AppCompatTextView) rootLayout.findViewById(R.id.tvResult);
        // Seeded from the clock. Fewer than 5 found picks one of two failure phrases; 5 or more
        // picks one of eight success phrases.
        Random rand = new Random(System.currentTimeMillis());
        String r;
        if (score < 5) {
            if (rand.nextInt(2) == 0)
                r = "Try Again";
            else
                r = "Failed";
        }
        else {
            switch (rand.nextInt(8)) {
                case 0:
                    r = "Level is Completed";
                    break;
                case 1:
                    r = "Well Done";
                    break;
                case 2:
                    r = "Completed";
                    break;
                case 3:
                    r = "Excellent";
                    break;
                case 4:
                    r = "Outstanding";
                    break;
                case 5:
                    r = "Great Job";
                    break;
                case 6:
                    r = "Amazing! Keep it up";
                    break;
                case 7:
                    r = "Level Up";
                    break;
                default:
                    r = "Good Job";
            }
        }
        // Only the "nu.galrovia.room.kid" package shows the phrase in upper case. Using Locale.US
        // keeps that result independent of the device language.
        if (getString(R.string.pkg_name).equals("nu.galrovia.room.kid"))
            result.setText(r.toUpperCase(Locale.US));
        else
            result.setText(r);

        AppCompatTextView time = (AppCompatTextView) rootLayout.findViewById(R.id.tvTime);
        time.setText(getString(R.string.time_X, this.time));

        AppCompatTextView textFound = (AppCompatTextView) rootLayout.findViewById(R.id.tvFound);
        // The total is fixed at 5, matching the five stars and the score == 5 checks.
        textFound.setText(getString(R.string.found_X_X, score, 5));

        // The next button is wired and shown only for a score of at least 5; otherwise nextButton
        // stays null. Both branches log the one-based level number, under "Pass" or "Fail".
        if (score >= 5) {
            nextButton = (TintImageView) rootLayout.findViewById(R.id.ivNext);
            nextButton.setOnClickListener(this);
            nextButton.setVisibility(View.VISIBLE);
            new AnimatedImageLoader(getContext(), R.drawable.pause_play1, nextButton, h).resetProgress();
            ErrorLogger.logEvent(getContext(), "Pass", position + 1);
        }
        else {
            ErrorLogger.logEvent(getContext(), "Fail", position + 1);
        }

        new AnimatedImageLoader(getContext(), R.drawable.pause_home1, homeButton, h).resetProgress();
        new AnimatedImageLoader(getContext(), R.drawable.pause_reset1, resetButton, h).resetProgress();

        // The shared button background loads at low priority and is applied to the home, reset and
        // next buttons together.
        RequestBuilder<Drawable> r2 = Glide.with(this).load(R.drawable.pause_button).apply(new RequestOptions().priority(l));
        r2.into(new ViewBackgroundTarget(homeButton, resetButton, nextButton));
        int[] starId = new int[] {R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5};
        for (int i = 0; i < star.length; i++) {
            star[i] = (AppCompatImageView) rootLayout.findViewById(starId[i]);
            // Stars with an index below the score are yellow: a score of 3 makes stars 0 to 2
            // yellow and stars 3 and 4 gray.
            if (i < score) {
                new AnimatedImageLoader(getContext(), R.drawable.result_star_yellow, star[i], h)
                        .resetProgress();
            } else {
                new AnimatedImageLoader(getContext(), R.drawable.result_star_gray, star[i], h)
                        .resetProgress();
            }
            // A score under 5 shrinks each star to 7% of the constraint width in the real variant,
            // or 9% otherwise, and centres it vertically.
            if (score < 5) {
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) star[i].getLayoutParams();
                p.matchConstraintPercentWidth = isRealVariant ? 0.07f : 0.09f;
                p.verticalBias = 0.5f;
                star[i].setLayoutParams(p);
            }
            // Starting at zero scale hides the stars until the enter animation's end listener
            // grows them.
            star[i].setScaleX(0f); star[i].setScaleY(0f);
        }

        new AnimatedImageLoader(this.getContext(), R.drawable.result_bg2, this.backgroundView, l).resetProgress();
        if (levelFrame != null) {
            new AnimatedImageLoader(this.getContext(), R.drawable.pause_levelframe1, levelFrame, l).resetProgress();
        }

        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the helper lets onViewCreated or onStart build a new one for the next view.
        if (adHelper != null) {
            adHelper = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers the case where onViewCreated did not create the helper. The null check keeps it
        // to one helper per view.
        if (adHelper == null && getView() != null && backgroundView != null) {
            Context ctx = getContext();
            ViewGroup container = (ViewGroup) getView();
            adHelper = new AdHelper(ctx, container);
            adHelper.loadAd(AdRequests.create());
        }
        // When the fragment starts again, a rate-us view whose dismissed flag is set is taken off
        // the root.
        if (rateUsView != null && rateUsView.dismissed) {
            rootLayout.removeView(rateUsView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // backgroundView is set only in onCreateView, so a helper is made only for a view inflated
        // by this fragment.
        if (adHelper == null && backgroundView != null) {
            Context ctx = getContext();
            ViewGroup container = (ViewGroup) view;
            adHelper = new AdHelper(ctx, container);
            adHelper.loadAd(AdRequests.create());
        }

        // The rate-us prompt needs a full score on a zero-based position above 5 that divides by
        // 10. Position 10 (level 11) qualifies; positions 5 and 15 do not.
        if (position > 5 && (position % 10) == 0 && score == 5
                && getContext() != null) {
            // A stored true under "rateus" in the private "rateus" preferences keeps the prompt
            // from being added.
            SharedPreferences prfs = getContext().getSharedPreferences("rateus", Context.MODE_PRIVATE);
            if (!prfs.getBoolean("rateus", false)) {
                //show
                if (rateUsView == null) {
                    Context ctx = getContext();
                    rateUsView = new widget.RateUsView(ctx);
                }
                if (rootLayout != null) {
                    // Match-parent in both directions, so the rate-us view covers the whole result
                    // screen.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -1);
                    rootLayout.addView(rateUsView, params);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View v) {

        // Every click, including ids not handled below, plays the button sound first.
        SoundType sType = SoundType.BTN_CLICK;
        if (getMainActivity() != null) mainActivity.playSound(sType, true);

        switch (v.getId()) {
            case R.id.ivHome:
                if (getMainActivity() != null) {
                    // The waiting screen appears at once, before openDelayed's 500 ms delay.
                    getMainActivity().showWaitingScreen(this, true);
                    openDelayed(new LevelSelectFragment());
                }
                break;
            case R.id.ivNext:
                if (getMainActivity() != null) {
                    // On the last level, where position + 1 reaches max_image_count, a WinOverlay
                    // with the enter_scale animation is laid over this fragment's view instead of
                    // opening another level.
                    if (position + 1 >= getResources().getInteger(R.integer.max_image_count)) {
                        Context c = getContext();
                        RelativeLayout winOverlay = new widget.WinOverlay(c);
                        ViewGroup v2 = (ViewGroup) getView();
                        if (v2 != null) {
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                            v2.addView(winOverlay, params);
                            Animation animation = AnimationUtils.loadAnimation(getMainActivity(), R.anim.enter_scale);
                            winOverlay.startAnimation(animation);
                        }
                    }
                    else {
                        getMainActivity().showWaitingScreen(this, true);
                        // A full score moves on to the next position; a lower score replays the
                        // same one.
                        openDelayed(PictureGameFragment.newInstance(score == 5? position + 1 : position));
                    }
                }
                break;
            case R.id.ivReset:
                if (getMainActivity() != null) {
                    getMainActivity().showWaitingScreen(this, true);
                    // Reset restarts the same zero-based position.
                    openDelayed(PictureGameFragment.newInstance(position));
                }
                break;
            default:
                break;
        }
    }

    // ignores repeated taps within three seconds, then swaps in the fragment after a short delay
    public final void openDelayed(BaseFragment f) {
        long now = System.currentTimeMillis();
        // For example, after an accepted tap at 10000 ms, a tap at 12000 ms is dropped and a tap
        // at 13000 ms goes through.
        if (now - lastClickTime < 3000) return;
        lastClickTime = now;
        Handler UIHandler = new Handler(Looper.getMainLooper());
        // The swap runs 500 ms later on the main thread through ReplaceFragmentRunnable.
        UIHandler.postDelayed(new ReplaceFragmentRunnable(this, f), 500);
    }
}
