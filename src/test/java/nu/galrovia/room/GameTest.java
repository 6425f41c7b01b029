/*
 * Plays the first level through AppDriver: finding differences, wrong taps and their penalty, zoom
 * and pan, the win and the timeout, hints with and without a loaded ad, and the pause panel.
 * Before each test a new driver opens the level pages and starts level 0, and Glide is torn down
 * afterwards. The tests read the game's state straight from PictureGameFragment fields and check
 * sounds through the shadow SoundPool.
 */
package nu.galrovia.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.preference.PreferenceManager;
import android.view.View;

import app.game.LevelSelectFragment;
import app.game.NextLevelClickListener;
import app.game.PauseFragment;
import app.game.PictureGameFragment;
import app.game.ResultFragment;
import app.log.ErrorLogger;

import com.bumptech.glide.Glide;

import nu.galrovia.real.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import widget.PopupHost;

/**
 * Playing a level, the hint and the pause panel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    private AppDriver app;
    private PictureGameFragment game;

    @Before
    public void openFirstLevel() {
        app = new AppDriver();
        app.toLevels();
        game = app.play(0);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void aDifferenceIsMarkedOnBothPicturesAndCounted() {
        assertTrue(game.topImage.getDrawable() != null && game.bottomImage.getDrawable() != null);
        app.find(game, 2);
        assertEquals(1, game.foundCount);
        assertNotNull(game.topImage.correctRects[2]);
        // Both pictures share one array of found rects, so a find marks the top and the bottom
        // picture together.
        assertSame(game.topImage.correctRects, game.bottomImage.correctRects);
        assertEquals("Found: 1/5", game.foundText.getText().toString());
        assertTrue(shadowOf(app.activity.soundPool).wasResourcePlayed(R.raw.correct));
        // Tapping a difference that was already found doesn't count it a second time.
        app.find(game, 2);
        assertEquals(1, game.foundCount);
    }

    @Test
    public void aWrongTapShowsTheMarkAndCostsTime() {
        int before = game.timeLeft;
        // A tap at (2,2) in the top image misses every difference.
        app.tap(game.topImage, 2, 2);
        assertEquals(before - PictureGameFragment.PENALTY, game.timeLeft);
        assertEquals(View.VISIBLE, game.wrongMark.getVisibility());
        // The wrong mark is centred on the tap point, within half a pixel, measured in the
        // parent's coordinates.
        assertEquals(game.topImage.getLeft() + 2f, game.wrongMark.getX() + game.wrongMark.getWidth() / 2f, 0.5f);
        assertTrue(game.bottomImage.getBottom() <= app.activity.bannerAd.banner.getTop());
        assertEquals(View.VISIBLE, game.penaltyText.getVisibility());
        assertTrue(shadowOf(app.activity.soundPool).wasResourcePlayed(R.raw.wrong));
        app.idle(1000);
        assertEquals(View.GONE, game.penaltyText.getVisibility());
        assertEquals(0, game.foundCount);
    }

    @Test
    public void zoomAndPanKeepBothPicturesAligned() {
        Matrix fit = new Matrix(game.topImage.getImageMatrix());
        // The wrong tap first shows the mark, so the following pinch can be seen hiding it.
        app.tap(game.topImage, 2, 2);
        app.pinch(game.bottomImage, 180, 300);
        Matrix zoomed = new Matrix(game.topImage.getImageMatrix());
        assertNotEquals(fit, zoomed);
        // A pinch on the bottom picture zooms the top one too, and both keep the same matrix.
        assertEquals(zoomed, game.bottomImage.getImageMatrix());
        assertEquals(View.GONE, game.wrongMark.getVisibility());
        app.swipe(game.topImage, 200, 100, 150, 80);
        assertNotEquals(zoomed, game.topImage.getImageMatrix());
        assertEquals(game.topImage.getImageMatrix(), game.bottomImage.getImageMatrix());
        // After zoom and pan some differences may be off screen, so the first difference whose
        // mapped centre is inside the view is the one tapped.
        for (int i = 0; i < 5 && game.foundCount == 0; i++) {
            float[] middle = {game.pictureRect(i).centerX(), game.pictureRect(i).centerY()};
            game.topImage.getImageMatrix().mapPoints(middle);
            if (middle[0] > 0 && middle[1] > 0 && middle[0] < game.topImage.getWidth() && middle[1] < game.topImage.getHeight()) {
                app.find(game, i);
            }
        }
        assertEquals(1, game.foundCount);
    }

    @Test
    public void fiveFindsPassTheLevelAndUnlockTheNext() {
        for (int i = 0; i < 5; i++) app.find(game, i);
        // The result panel replaces the game after the last find and the idle that follows.
        app.idle(1500);
        ResultFragment result = app.screen();
        assertEquals(5, result.score);
        assertEquals(0, result.position);
        assertFalse(game.isAdded());
        // Passing level 0 stores 1 as the count of passed levels.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("lastState", 0));
    }

    @Test
    public void theTimeRunsOutWithHurryAndFails() {
        app.find(game, 1);
        // Waiting out the full level time plays the hurry sound and ends the level with the one
        // find it had, while the stored progress stays at 0.
        app.idle(1000L * PictureGameFragment.LEVEL_TIME);
        assertTrue(shadowOf(app.activity.soundPool).wasResourcePlayed(R.raw.hurry));
        ResultFragment result = app.screen();
        assertEquals(1, result.score);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("lastState", 0));
    }

    @Test
    public void aHintWithoutAnAdShowsANoticeThatGoes() {
        assertNull(game.rewardedAd);
        app.tap(app.view(R.id.ivBulb));
        assertNotNull(game.spareText.getParent());
        assertEquals(app.activity.getString(R.string.cant_load_rewarded), game.spareText.getText().toString());
        // The hint tap is logged under ErrorLogger's tag with the level number, which is
        // one-based.
        assertTrue(ShadowLog.getLogsForTag(ErrorLogger.TAG).get(0).msg.contains("Click Hint level 1"));
        app.idle(3000);
        assertNull(game.spareText.getParent());
    }

    @Test
    public void aHintWithAnAdRevealsADifferenceAfterTheAd() {
        // The idle after the first find gives the rewarded ad time to load.
        app.find(game, 0).idle(1500);
        assertNotNull(game.rewardedAd);
        app.tap(app.view(R.id.ivBulb));
        // The confirm popup is added as the last child of the game's root layout.
        PopupHost popup = (PopupHost) game.rootLayout.getChildAt(game.rootLayout.getChildCount() - 1);
        app.tap(popup.confirmButton).idle(100);
        assertNull(popup.getParent());
        // Difference 0 is already found, so the hint goes to difference 1 and focuses the bottom
        // picture on its rect.
        assertEquals(1, game.hintIndex);
        assertEquals(game.pictureRect(1), game.bottomImage.focusRect);
        app.find(game, 1);
        // Finding the hinted difference clears the focus rect.
        assertNull(game.topImage.focusRect);
    }

    @Test
    public void pauseResumesRestartsAndGoesHome() {
        app.tap(app.view(R.id.ivPause)).idle(500);
        PauseFragment panel = app.screen();
        assertTrue(panel.hasLevel && game.paused);
        int left = game.timeLeft;
        app.idle(3000);
        // While the game is paused the timer doesn't move, however much time passes.
        assertEquals(left, game.timeLeft);
        app.tap(panel.getView().findViewById(R.id.ivResumeOrRateUs)).idle(1100);
        assertSame(game, app.screen());
        // Resuming and waiting 1100 ms lets exactly one second tick off.
        assertEquals(left - 1, game.timeLeft);
        app.tap(app.view(R.id.ivPause)).idle(500);
        app.tap(((PauseFragment) app.screen()).resetButton).idle(1500);
        PictureGameFragment again = app.screen();
        // Restarting builds a new game fragment for the same level instead of reusing the old one.
        assertNotEquals(game, again);
        assertEquals(0, again.level);
        app.tap(app.view(R.id.ivPause)).idle(500);
        app.tap(app.screen().getView().findViewById(R.id.ivHome)).idle(1500);
        assertTrue(app.screen() instanceof LevelSelectFragment);
        // A pause tap on a game with no activity does nothing.
        new NextLevelClickListener(PictureGameFragment.newInstance(0)).onClick(new View(app.activity));
    }
}
