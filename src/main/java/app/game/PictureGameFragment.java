/*
 * Runs one spot-the-difference level: onCreate reads the five difference rects for the zero-based
 * level from an asset and records the selection, onCreateView wires the two pictures and starts
 * the once-a-second Ticker, and onImageTapped maps a tap into picture coordinates and either calls
 * markFound or applies the time penalty. revealDifference pulses a hint that markFound stops, and
 * loadRewardedAd supplies the ad the hint popup plays. finished is the shared stop flag: set by
 * finishLevel or onDestroyView, it halts the ticker, ignores taps and lets finishLevel run only
 * once.
 */
package app.game;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.support.DelayedRunnable;

import app.ui.AnimatedImageLoader;
import app.ui.SoundType;

import com.bumptech.glide.Priority;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.AdLifecycleListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import nu.galrovia.real.R;
import nu.galrovia.room.customview.CustomImageView;

/**
 * One level: two pictures with five differences, marked on both when tapped on either. A wrong
 * tap costs PENALTY seconds. Five finds, or the end of the time, open the result.
 */
public class PictureGameFragment extends BaseFragment {
    /**
     * Seconds per level; finishLevel also uses it to turn timeLeft into elapsed time.
     */
    public static final int LEVEL_TIME = 90;
    public static final int PENALTY = 10;
    /**
     * From timeLeft 10 down, every tick plays the hurry sound.
     */
    public static final int HURRY_TIME = 10;
    /**
     * Width of the level pictures that the difference rects are given in.
     */
    public static final float PICTURE_WIDTH = 480f;
    public static final String REWARDED_AD_UNIT = "rewarded_hint";

    public int level;
    /**
     * Kept at 0 or above by both the ticker and the wrong-tap penalty.
     */
    public int timeLeft = LEVEL_TIME;
    public boolean paused;
    /**
     * Once true it stays true here; it stops the ticker, blocks taps and makes finishLevel return
     * at once.
     */
    public boolean finished;
    /**
     * Filled by onCreate in the coordinates of a 480-wide picture; found[i] marks difference i as
     * found and foundCount counts the trues.
     */
    public final RectF[] differences = new RectF[5];
    public final boolean[] found = new boolean[5];
    public int foundCount;
    /**
     * -1 when no hint is pulsing, else the index revealDifference chose.
     */
    public int hintIndex = -1;
    public long lastTapTime;
    public CustomImageView topImage;
    public CustomImageView bottomImage;
    public View wrongMark;
    public TextView penaltyText;
    public TextView spareText;
    public TextView foundText;
    public TextView timeText;
    public ConstraintLayout rootLayout;
    /**
     * Null until a load succeeds, and again once the hint popup takes it to play.
     */
    public AdAdapter rewardedAd;
    /**
     * Main-looper handler shared by the ticker and the delayed posts, so onDestroyView and
     * finishLevel can cancel the ticker by removing it here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Ticker ticker = new Ticker(this);

    /**
     * Counts the time down once a second while the level is not paused.
     */
    public static final class Ticker implements Runnable {
        public final PictureGameFragment owner;

        public Ticker(PictureGameFragment owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            PictureGameFragment game = owner;
            // A finished level returns without reposting, which ends the loop.
            if (game.finished) return;
            // While paused no time is counted, but the ticker still reposts itself each second.
            if (!game.paused) {
                // From 1 the tick gives 0 and finishLevel runs; a penalty that already drove
                // timeLeft to 0 also ends the level on the next tick, since max(0, -1) is 0.
                game.timeLeft = Math.max(0, game.timeLeft - 1);
                game.timeText.setText(formatTime(game.timeLeft));
                // The sound plays on every tick from 10 down to 0, not once.
                if (game.timeLeft <= HURRY_TIME && game.getMainActivity() != null) {
                    game.mainActivity.playSound(SoundType.HURRY, true);
                }
                if (game.timeLeft == 0) {
                    game.finishLevel();
                    return;
                }
                // Until a rewarded ad is loaded for the hint, one is asked for each second.
                if (game.rewardedAd == null) game.handler.post(new DeferredShowRunnable(this));
            }
            game.handler.postDelayed(this, 1000);
        }
    }

    /**
     * level is zero-based.
     */
    public static PictureGameFragment newInstance(int level) {
        PictureGameFragment fragment = new PictureGameFragment();
        Bundle args = new Bundle();
        // Stored under position so onCreate can read it back, also after the fragment is
        // recreated.
        args.putInt("position", level);
        fragment.setArguments(args);
        return fragment;
    }

    public static String formatTime(int seconds) {
        // Minutes and zero-padded seconds: 75 gives 1:15 and 5 gives 0:05; Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        level = getArguments().getInt("position");
        // Line n of the data file holds level n's five rects: "left,top,right,bottom" each.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("levels/differences.txt")))) {
            String line = null;
            for (int i = 0; i <= level; i++) line = reader.readLine();
            // Rects are split on single spaces and their sides on commas; only the first five are
            // used.
            String[] rects = line.trim().split(" ");
            for (int i = 0; i < 5; i++) {
                String[] sides = rects[i].split(",");
                differences[i] = new RectF(Float.parseFloat(sides[0]), Float.parseFloat(sides[1]), Float.parseFloat(sides[2]), Float.parseFloat(sides[3]));
            }
        } catch (IOException e) {
            // An unreadable asset is rethrown unchecked, so the fragment is never created without
            // its rects.
            throw new IllegalStateException("No differences for level " + level, e);
        }
        // Level select opens on this level's home next time.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("lastSelectedState", level + 1).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (ConstraintLayout) inflater.inflate(R.layout.fragment_game, container, false);
        topImage = rootLayout.findViewById(R.id.ivTop);
        bottomImage = rootLayout.findViewById(R.id.ivBottom);
        wrongMark = rootLayout.findViewById(R.id.ivWrong);
        penaltyText = rootLayout.findViewById(R.id.tvPenalty);
        foundText = rootLayout.findViewById(R.id.tvFound);
        timeText = rootLayout.findViewById(R.id.tvTime);
        // The counter starts at 0 of 5 and the clock at the full LEVEL_TIME.
        foundText.setText(getString(R.string.found_X_X, 0, 5));
        timeText.setText(formatTime(timeLeft));

        topImage.setOnSizeChangedListener(new ImageClickListener(this));
        topImage.setMatrixListener(new MatrixChangeListener(this));
        topImage.setDragEventListener(new DragListener(this));
        // The bottom picture follows the top one: its touches zoom, pan and tap the top picture.
        bottomImage.setOnTouchListener((view, event) -> topImage.onTouchEvent(event));
        // Both pictures get the same found and hint bitmaps, so a mark looks alike on each.
        for (CustomImageView image : new CustomImageView[] {topImage, bottomImage}) {
            image.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.found_mark));
            image.setHighlightBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hint_mark));
        }
        // Asset names are one-based: level 0 loads levels/1a.png and levels/1b.png.
        new AnimatedImageLoader(getContext(), "levels/" + (level + 1) + "a.png", topImage, Priority.HIGH).resetProgress();
        new AnimatedImageLoader(getContext(), "levels/" + (level + 1) + "b.png", bottomImage, Priority.HIGH).resetProgress();

        rootLayout.findViewById(R.id.ivPause).setOnClickListener(new NextLevelClickListener(this));
        rootLayout.findViewById(R.id.ivBulb).setOnClickListener(new HintClickListener(this, rootLayout));

        // The first tick comes a second after the view is built, so the clock shows 1:30 for that
        // full second.
        handler.postDelayed(ticker, 1000);
        // The waiting view is dropped after 500 ms, half a second before the first tick.
        handler.postDelayed(new DelayedRunnable(this, 1), 500);
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // finished stops a ticker run that is already executing from reposting, and
        // removeCallbacks drops the pending one.
        finished = true;
        handler.removeCallbacks(ticker);
    }

    /**
     * Marks the rects of the found differences on both pictures, in picture drawable coordinates.
     */
    public static void foundRects(PictureGameFragment game) {
        // Unfound entries stay null in the array both pictures receive; the rects are recomputed
        // each time because pictureRect depends on the drawable's current size.
        RectF[] rects = new RectF[5];
        for (int i = 0; i < 5; i++) {
            if (game.found[i]) rects[i] = game.pictureRect(i);
        }
        game.topImage.setCorrectRects(rects);
        game.bottomImage.setCorrectRects(rects);
        game.topImage.invalidate();
        game.bottomImage.invalidate();
    }

    /**
     * Difference i in the coordinates of the shown picture, which may be decoded smaller.
     */
    public RectF pictureRect(int i) {
        Drawable picture = topImage.getDrawable();
        // A 240-wide drawable gives 0.5, mapping (100, 50, 140, 90) to (50, 25, 70, 45); with no
        // drawable the rects are used unscaled.
        float scale = picture == null ? 1f : picture.getIntrinsicWidth() / PICTURE_WIDTH;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        RectF rect = new RectF();
        matrix.mapRect(rect, differences[i]);
        return rect;
    }

    /**
     * A tap at x, y in the view of image: a difference not found yet is marked, anything else is
     * wrong. Taps in the first 300 ms after a wrong mark has faded are ignored.
     */
    public void onImageTapped(CustomImageView image, float x, float y) {
        if (paused || finished || image.getDrawable() == null) return;
        Matrix inverse = new Matrix();
        image.getImageMatrix(inverse);
        // The inverted image matrix takes the view-space tap into drawable coordinates, the space
        // pictureRect works in.
        inverse.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        for (int i = 0; i < 5; i++) {
            // Found differences are skipped, so tapping one again counts as wrong and costs time.
            if (!found[i] && pictureRect(i).contains(point[0], point[1])) {
                markFound(i);
                return;
            }
        }
        // This check comes after the hit test, so correct taps are never throttled.
        if (System.currentTimeMillis() - lastTapTime < 300) return;
        if (getMainActivity() != null) mainActivity.playSound(SoundType.WRONG, true);
        // A penalty can drive the time to 0 without ending the level here; the ticker's next run
        // calls finishLevel.
        timeLeft = Math.max(0, timeLeft - PENALTY);
        timeText.setText(formatTime(timeLeft));

        // Centres the mark on the tap, offset by the image's position in its parent.
        wrongMark.setX(image.getLeft() + x - wrongMark.getWidth() / 2f);
        wrongMark.setY(image.getTop() + y - wrongMark.getHeight() / 2f);
        wrongMark.setVisibility(View.VISIBLE);
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(800);
        // fillAfter keeps the mark transparent once faded while its visibility stays VISIBLE.
        fade.setFillAfter(true);
        fade.setAnimationListener(new TimestampListener(this));
        wrongMark.startAnimation(fade);

        penaltyText.setVisibility(View.VISIBLE);
        // The penalty text rises by its own height over the same 800 ms as the fade.
        Animation rise = new TranslateAnimation(0, 0, 0, -penaltyText.getHeight());
        rise.setDuration(800);
        rise.setAnimationListener(new HideOnEndListener(this));
        penaltyText.startAnimation(rise);
    }

    public void markFound(int i) {
        // onImageTapped passes only unfound indices, so foundCount never counts a difference
        // twice.
        found[i] = true;
        foundCount++;
        if (getMainActivity() != null) mainActivity.playSound(SoundType.CORRECT, true);
        // Finding the hinted difference stops its pulse on both pictures and frees hintIndex, so a
        // later hint can choose another.
        if (i == hintIndex) {
            for (CustomImageView image : new CustomImageView[] {topImage, bottomImage}) {
                image.animator.cancel();
                image.focusRect = null;
            }
            hintIndex = -1;
        }
        foundRects(this);
        foundText.setText(getString(R.string.found_X_X, foundCount, 5));
        // Only the fifth find ends the level here; running out of time ends it in the ticker.
        if (foundCount == 5) finishLevel();
    }

    /**
     * The hint: the first difference not found yet pulses on both pictures until it is found.
     */
    public void revealDifference() {
        // The loop stops once hintIndex is set, so at most one difference pulses; with a hint
        // active or all five found, nothing happens.
        for (int i = 0; i < 5 && hintIndex < 0; i++) {
            if (found[i]) continue;
            hintIndex = i;
            for (CustomImageView image : new CustomImageView[] {topImage, bottomImage}) {
                image.focusRect = pictureRect(i);
                // Each picture gets its own endless animator that scales the highlight from 1 to
                // 1.4 and back every 500 ms, until markFound cancels it.
                image.animator = ValueAnimator.ofFloat(1f, 1.4f);
                image.animator.setDuration(500);
                image.animator.setRepeatCount(ValueAnimator.INFINITE);
                image.animator.setRepeatMode(ValueAnimator.REVERSE);
                image.animator.addUpdateListener(animator -> {
                    image.highlightScale = (Float) animator.getAnimatedValue();
                    image.invalidate();
                });
                image.animator.start();
            }
        }
    }

    public void loadRewardedAd() {
        // Returns when detached or when an ad is already held.
        if (getContext() == null || rewardedAd != null) return;
        AdAdapter ad = new AdAdapter(getContext(), REWARDED_AD_UNIT);
        ad.load(new AdLifecycleListener.LoadListener() {
            @Override
            public void onAdLoaded() {
                // Stored only once loaded, so the hint popup never plays an unloaded ad.
                rewardedAd = ad;
            }

            @Override
            public void onAdLoadFailed(MoPubErrorCode errorCode) {
                rewardedAd = null;
            }
        });
    }

    /**
     * Five finds pass the level and raise the saved progress past it. The result comes in over
     * this screen, which leaves a second later.
     */
    public void finishLevel() {
        // The finished check makes a second call do nothing; without an activity nothing changes
        // at all.
        if (finished || getMainActivity() == null) return;
        finished = true;
        handler.removeCallbacks(ticker);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getMainActivity());
        // Progress only rises: with lastState 3, finishing level 3 with five finds saves 4, while
        // a lastState of 5 stays 5.
        if (foundCount == 5 && pref.getInt("lastState", 0) <= level) {
            pref.edit().putInt("lastState", level + 1).apply();
        }
        ResultFragment result = new ResultFragment();
        Bundle args = new Bundle();
        args.putInt("position", level);
        args.putInt("score", foundCount);
        // Elapsed time: with 62 seconds left this gives 90 - 62 = 28, shown as 0:28.
        args.putString("time", formatTime(LEVEL_TIME - timeLeft));
        result.setArguments(args);
        getMainActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, 0).add(R.id.flMain, result).commit();
        handler.postDelayed(new DelayedExitRunnable(this), 1000);
    }
}
