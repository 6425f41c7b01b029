/*
 * Drives MainActivity for the game tests. Virtual time on the main looper passes only inside
 * idle(), and the choreographer is paused so frames come only from there. Gestures are built as
 * MotionEvents in window coordinates and dispatched to the decor view, and every gesture ends with
 * a short idle so that handlers and animations can react. progress() must be called before the
 * constructor, because it writes the preferences that the activity reads on startup.
 */
package nu.galrovia.room;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.game.LevelSelectFragment;
import app.game.PictureGameFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import nu.galrovia.real.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Drives MainActivity under Robolectric as a player would: time passes, fingers tap and swipe,
 * and the screen can be saved as a PNG under target/screens/.
 */
public final class AppDriver {
    public final MainActivity activity;

    /**
     * Time passes only in idle, so the splash and every animation can be watched step by step.
     */
    public AppDriver() {
        // Pausing the choreographer before the activity is built means no frame runs outside
        // idle().
        ShadowChoreographer.setPaused(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The window is attached on the first frame; then it gets the focus, as on a device.
        idle(20);
        // The focus change is delivered only after the first frames, once the window is attached.
        activity = controller.windowFocusChanged(true).get();
    }

    /**
     * Lets millis pass on the main looper in small steps, so Glide's threads finish meanwhile.
     */
    public AppDriver idle(long millis) {
        // Steps of 20 ms round the time up: idle(30) runs steps at 0 and 20, so 40 ms pass.
        for (long passed = 0; passed < millis; passed += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // A real 1 ms sleep per step gives Glide's background threads a chance to finish
                // between the looper steps.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return this;
    }

    /**
     * Saves progress before the app starts: lastState levels passed, level select on the home of
     * the one-based level lastSelected.
     */
    public static void progress(int lastState, int lastSelected) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("lastState", lastState).putInt("lastSelectedState", lastSelected).commit();
    }

    /**
     * The screen, or the panel over it, on top in R.id.flMain.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T screen() {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.flMain);
    }

    /**
     * Waits out the splash and the start screen's intro, taps start and waits for the level pages.
     */
    public LevelSelectFragment toLevels() {
        idle(7000).tap(view(R.id.ivStart)).idle(1500);
        return screen();
    }

    /**
     * Taps the window at index on the shown level page and waits for the level.
     */
    public PictureGameFragment play(int index) {
        LevelSelectFragment levels = screen();
        // The level shows 500 ms after the tap; its first second has not passed yet.
        tap(levels.levelGrid.getChildAt(index)).idle(1000);
        return screen();
    }

    /**
     * Taps difference i of the level on the top picture.
     */
    public AppDriver find(PictureGameFragment game, int i) {
        // The difference rect is in picture coordinates, and the top image's matrix maps its
        // centre into view coordinates for the tap.
        RectF rect = game.pictureRect(i);
        float[] point = {rect.centerX(), rect.centerY()};
        game.topImage.getImageMatrix().mapPoints(point);
        return tap(game.topImage, point[0], point[1]);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * A finger goes down at the middle of view, or at x, y in it, and up again.
     */
    public AppDriver tap(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        // The point is relative to the view's visible rect, so it is the middle of the visible
        // part only.
        return tap(view, shown.width() / 2f, shown.height() / 2f);
    }

    public AppDriver tap(View view, float x, float y) {
        return swipe(view, x, y, x, y);
    }

    /**
     * A finger goes down at x, y in view, moves to toX, toY and goes up there.
     */
    public AppDriver swipe(View view, float x, float y, float toX, float toY) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        // The visible rect's left and top turn the view-relative x and y into window coordinates
        // for the decor view.
        int[] at = {shown.left, shown.top};
        long down = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        // A move event is sent only when the finger actually moves, so a tap stays a plain down
        // and up.
        if (x != toX || y != toY) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, at[0] + toX, at[1] + toY, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0));
        return idle(100);
    }

    /**
     * Two fingers at the middle of view, fromSpan apart, spread in steps to toSpan apart.
     */
    public AppDriver pinch(View view, float fromSpan, float toSpan) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        long down = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_UP};
        for (int step = 0; step < actions.length; step++) {
            // The first two events and the last two keep the span at fromSpan and toSpan, and the
            // four moves in between go a quarter of the way each; from 180 to 300 the moves are at
            // 210, 240, 270 and 300.
            float span = fromSpan + (toSpan - fromSpan) * Math.max(0, Math.min(4, step - 1)) / 4;
            at[0].x = shown.centerX() - span / 2;
            at[1].x = shown.centerX() + span / 2;
            at[0].y = at[1].y = shown.centerY();
            // The first down and the last up carry only finger 0, while every event in between
            // carries both fingers.
            int count = step == 0 || step == actions.length - 1 ? 1 : 2;
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20L, actions[step], count, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        return idle(100);
    }

    public void screenshot(String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Draws the whole decor view into an ARGB bitmap at full size, then writes it losslessly.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // Creates target/screens if it is missing, so the first screenshot doesn't fail.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
