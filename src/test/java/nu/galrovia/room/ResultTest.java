/*
 * Plays one level to its end through AppDriver and checks the ResultFragment that follows: header,
 * found count, time, stars, the pass or fail log line and sound, the banner, the rate-us prompt,
 * and where next, reset and home lead. finish sets the progress, builds the driver into the app
 * field, opens the level pages, plays a window and either finds all five differences or waits out
 * the clock. text and every check after finish rely on the driver it stored.
 */
package nu.galrovia.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.game.LevelSelectFragment;
import app.game.PictureGameFragment;
import app.game.ResultFragment;
import app.log.ErrorLogger;

import com.bumptech.glide.Glide;

import nu.galrovia.real.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import widget.WinOverlay;

/**
 * The result screen, the rate-us prompt and the result banner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {
    /**
     * Set by finish and null until finish runs, so text must not be called before it.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Plays the level at window index of the shown page to its end: all five found, or time out.
     */
    private ResultFragment finish(int lastState, int lastSelected, int index, boolean pass) {
        AppDriver.progress(lastState, lastSelected);
        app = new AppDriver();
        app.toLevels();
        PictureGameFragment game = app.play(index);
        // A failing run finds nothing and only waits for the level clock to run out.
        for (int i = 0; pass && i < 5; i++) app.find(game, i);
        // LEVEL_TIME is multiplied by 1000L, so it counts seconds and the product stays a long;
        // for a limit of 60 the wait is 61000 ms, while a pass needs only 2000 ms for the result
        // to appear.
        app.idle(pass ? 2000 : 1000L * PictureGameFragment.LEVEL_TIME + 1000);
        return app.screen();
    }

    private String text(int id) {
        return ((TextView) app.screen().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aPassedLevelShowsItsStarsAndNextOpensTheFollowingLevel() {
        ResultFragment result = finish(0, 0, 0, true);
        // Level 0 shows as Level 1, and five found of five grows star[4] to full scale.
        assertEquals("Level 1", text(R.id.tvHeader));
        assertEquals("Found: 5/5", text(R.id.tvFound));
        assertTrue(text(R.id.tvTime).startsWith("Time: 0:0"));
        assertEquals(1f, result.star[4].getScaleX(), 0f);
        assertTrue(shadowOf(app.activity.soundPool).wasResourcePlayed(R.raw.level_completed));
        // The first log line under ErrorLogger's tag names the passed level by its one-based
        // number.
        assertTrue(ShadowLog.getLogsForTag(ErrorLogger.TAG).get(0).msg.contains("Pass level 1"));
        assertSame(result.getView(), result.adHelper.banner.getParent());
        app.tap(result.nextButton);
        assertEquals(View.VISIBLE, app.activity.waitingView.getVisibility());
        // Next shows the waiting view at once and opens level 1 after 1000 ms.
        app.idle(1000);
        assertEquals(1, ((PictureGameFragment) app.screen()).level);
    }

    @Test
    public void aFailedLevelIsPlayedAgainAndRepeatedTapsAreIgnored() {
        ResultFragment result = finish(0, 0, 0, false);
        assertEquals("Found: 0/5", text(R.id.tvFound));
        // A failed level has no next button.
        assertEquals(View.GONE, result.getView().findViewById(R.id.ivNext).getVisibility());
        assertTrue(ShadowLog.getLogsForTag(ErrorLogger.TAG).get(0).msg.contains("Fail level 1"));
        // Reset comes first; the home tap right after it is ignored, so the screen becomes the
        // replayed level 0 and not the level pages.
        app.tap(result.getView().findViewById(R.id.ivReset));
        app.tap(result.getView().findViewById(R.id.ivHome)).idle(1000);
        assertEquals(0, ((PictureGameFragment) app.screen()).level);
    }

    @Test
    public void homeGoesBackToTheLevelPages() {
        ResultFragment result = finish(0, 0, 0, true);
        app.tap(result.getView().findViewById(R.id.ivHome)).idle(1000);
        assertTrue(app.screen() instanceof LevelSelectFragment);
    }

    @Test
    public void nextAfterTheLastLevelShowsTheWinOverlay() {
        // Progress (11, 12) with window 5 plays the last level; next then adds a WinOverlay to the
        // result's root, and the result stays the screen.
        ResultFragment result = finish(11, 12, 5, true);
        app.tap(result.nextButton).idle(500);
        ViewGroup root = (ViewGroup) result.getView();
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof WinOverlay);
        assertSame(result, app.screen());
    }

    @Test
    public void rateUsAsksAtPositionTenUntilATouchOutside() {
        // Finishing level 10 gives result position 10, the position at which the rate-us prompt is
        // attached.
        ResultFragment result = finish(10, 11, 4, true);
        assertEquals(10, result.position);
        assertTrue(result.rateUsView.isAttachedToWindow());
        View rateUs = result.rateUsView;
        // A tap at x 10, 80 pixels above the bottom of the result view, lands outside the prompt,
        // which removes the prompt and clears rateUsView.
        app.tap(result.getView(), 10, result.getView().getHeight() - 80);
        assertNull(result.rateUsView);
        assertNull(rateUs.getParent());
    }

    @Test
    public void rateUsIsNotAskedOnceRated() {
        // commit writes the rated flag synchronously before the driver starts, so position 10
        // shows no prompt.
        RuntimeEnvironment.getApplication().getSharedPreferences("rateus", Context.MODE_PRIVATE).edit().putBoolean("rateus", true).commit();
        ResultFragment result = finish(10, 11, 4, true);
        assertNull(result.rateUsView);
    }
}
