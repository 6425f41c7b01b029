/*
 * Hosts every screen and holds the shared audio and timing state. onCreate reads the sound and
 * music flags from default preferences, builds the banner helper and schedules the splash sequence
 * on a main-looper handler; onDestroy clears that handler and frees the sound pool and music
 * player. Screens report through notifyFragment, which shows or hides the waiting view. openLevel,
 * showPagerAt and closeOverlay add or remove a PauseFragment tagged PANEL_TAG on top of the
 * current screen and set or clear the level's paused flag.
 */
package nu.galrovia.room;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AdHelper;
import app.game.PauseFragment;
import app.game.PictureGameFragment;
import app.ui.DelayedActionRunnable;
import app.ui.LoadingScreenRunnable;
import app.ui.MainFragmentRunnable;
import app.ui.SoundType;
import app.ui.TypewriterRunnable;

import nu.galrovia.real.R;
import nu.galrovia.room.customview.FullScreenView;

/**
 * The only activity. Screens are fragments in R.id.flMain; the waiting view covers them while a
 * screen is made, and the settings or pause panel is added over the current screen.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Level picture format read by EncryptedImageDecoder: key length, encrypted header length and
     * body buffer size, then the key and cipher names.
     */
    public static final int tierOne = 16;
    public static final int tierTwo = 48;
    public static final int tierThree = 1024;
    public static final String keyAlgorithm = "AES";
    public static final String typeName2 = "AES/ECB/PKCS5Padding";

    /**
     * Tag under which showPagerAt adds the panel and closeOverlay finds it again.
     */
    public static final String PANEL_TAG = "panel";

    public FullScreenView waitingView;
    public AdHelper bannerAd;
    /**
     * Both audio flags are read in onCreate and changed through updateAudioSettings, which also
     * stores them.
     */
    public boolean soundEnabled;
    public boolean musicEnabled;
    public SoundPool soundPool;
    /**
     * Sound pool ids, indexed by SoundType.soundId.
     */
    public final int[] soundIds = new int[6];
    /**
     * Created lazily by startMusic and then reused; stays null until music first starts, or if
     * creation fails.
     */
    public MediaPlayer musicPlayer;
    /**
     * Runs the splash timers and LoadingScreenRunnable; onDestroy removes everything still queued
     * on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Hands the activity to LoadingScreenRunnable's action 0.
     */
    public static final class LoadingCallback {
        public final MainActivity mainActivity;

        public LoadingCallback(MainActivity activity) {
            mainActivity = activity;
        }
    }

    /**
     * Hands the activity to TypewriterRunnable's action 0.
     */
    public static final class BannerCallback {
        public final MainActivity mainActivity;

        public BannerCallback(MainActivity activity) {
            mainActivity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys default to true, so sound and music are on for a first run.
        soundEnabled = pref.getBoolean("isSoundEnable", true);
        musicEnabled = pref.getBoolean("isMusicEnable", true);
        waitingView = findViewById(R.id.waitingView);
        bannerAd = new AdHelper(this, (ViewGroup) findViewById(R.id.clMain));
        // The splash stays for 2 s; the banner loads meanwhile.
        handler.postDelayed(new TypewriterRunnable(new BannerCallback(this), 0), 1000);
        // Both 2000 ms tasks go to the same handler with the same delay, so MainFragmentRunnable
        // runs before DelayedActionRunnable.
        handler.postDelayed(new MainFragmentRunnable(this), 2000);
        handler.postDelayed(new DelayedActionRunnable(this, 0), 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every queued callback, so no delayed splash or loading task runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (soundPool != null) soundPool.release();
        if (musicPlayer != null) musicPlayer.release();
    }

    /**
     * Plays a sound when both the caller and the settings allow it. PAUSE_ALL pauses every
     * sound that plays.
     */
    public void playSound(SoundType sound, boolean enabled) {
        // The enabled argument lets a caller mute one sound without touching the settings; a null
        // pool means preloadSounds has not run yet, so the call is dropped.
        if (!enabled || !soundEnabled || soundPool == null) return;
        // PAUSE_ALL is a command rather than a sample, so it never indexes soundIds.
        if (sound == SoundType.PAUSE_ALL) soundPool.autoPause();
        else soundPool.play(soundIds[sound.soundId], 1f, 1f, 1, 0, 1f);
    }

    /**
     * Loads every sound once, in SoundType id order.
     */
    public void preloadSounds() {
        // The guard means repeated calls, such as each updateAudioSettings with sound on, load the
        // samples only once.
        if (soundPool != null) return;
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        // The order must match SoundType.soundId, because index i stores its pool id in
        // soundIds[i]; soundIds has exactly six slots for these six sounds.
        int[] sounds = {R.raw.correct, R.raw.wrong, R.raw.hurry, R.raw.btn_click, R.raw.type_writer, R.raw.level_completed};
        for (int i = 0; i < sounds.length; i++) {
            // SoundPool.load works asynchronously, so a play request made before loading ends may
            // be silent.
            soundIds[i] = soundPool.load(this, sounds[i], 1);
        }
    }

    public void startMusic() {
        if (!musicEnabled) return;
        if (musicPlayer == null) {
            musicPlayer = MediaPlayer.create(this, R.raw.music);
            // MediaPlayer.create returns null when the resource cannot be prepared, so nothing
            // starts and the field stays null for the next try.
            if (musicPlayer == null) return;
            musicPlayer.setLooping(true);
        }
        // On an existing player this resumes from where updateAudioSettings paused it.
        musicPlayer.start();
    }

    /**
     * Keeps the settings panel's choice and applies it at once.
     */
    public void updateAudioSettings(boolean sound, boolean music) {
        soundEnabled = sound;
        musicEnabled = music;
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("isSoundEnable", sound).putBoolean("isMusicEnable", music).apply();
        // Turning sound off leaves the pool loaded; playSound checks soundEnabled instead.
        if (sound) preloadSounds();
        // Music is paused rather than released, so turning it back on resumes from the same
        // position.
        if (music) startMusic();
        else if (musicPlayer != null && musicPlayer.isPlaying()) musicPlayer.pause();
    }

    public void showWaitingScreen(Fragment fragment, boolean show) {
        waitingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A screen tells that it is ready (busy false) or busy. A notice from a screen that is no
     * longer the current one is ignored.
     */
    public void notifyFragment(Fragment fragment, boolean busy) {
        // Only the fragment currently found in flMain may change the waiting view; a late notice
        // from a replaced screen would otherwise show or hide it wrongly.
        if (fragment != getSupportFragmentManager().findFragmentById(R.id.flMain)) return;
        showWaitingScreen(fragment, busy);
        // Once the splash is over, the waiting view waits with the loading layout.
        if (waitingView.getLayoutId() == R.layout.view_splash_screen) {
            // Posted rather than run here, so the layout swap happens after this call returns.
            handler.post(new LoadingScreenRunnable(new LoadingCallback(this), 0));
        }
    }

    /**
     * Removes a screen or panel. With loading, the waiting view comes up until the next screen is
     * ready.
     */
    public void removeFragment(Fragment fragment, boolean loading) {
        // commit only schedules the removal, so the fragment is still attached when this method
        // returns.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        if (loading) showWaitingScreen(fragment, true);
    }

    /**
     * Opens the settings panel (position below 0) or the pause panel of that level over the
     * current screen.
     */
    public void showPagerAt(int position, boolean animate) {
        PauseFragment panel = new PauseFragment();
        Bundle args = new Bundle();
        // With no key, the panel gets an empty bundle, and that is how it tells the settings case
        // apart; position 0 still counts as a level.
        if (position >= 0) args.putInt("position", position);
        panel.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) transaction.setCustomAnimations(R.anim.enter_scale, 0);
        // add rather than replace keeps the current screen in flMain beneath the panel.
        transaction.add(R.id.flMain, panel, PANEL_TAG).commit();
    }

    /**
     * Pauses the running level and opens its pause panel.
     */
    public void openLevel(int level, boolean animate) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.flMain);
        // If the current screen is not a level, only the panel opens; otherwise the flag is set
        // before the panel transaction is committed.
        if (current instanceof PictureGameFragment) ((PictureGameFragment) current).paused = true;
        showPagerAt(level, animate);
    }

    /**
     * Closes the panel and lets a paused level run on.
     */
    public void closeOverlay() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment panel = manager.findFragmentByTag(PANEL_TAG);
        // commitNow removes the panel before the lookup below runs, so that lookup sees the
        // container without it.
        if (panel != null) manager.beginTransaction().remove(panel).commitNow();
        Fragment current = manager.findFragmentById(R.id.flMain);
        // The pause is cleared only for a level screen; closing the panel over any other screen
        // changes nothing more.
        if (current instanceof PictureGameFragment) ((PictureGameFragment) current).paused = false;
    }
}
