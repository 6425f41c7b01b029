/*
 * Checks the launch: the splash in the waiting view, then StartFragment, with a sound pool and
 * music that depend on the saved settings. It also checks the typed welcome text, the start
 * button's delay, layout and pulse, and the loading view that leads to the level pages. Each test
 * builds its own AppDriver and moves app time forward with idle, and every check depends on those
 * fixed waits, such as 2600 ms for the splash.
 */
package nu.galrovia.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.game.LevelSelectFragment;
import app.game.StartFragment;
import app.ui.TypewriterRunnable;
import app.ui.TypewriterTextView;

import com.bumptech.glide.Glide;

import nu.galrovia.real.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Launch, start screen and the way to the level pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreensTest {
    @Before
    public void music() {
        // Runs before each test because music starts at launch, and Robolectric's
        // ShadowMediaPlayer rejects sources without media info; every source gets a length of 1000
        // ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void launchShowsSplashThenStartScreenWithSoundsAndMusic() {
        AppDriver app = new AppDriver();
        // Right after launch the waiting view holds the splash layout and no screen exists yet; by
        // 2600 ms the start screen has replaced it.
        assertEquals(View.VISIBLE, app.activity.waitingView.getVisibility());
        assertEquals(R.layout.view_splash_screen, app.activity.waitingView.getLayoutId());
        assertNull(app.screen());
        app.idle(2600);
        assertTrue(app.screen() instanceof StartFragment);
        assertEquals(View.GONE, app.activity.waitingView.getVisibility());
        assertNotNull(app.activity.soundPool);
        assertTrue(app.activity.musicPlayer.isPlaying());
    }

    @Test
    public void savedSettingsKeepSoundsAndMusicOff() {
        // commit writes both switches off before the driver launches, so neither the sound pool
        // nor the music player is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isSoundEnable", false).putBoolean("isMusicEnable", false).commit();
        AppDriver app = new AppDriver().idle(2600);
        assertTrue(app.screen() instanceof StartFragment);
        assertNull(app.activity.soundPool);
        assertNull(app.activity.musicPlayer);
    }

    @Test
    public void startScreenTypesWelcomeThenPulsesStart() {
        // At 4000 ms the welcome text is only partly typed, and start stays disabled while the cat
        // animation runs.
        AppDriver app = new AppDriver().idle(4000);
        StartFragment start = app.screen();
        String welcome = app.activity.getString(R.string.welcome_text);
        int typed = start.welcomeTypewriter.getText().length();
        assertTrue(typed > 0 && typed < welcome.length());
        assertFalse(start.startButton.isEnabled());
        assertTrue(((AnimationDrawable) app.view(R.id.ivCat).getBackground()).isRunning());
        // By 9000 ms the text is complete and copied to the shadow, the typewriter sound has
        // played, and start is enabled with an animation.
        app.idle(5000);
        assertEquals(welcome, start.welcomeTypewriter.getText().toString());
        assertEquals(welcome, start.welcomeShadow.getText().toString());
        assertTrue(shadowOf(app.activity.soundPool).wasResourcePlayed(R.raw.type_writer));
        assertEquals(View.VISIBLE, app.view(R.id.tvDifferences).getVisibility());
        assertTrue(start.startButton.isEnabled());
        assertNotNull(start.startButton.getAnimation());
        // In window coordinates the start button must end above the banner's top, and the cat must
        // lie between the subtitle and the start button.
        int[] button = new int[2];
        int[] banner = new int[2];
        start.startButton.getLocationInWindow(button);
        app.activity.bannerAd.banner.getLocationInWindow(banner);
        assertTrue(button[1] + start.startButton.getHeight() <= banner[1]);
        View cat = app.view(R.id.ivCat);
        View subtitle = start.welcomeTypewriter;
        assertTrue(cat.getTop() >= subtitle.getBottom() && cat.getBottom() <= start.startButton.getTop());
        // The delayed typing still starts for a start screen that has no activity.
        StartFragment gone = new StartFragment();
        gone.welcomeTypewriter = new TypewriterTextView(app.activity, null);
        new TypewriterRunnable(gone, 1).run();
        assertEquals(welcome, gone.welcomeTypewriter.fullText.toString());
    }

    @Test
    public void startTapShowsLoadingThenLevelPages() {
        AppDriver app = new AppDriver().idle(7000);
        // The tap shows the loading layout at once, with seven colour spans over the first seven
        // characters of the progress text, and plays the click sound; 1500 ms later the level
        // pages are up.
        app.tap(app.view(R.id.ivStart));
        assertEquals(View.VISIBLE, app.activity.waitingView.getVisibility());
        assertEquals(R.layout.view_loading, app.activity.waitingView.getLayoutId());
        CharSequence progress = ((TextView) app.view(R.id.tvProgress)).getText();
        assertEquals(7, ((Spanned) progress).getSpans(0, 7, ForegroundColorSpan.class).length);
        assertTrue(shadowOf(app.activity.soundPool).wasResourcePlayed(R.raw.btn_click));
        app.idle(1500);
        assertTrue(app.screen() instanceof LevelSelectFragment);
        assertEquals(View.GONE, app.activity.waitingView.getVisibility());
    }
}
