/*
 * Lets the player pick a home and start a level: onCreate chooses the home from saved preferences,
 * onCreateView wires the grid, arrows, swipeable backgrounds and banner, and the arrows call
 * slideToLevel, which animates between homeImage and homeImage2 and then preloads the new
 * neighbours into nextDrawable and prevDrawable for the next slide. currentLevel is the shared
 * state: onNavClick keeps its bounds, updateNavVisibility reads it, and slideToLevel changes it
 * when the animation starts. startLevel debounces and hands off to a delayed level start, while
 * onPause, startLevel and onResume share adHelper so at most one banner exists.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ads.AdRequests;

import widget.LevelAdapter;
import app.ads.AdHelper;
import app.image.ViewBackgroundTarget;
import listener.HorizontalSwipeListener;
import app.ui.AnimatedImageLoader;
import app.ui.GridLayoutHelper;
import app.ui.SoundType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

import nu.galrovia.real.R;
import nu.galrovia.room.customview.MyGridView;
import nu.galrovia.room.customview.SwipeImageView;
import nu.galrovia.room.customview.WindowImageView;

/**
 * Level picker that pages through one home background per level, with prev/next buttons and a
 * slide animation that moves between two stacked image views.
 */
public class LevelSelectFragment extends BaseFragment {
    public static final int DEFAULT_LEVEL = 0;

    public SwipeImageView homeImage;
    public SwipeImageView homeImage2;
    public WindowImageView playButton;
    public MyGridView levelGrid;
    /**
     * Saved progress from the lastState preference, which PictureGameFragment.finishLevel raises;
     * the grid adapter receives it.
     */
    public int lastState = 0;
    /**
     * Wall-clock ms of the last accepted start, read by startLevel's debounce.
     */
    public long lastStartTime = 0;
    /**
     * Null whenever no banner is shown; onCreateView and onResume create one only while it is
     * null, and onPause and startLevel destroy and clear it.
     */
    public AdHelper adHelper = null;

    public final View.OnClickListener navClickListener = new HomeClickListener(this);

    public AppCompatImageView prevButton;
    public AppCompatImageView nextButton;

    /**
     * Indexed by currentLevel and by its neighbours, so max_home_count must not exceed the 26
     * entries here.
     */
    public final int[] levelBackgrounds = {
            R.drawable.level_homebg1, R.drawable.level_homebg2, R.drawable.level_homebg3, R.drawable.level_homebg4,
            R.drawable.level_homebg5, R.drawable.level_homebg6, R.drawable.level_homebg7, R.drawable.level_homebg8,
            R.drawable.level_homebg9, R.drawable.level_homebg10, R.drawable.level_homebg11, R.drawable.level_homebg12,
            R.drawable.level_homebg13, R.drawable.level_homebg14, R.drawable.level_homebg15, R.drawable.level_homebg16,
            R.drawable.level_homebg17, R.drawable.level_homebg18, R.drawable.level_homebg19, R.drawable.level_homebg20,
            R.drawable.level_homebg21, R.drawable.level_homebg22, R.drawable.level_homebg23, R.drawable.level_homebg24,
            R.drawable.level_homebg25, R.drawable.level_homebg26
    };

    /**
     * Replaced in onCreate by the max_home_count resource.
     */
    public int levelCount = 10;

    /**
     * Zero-based index into levelBackgrounds of the shown home; onCreate sets it from the saved
     * selection.
     */
    public int currentLevel = DEFAULT_LEVEL;

    /**
     * Set only by the Glide callbacks in preloadAdjacentBackgrounds and read by slideToLevel as
     * placeholders.
     */
    public Drawable nextDrawable;
    public Drawable prevDrawable;

    /**
     * Shared by both arrows through navClickListener; a click on any other view only plays the
     * sound.
     */
    public final void onNavClick(View v) {
        if (getMainActivity() != null) {
            mainActivity.playSound(SoundType.BTN_CLICK, true);
        }

        // The bounds checks keep currentLevel within 0 to levelCount - 1.
        if (v == prevButton) {
            if (currentLevel > 0) {
                slideToLevel(currentLevel - 1);
            }
        } else if (v == nextButton) {
            // With levelCount 10 and currentLevel 9, next is ignored; updateNavVisibility already
            // hides it there.
            if (currentLevel < levelCount - 1) {
                slideToLevel(currentLevel + 1);
            }
        }
    }

    public final SwipeImageView.OnHorizontalSwipeListener swipeListener = new ImageSwipeListener(this);

    /**
     * Swipe listener of the two backgrounds. SwipeImageView reads fragment to page.
     */
    public static final class ImageSwipeListener implements SwipeImageView.OnHorizontalSwipeListener {
        public final LevelSelectFragment fragment;

        public ImageSwipeListener(LevelSelectFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Loads the neighbours of currentLevel at low priority and a small 108x190 size so
     * slideToLevel has a placeholder right away. Until a load finishes, the field still holds the
     * previous neighbour or null.
     */
    public final void preloadAdjacentBackgrounds() {
        // Both loads use low priority so they do not hold up the visible background, which
        // onCreateView loads at high priority.
        Priority priority = Priority.LOW;
        // At the last level nothing is loaded for next and nextDrawable keeps what it held; with
        // levelCount 10 and currentLevel 4, indices 5 and 3 are loaded.
        if (currentLevel + 1 < levelCount) {
            RequestOptions requestOptions = new RequestOptions()
                    .priority(priority);

            // The small size keeps each placeholder cheap; slideToLevel then loads the same
            // resource into the incoming view.
            requestOptions.override(108, 190);
            RequestBuilder<Drawable> nextBuilder = Glide.with(getMainActivity())
                    .load(levelBackgrounds[currentLevel + 1])
                    .apply(requestOptions);

            // The target only stores the drawable; nothing is redrawn until slideToLevel uses it.
            nextBuilder.into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            LevelSelectFragment.this.nextDrawable = resource;
                        }
                    });
        }
        if (currentLevel - 1 >= 0) {
            RequestOptions requestOptions = new RequestOptions()
                    .priority(priority);

            requestOptions.override(108, 190);
            RequestBuilder<Drawable> requestBuilder = Glide.with(getMainActivity())
                    .load(levelBackgrounds[currentLevel - 1])
                    .apply(requestOptions);

            requestBuilder.into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            LevelSelectFragment.this.prevDrawable = resource;
                        }
                    });
        }
    }

    /**
     * homeImage and homeImage2 take turns: the one shown is the current background and the other
     * receives the next one.
     */
    public final void slideToLevel(final int level) {
        // isShown decides the roles, so one of the pair must be visible between slides;
        // onAnimationEnd restores that by hiding the outgoing view with GONE.
        AppCompatImageView currentImage = homeImage.isShown() ? homeImage : homeImage2;
        final AppCompatImageView nextImage = homeImage.isShown() ? homeImage2 : homeImage;

        AnimatedImageLoader nextLoader = new AnimatedImageLoader(getContext(),
                levelBackgrounds[level], nextImage, null);

        // This must read currentLevel before the animation starts, because the start listener
        // overwrites it with the target level.
        Drawable placeholder = level > currentLevel? nextDrawable: prevDrawable;
        // Going from 3 to 4 picks nextDrawable, which preloadAdjacentBackgrounds filled with index
        // 4 after the last slide; it is null if no such load has finished yet.
        nextLoader.isFading = false;
        nextLoader.placeholder = placeholder;
        nextLoader.loadImage(100, true, placeholder);

        // Runs from 0 to 1 linearly over 300 ms; SlideUpdateListener gets each frame along with
        // the outgoing view, the incoming view and direction.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);

        // For example, moving from level 2 to 3 gives -1, and moving from 3 to 2 gives 1.
        final int direction = (level > currentLevel) ? -1 : 1;

        final AppCompatImageView showing = nextImage;
        final AppCompatImageView hiding = currentImage;

        animator.addUpdateListener(new SlideUpdateListener(this, hiding, direction, showing));

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The incoming view becomes visible only when the animation starts, so until then
                // isShown still reports the old roles.
                showing.setVisibility(View.VISIBLE);

                // The grid, arrows, backgrounds and play button stay disabled for the 300 ms slide
                // so a second slide or a level start cannot overlap it.
                levelGrid.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                homeImage.setEnabled(false);
                homeImage2.setEnabled(false);
                playButton.setEnabled(false);

                // currentLevel is set at the start so the arrows already reflect the destination
                // while the slide runs.
                currentLevel = level;
                updateNavVisibility();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hiding.setVisibility(View.GONE);

                // The same six views disabled at start are re-enabled; leaving one out would keep
                // it dead after the first slide.
                levelGrid.setEnabled(true);
                homeImage.setEnabled(true);
                homeImage2.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);

                // Puts the grid back at a zero horizontal shift before the next slide or swipe.
                levelGrid.setTranslationX(0); // snap back
                // This runs after currentLevel holds the new level, so the placeholders match its
                // neighbours.
                preloadAdjacentBackgrounds(); // Preload next/previous
            }
        });
        animator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lastSelectedState is the level + 1 that PictureGameFragment stores when a level opens.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getMainActivity());
        lastState = pref.getInt("lastState", 0);
        int dstState = pref.getInt("lastSelectedState", 0);
        int[] levelPerHome = getResources().getIntArray(R.array.level_per_home);
        // Walks cumulative level counts to find the home holding dstState: with level_per_home
        // {10, 10} and dstState 15 the sums are 10 then 20, so dstHome is 1; dstState 0 or 1 gives
        // 0, and a value past the total also leaves 0.
        int currentDstState = 0;
        int dstHome = 0;
        for (int i = 0; i < levelPerHome.length; i++) {
            currentDstState += levelPerHome[i];
            if (dstState <= currentDstState) {
                dstHome = i;
                break;
            }
        }
        currentLevel = dstHome;
        // The onRewarded preference is reset to false each time this screen is created.
        pref.edit().putBoolean("onRewarded", false).apply();

        this.levelCount = getResources().getInteger(R.integer.max_home_count);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_select_level, container, false);
        // Read again so a view rebuilt later shows progress saved since onCreate, such as by
        // finishLevel.
        lastState = PreferenceManager.getDefaultSharedPreferences(getMainActivity()).getInt("lastState", 0);
        levelGrid = v.findViewById(R.id.gridView);
        levelGrid.setOnItemClickListener(new LevelItemClickListener(this));

        levelGrid.setOnHorizontalSwipeListener(new HorizontalSwipeListener(this));

        playButton = v.findViewById(R.id.tvPlay);
        playButton.setOnClickListener(new PlayClickListener(this));
        homeImage2 = v.findViewById(R.id.ivHome2);
        homeImage = v.findViewById(R.id.ivHome);
        // Both backgrounds share one swipe listener, since either may be the visible one.
        homeImage.setOnHorizontalSwipeListener(swipeListener);
        homeImage2.setOnHorizontalSwipeListener(swipeListener);

        prevButton = v.findViewById(R.id.ivPrev);
        prevButton.setOnClickListener(navClickListener);
        nextButton = v.findViewById(R.id.ivNext);
        nextButton.setOnClickListener(navClickListener);

        AppCompatImageView settingButton = v.findViewById(R.id.ivSetting);
        settingButton.setOnClickListener(new BackClickListener(this));

        // The grid gets 20 windows when pkg_name is "nu.galrovia.real" and 12 otherwise.
        WindowImageView[] windows = new WindowImageView[getResources().getString(R.string.pkg_name).equals("nu.galrovia.real") ? 20 : 12];
        // Each window is inflated against levelGrid without attaching, so it gets the grid's kind
        // of layout params; the adapter then receives the whole array.
        for (int i = 0; i < windows.length; i++) {
            LayoutInflater inflater1 = getLayoutInflater();
            windows[i] = (WindowImageView) inflater1.inflate(R.layout.window, levelGrid, false);
            if (levelGrid == null) {
                windows[i].setLayoutParams(new AbsListView.LayoutParams(50, 50));
            }
        }

        if (levelGrid != null) {
            GridLayoutHelper.setItemSizes(levelGrid.getWidth(), levelGrid.getHeight(), windows);
        }

        // The adapter gets the saved progress and the windows; setLevels then passes it the
        // current home and the per-home level counts.
        LevelAdapter adapter = new LevelAdapter(getMainActivity(), lastState, windows);
        adapter.setLevels(currentLevel, getResources().getIntArray(R.array.level_per_home));
        levelGrid.setAdapter(adapter);

        // homeImage starts as the visible background, and homeImage2 is the spare for the first
        // slide.
        new AnimatedImageLoader(getContext(),
                levelBackgrounds[currentLevel], homeImage, Priority.HIGH).resetProgress();
        // The arrows and settings load at low priority so the visible background comes first.
        new AnimatedImageLoader(getContext(),
                R.drawable.prev_normal, prevButton, Priority.LOW).resetProgress();
        new AnimatedImageLoader(getContext(),
                R.drawable.prev_normal, nextButton, Priority.LOW).resetProgress();
        new AnimatedImageLoader(getContext(),
                R.drawable.level_settings, settingButton, Priority.LOW).resetProgress();

        // The play drawable goes to the button's background through ViewBackgroundTarget, not to
        // its image.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getMainActivity())
                .load(R.drawable.bg_play_normal);

        requestBuilder.into(new ViewBackgroundTarget(
                new View[]{playButton}
        ));

        // Fills the placeholders for the first slide from the restored currentLevel.
        preloadAdjacentBackgrounds();
        // Must come after the findViewById calls, since updateNavVisibility dereferences
        // prevButton and nextButton.
        updateNavVisibility();
        // Only one AdHelper is made per fragment while the field is set. onPause clears it and onResume
        // recreates it.
        if (adHelper == null && homeImage != null) {
            Context context = getContext();
            // The inflated root is the banner's parent, and AdHelper's bottom pinning assumes that
            // root is a ConstraintLayout.
            ViewGroup root = (ViewGroup) v;
            AdHelper helper = adHelper = new AdHelper(context, root);
            helper.loadAd(AdRequests.create());
        }

        // Half a second after the view is built, DelayedRunnable asks the main activity to drop
        // the waiting view; new Handler() binds to the calling thread's looper, the main one here.
        new Handler().postDelayed(new ads.support.DelayedRunnable(this, 1),  500);
        return v;
    }

    /**
     * Drops the ad helper so onResume can build a fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The null check makes repeated onPause calls harmless; destroy also removes the banner
        // from the view.
        if (adHelper != null) {
            adHelper.destroy();
            adHelper = null;
        }
    }

    /**
     * INVISIBLE keeps each arrow's layout space, so the grid does not shift. When levelCount is 1,
     * the first branch leaves next visible, and onNavClick ignores it.
     */
    public final void updateNavVisibility() {
        if (currentLevel == 0) {
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (currentLevel == levelCount - 1) {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts are ignored for 3 s after the previous one. Because lastStartTime begins at 0, the
     * first call always passes. The timestamp is updated even when there is no activity, so a
     * retry within 3 s is also ignored.
     */
    public final void startLevel(int levelIndex) {
        long currentTimeMillis = System.currentTimeMillis();
        // An accepted start at 10,000 ms blocks calls until 13,000 ms: a call at 12,500 gives
        // 2,500 and returns.
        if (currentTimeMillis - lastStartTime < 3000) { // 3 seconds debounce
            return;
        }
        lastStartTime = currentTimeMillis;

        // Without an activity nothing starts and the banner is kept.
        if (getMainActivity() != null) {
            // Show the waiting screen
            getMainActivity().showWaitingScreen(this, true);

            // Release the ad helper of this screen
            if (adHelper != null) {
                // The helper is cleared before the delayed level start, so onResume can create a new one
                // later.
                adHelper.destroy();
                adHelper = null;
            }

            // Start the level after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new ReplaceLevelRunnable(this, levelIndex), 500);
        }
    }

    /**
     * Recreates the ad helper only when the fragment has a view and none exists yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        ViewGroup v = (ViewGroup) getView();
        // On the first resume onCreateView has already set adHelper, so this adds a banner only
        // after onPause or startLevel has cleared it; getView is null when no view exists.
        if (adHelper == null && v != null && homeImage != null) {
            Context context = getContext();
            adHelper = new AdHelper(context, v);
            adHelper.loadAd(AdRequests.create());
        }
    }
}
