package nu.galrovia.room;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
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
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Lets millis pass on the main looper in small steps, so Glide's threads finish meanwhile.
     */
    public AppDriver idle(long millis) {
        for (long passed = 0; passed < millis; passed += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * A finger goes down at the middle of view, or at x, y in it, and up again.
     */
    public AppDriver tap(View view) {
        return tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    public AppDriver tap(View view, float x, float y) {
        return swipe(view, x, y, x, y);
    }

    /**
     * A finger goes down at x, y in view, moves to toX, toY and goes up there.
     */
    public AppDriver swipe(View view, float x, float y, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        if (x != toX || y != toY) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, at[0] + toX, at[1] + toY, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0));
        return idle(100);
    }

    public void screenshot(String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
