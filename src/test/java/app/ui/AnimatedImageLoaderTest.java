/*
 * Loads drawables and asset pictures through AnimatedImageLoader into a 480x320 image view, using
 * Glide on real background threads. idleUntil polls a condition while idling the main looper,
 * which lets Glide's callbacks land, and it fails after ten seconds. Glide is torn down after each
 * test so the next one starts with a new instance.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import app.image.BitmapDrawableHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import nu.galrovia.real.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedImageLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The layout size 480x320 is the target size that Glide loads into.
     */
    private final AppCompatImageView view = new AppCompatImageView(context);
    { view.setLayoutParams(new ViewGroup.LayoutParams(480, 320)); }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for Glide");
            // The main looper is idled and the thread sleeps briefly, so work posted by Glide's
            // threads runs between the checks.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loadsDrawableResource() throws Exception {
        new AnimatedImageLoader(context, R.drawable.start_bg1, view, Priority.HIGH).resetProgress();
        idleUntil(() -> view.getDrawable() != null);
    }

    @Test
    public void showsLevelPictureFromAssets() throws Exception {
        new AnimatedImageLoader(context, "levels/2b.png", view, Priority.HIGH).resetProgress();
        idleUntil(() -> view.getDrawable() != null);
        assertTrue(view.getDrawable() instanceof BitmapDrawableHolder);
        // The 480x320 target halves the level picture to width 240, which matches the half-size
        // case in the decoder test.
        assertEquals(240, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    /** Each failure posts a retry at a smaller size; at zero nothing more is posted. */
    @Test
    public void failedLoadRetriesSmallerThenStops() throws Exception {
        AnimatedImageLoader loader = new AnimatedImageLoader(context, "levels/none.png", view, null);
        List<Integer> posted = new ArrayList<>();
        // Records the loader's progress each time a message is posted, and still forwards the
        // message so the retry actually runs.
        loader.handler = new Handler(getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                posted.add(loader.fadeStep.progress);
                return super.sendMessageAtTime(msg, uptimeMillis);
            }
        };
        loader.resetProgress();
        idleUntil(() -> posted.contains(0));
        long end = System.currentTimeMillis() + 300;
        // Waits a further 300 ms after the post with progress 0, so any later post would show up
        // in the list.
        idleUntil(() -> System.currentTimeMillis() > end);
        // Each failure steps the size down through 75, 50, 25 and 10 to 0, and the missing asset
        // never puts a drawable in the view.
        assertEquals(Arrays.asList(75, 50, 25, 10, 0), posted);
        assertEquals(null, view.getDrawable());
    }
}
