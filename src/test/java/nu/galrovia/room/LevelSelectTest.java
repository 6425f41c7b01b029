/*
 * Drives the app through AppDriver onto the level pages and checks paging by arrows and swipes,
 * which windows open for a given progress, and how a window tap, a grid click or the play button
 * reaches a PictureGameFragment. It also checks the settings panel with its music, sound and
 * rate-us buttons, and the page banner. Each test calls AppDriver.progress before building a fresh
 * driver, moves to the level pages with toLevels, and advances app time with idle so that posted
 * animations and screen changes finish before it asserts.
 */
package nu.galrovia.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.game.LevelSelectFragment;
import app.game.PauseFragment;
import app.game.PictureGameFragment;

import com.bumptech.glide.Glide;

import nu.galrovia.real.R;
import nu.galrovia.room.customview.WindowImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import widget.WinOverlay;

/**
 * Level pages, level grid, play button and settings panel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelSelectTest {
    @After
    public void tearDown() {
        // Glide keeps a process-wide singleton, so it is torn down after each test to keep one
        // test's loads and caches out of the next.
        Glide.tearDown();
    }

    /**
     * Casts the grid child at index to TextView, so a grid child of any other type makes this
     * throw ClassCastException.
     */
    private static String window(LevelSelectFragment levels, int index) {
        return ((TextView) levels.levelGrid.getChildAt(index)).getText().toString();
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void arrowsAndSwipesPageTheHomesFromTheLastOne() {
        // With progress (0, 8) the pages open on page 1, whose first window reads 7 and which has
        // no next arrow, so it is the last page; one page back, the first window reads 1 and the
        // previous arrow is hidden.
        AppDriver.progress(0, 8);
        AppDriver app = new AppDriver();
        LevelSelectFragment levels = app.toLevels();
        assertEquals(1, levels.currentLevel);
        assertEquals("7", window(levels, 0));
        assertEquals(View.INVISIBLE, levels.nextButton.getVisibility());
        app.tap(levels.prevButton).idle(500);
        assertEquals(0, levels.currentLevel);
        assertEquals("1", window(levels, 0));
        assertEquals(View.INVISIBLE, levels.prevButton.getVisibility());
        assertEquals(View.VISIBLE, levels.nextButton.getVisibility());
        // A leftward swipe across the grid, from x 200 to 20, moves forward one page; a rightward
        // one on the home image, from 20 to 250, moves back.
        app.swipe(levels.levelGrid, 200, 50, 20, 50).idle(500);
        assertEquals(1, levels.currentLevel);
        // Only one of the two home images is shown at a time, so the swipe starts on the visible
        // one, and the XOR below checks that exactly one is shown after the page change.
        View background = levels.homeImage.isShown() ? levels.homeImage : levels.homeImage2;
        app.swipe(background, 20, 300, 250, 300).idle(500);
        assertEquals(0, levels.currentLevel);
        assertTrue(levels.homeImage.isShown() ^ levels.homeImage2.isShown());
        // A swipe that starts on a window and ends inside it leaves the window unpressed.
        WindowImageView window = (WindowImageView) levels.levelGrid.getChildAt(0);
        // The width check keeps the swipe's end at x 110 inside the window, so this covers a swipe
        // that starts and ends on the same window.
        assertTrue(window.getWidth() > 110);
        app.swipe(window, 5, 20, 110, 20).idle(500);
        assertFalse(window.isPressed);
        assertNull(window.getBackground().getColorFilter());
    }

    @Test
    public void aGridItemWithoutALevelNumberStartsTheLevelAtItsPosition() {
        AppDriver.progress(2, 0);
        AppDriver app = new AppDriver();
        LevelSelectFragment levels = app.toLevels();
        // Position -1 matches no window, so nothing opens and the level pages stay the screen;
        // position 1 opens level 1 although the clicked view is a plain View with no number on it.
        levels.levelGrid.performItemClick(new View(app.activity), -1, -1L);
        app.idle(1500);
        assertSame(levels, app.screen());
        levels.levelGrid.performItemClick(new View(app.activity), 1, 1L);
        app.idle(1500);
        assertEquals(1, ((PictureGameFragment) app.screen()).level);
    }

    @Test
    public void windowsOpenUpToTheProgressAndStartTheirLevel() {
        // With progress (2, 0) window 2 is open and window 3 is locked; grid child 6 is hidden,
        // because the first page holds windows 1 to 6.
        AppDriver.progress(2, 0);
        AppDriver app = new AppDriver();
        LevelSelectFragment levels = app.toLevels();
        assertTrue(levels.levelGrid.getChildAt(2).isEnabled());
        assertFalse(levels.levelGrid.getChildAt(3).isEnabled());
        assertEquals(View.INVISIBLE, levels.levelGrid.getChildAt(6).getVisibility());
        // Tapping the locked window leaves the level pages on screen even after 1500 ms.
        app.tap(levels.levelGrid.getChildAt(3)).idle(1500);
        assertSame(levels, app.screen());
        app.tap(levels.levelGrid.getChildAt(2));
        // The waiting view shows at once on the tap and is gone again when the game is up 1500 ms
        // later.
        assertEquals(View.VISIBLE, app.activity.waitingView.getVisibility());
        app.idle(1500);
        // Window index 2, labelled 3, opens level 2, so levels count from 0 while labels count
        // from 1.
        assertEquals(2, ((PictureGameFragment) app.screen()).level);
        assertEquals(View.GONE, app.activity.waitingView.getVisibility());
    }

    @Test
    public void playStartsTheNextLevel() {
        // With progress (3, 0) play opens level 3, the first progress value; its button background
        // is a bitmap.
        AppDriver.progress(3, 0);
        AppDriver app = new AppDriver();
        app.toLevels();
        assertTrue(app.view(R.id.tvPlay).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        app.tap(app.view(R.id.tvPlay)).idle(1500);
        assertEquals(3, ((PictureGameFragment) app.screen()).level);
    }

    @Test
    public void playShowsTheWinOverlayWhenAllArePassed() {
        // With progress 12 every level is passed, so play opens no level and adds a WinOverlay as
        // the last child of the page's root view; a tap on it removes it.
        AppDriver.progress(12, 0);
        AppDriver app = new AppDriver();
        LevelSelectFragment levels = app.toLevels();
        app.tap(app.view(R.id.tvPlay)).idle(500);
        ViewGroup root = (ViewGroup) levels.getView();
        View overlay = root.getChildAt(root.getChildCount() - 1);
        assertTrue(overlay instanceof WinOverlay);
        app.tap(overlay);
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void settingsTogglesPersistAndTakeEffectThenClose() {
        // Robolectric's ShadowMediaPlayer rejects a data source that has no media info, so every
        // source gets a length of 1000 ms before the activity starts its music.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppDriver app = new AppDriver();
        app.toLevels();
        app.tap(app.view(R.id.ivSetting)).idle(500);
        PauseFragment panel = app.screen();
        // Opened from the level pages, the panel has no level, so it is the settings panel with a
        // Settings header.
        assertFalse(panel.hasLevel);
        assertEquals("Settings", ((TextView) app.view(R.id.tvHeader)).getText().toString());
        // A selected button means that its option is off, and the music choice is saved as
        // isMusicEnable in the default preferences.
        app.tap(panel.musicButton).tap(panel.soundButton);
        assertFalse(app.activity.musicPlayer.isPlaying());
        assertFalse(app.activity.soundEnabled);
        assertTrue(panel.musicButton.isSelected());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("isMusicEnable", true));
        // The played list is cleared first, which shows that the next music tap plays no click
        // sound, because sound is off by then.
        shadowOf(app.activity.soundPool).clearPlayed();
        app.tap(panel.musicButton);
        assertTrue(app.activity.musicPlayer.isPlaying());
        assertFalse(shadowOf(app.activity.soundPool).wasResourcePlayed(R.raw.btn_click));
        // Both close and home leave the panel and return to the level pages.
        app.tap(app.view(R.id.ivClose)).idle(100);
        assertTrue(app.screen() instanceof LevelSelectFragment);
        app.tap(app.view(R.id.ivSetting)).idle(500);
        app.tap(app.screen().getView().findViewById(R.id.ivHome)).idle(100);
        assertTrue(app.screen() instanceof LevelSelectFragment);
        // A panel made without arguments is the settings panel too.
        app.activity.getSupportFragmentManager().beginTransaction().add(R.id.flMain, new PauseFragment()).commitNow();
        assertEquals("Settings", ((TextView) app.screen().getView().findViewById(R.id.tvHeader)).getText().toString());
    }

    @Test
    public void rateUsOpensTheStoreOrItsWebPage() {
        AppDriver app = new AppDriver();
        app.toLevels();
        app.tap(app.view(R.id.ivSetting)).idle(500);
        app.tap(app.view(R.id.ivResumeOrRateUs));
        // The first tap opens a market: link for the app's package.
        Uri store = shadowOf(app.activity).getNextStartedActivity().getData();
        assertEquals("market://details?id=nu.galrovia.real", store.toString());
        // With checkActivities(true), Robolectric throws when no activity resolves an intent, so
        // the market link fails; with a browser registered for the store's web page, the second
        // tap falls back to that page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=nu.galrovia.real"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        app.tap(app.view(R.id.ivResumeOrRateUs));
        assertEquals(web.getData(), shadowOf(app.activity).getNextStartedActivity().getData());
    }

    @Test
    public void levelPagesShowABanner() {
        AppDriver app = new AppDriver();
        LevelSelectFragment levels = app.toLevels();
        // The page's ad helper attaches its banner straight to the fragment's root view; the
        // banner's first child reads AD, and the activity's own banner holds one view.
        assertSame(levels.getView(), levels.adHelper.banner.getParent());
        assertEquals("AD", ((TextView) levels.adHelper.banner.getChildAt(0)).getText().toString());
        assertEquals(1, app.activity.bannerAd.banner.getChildCount());
    }
}
