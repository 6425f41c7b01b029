/*
 * Launches the app, saves a splash screenshot at once, lets 9000 ms of app time pass, checks that
 * StartFragment is the screen and saves a second shot; Glide's singleton is torn down afterwards.
 */
package nu.galrovia.room;

import static org.junit.Assert.assertTrue;

import app.game.StartFragment;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app, waits until the start screen is up and saves it as
 * target/screens/start.png. Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        app.screenshot("splash");
        app.idle(9000);
        assertTrue(app.screen() instanceof StartFragment);
        app.screenshot("start");
    }
}
