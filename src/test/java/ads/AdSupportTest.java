/*
 * Robolectric tests of the ads.support helpers and of the MoPub classes they drive. Each test
 * builds its objects on one activity and records callbacks into the shared calls list. It then
 * compares that list, and the log output under the MoPub tag, with the expected sequence. One test
 * idles the main looper to run posted work.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ads.support.*;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.*;
import com.mopub.network.MoPubImageLoader;
import com.mopub.network.MoPubNetworkError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class AdSupportTest {
    /**
     * setup() creates, starts and resumes the activity; JUnit makes a new test object for each
     * method, so every test gets a new activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * An ordered record of what the overrides and listeners received; assertions compare the whole
     * list, so an extra or missing call fails.
     */
    private final List<Object> calls = new ArrayList<>();

    private String log() {
        // Joins every log entry for the tag into one string, which the checks search for
        // substrings.
        return ShadowLog.getLogsForTag("MoPub").toString();
    }

    @Test
    public void timeoutReportsNetworkTimeoutThenInvalidates() {
        AdAdapter adapter = new AdAdapter(activity, "unit");
        adapter.loadListener = new AdLifecycleListener.LoadListener() {
            public void onAdLoaded() { calls.add("loaded"); }
            public void onAdLoadFailed(MoPubErrorCode code) { calls.add(code); }
        };
        // Runs the timeout task directly rather than waiting for its delay.
        new AdTimeoutRunnable(adapter).run();
        assertEquals(List.of(MoPubErrorCode.NETWORK_TIMEOUT), calls);
        assertTrue(log().contains("AdAdapter() failed NETWORK_TIMEOUT"));
        assertNotNull(adapter.loadListener); // invalidate() is only posted
        // Idling the main looper runs the posted invalidate, which clears the load listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(adapter.loadListener);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void attacherSizesOnlyViewsThatTakeTheAdSize() {
        MoPubView ad = new MoPubView(activity);
        // The existing child shows that attaching replaces the content: the child count is still 1
        // afterwards.
        ad.addView(new View(activity));
        View sized = new View(activity);
        View plain = new View(activity);
        // Only views marked in SIZED_VIEWS get the ad size; plain is left out of the map.
        AdViewController.SIZED_VIEWS.put(sized, true);
        ad.controller.adSize = new Size(320, 50);
        new AdViewAttacher(ad.controller, ad, sized).run();
        assertEquals(1, ad.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sized.getLayoutParams();
        // xhdpi means density 2, so the 320 by 50 ad size becomes 640 by 100 pixels.
        assertEquals(640, params.width);
        assertEquals(100, params.height);
        new AdViewAttacher(ad.controller, ad, plain).run();
        assertSame(plain, ad.getChildAt(0));
        assertEquals(AdViewController.WRAP_LAYOUT_PARAMS.width, plain.getLayoutParams().width);
        // With no ad size, even a marked view falls back to the wrap layout params.
        ad.controller.adSize = null;
        new AdViewAttacher(ad.controller, ad, sized).run();
        assertEquals(AdViewController.WRAP_LAYOUT_PARAMS.width, sized.getLayoutParams().width);
    }

    private FullscreenAdController recordingController() {
        // The overrides record instead of calling super, so no real click handling or teardown
        // runs.
        return new FullscreenAdController(activity, "old") {
            @Override
            public void handleClick(Activity a, String url) { calls.add(url); calls.add(a); }

            // Records whether the activity was already finishing, which lets
            // closeDestroysThenFinishes check the order of calls.
            @Override
            public void destroy() { calls.add(activity.isFinishing() ? "finished" : "destroyed"); }
        };
    }

    @Test
    public void fullscreenClicksReachHandleClick() {
        FullscreenAdController controller = recordingController();
        View.OnClickListener[] listeners = {new FullscreenCloseClickListener(controller),
                new FullscreenCtaClickListener(controller), new FullscreenInfoClickListener(controller),
                new FullscreenSkipClickListener(controller)};
        controller.clickUrl = "url";
        for (View.OnClickListener listener : listeners) {
            // A null view shows that none of the four listeners reads it; each must pass on
            // clickUrl and the activity.
            listener.onClick(null);
        }
        assertEquals(List.of("url", activity, "url", activity, "url", activity, "url", activity), calls);
    }

    @Test
    public void closeDestroysThenFinishes() {
        new FullscreenCloseListener(recordingController()).onClose();
        // Recording destroyed rather than finished proves destroy ran before the activity was
        // asked to finish.
        assertEquals(List.of("destroyed"), calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonImageSetsBitmapOrLogs() {
        VastVideoCloseButtonWidget button = new VastVideoCloseButtonWidget(activity);
        CloseButtonImageListener listener = new CloseButtonImageListener(button, "http://icon");
        // A container with no bitmap must leave the button without a custom image and log the URL.
        listener.onResponse(new MoPubImageLoader.ImageContainer(null), true);
        assertFalse(button.hasCustomImage);
        assertTrue(log().contains("http://icon returned null bitmap"));
        listener.onErrorResponse(new MoPubNetworkError("offline"));
        assertFalse(button.hasCustomImage);
        assertTrue(log().contains("Failed to load image. com.mopub.network.MoPubNetworkError: offline"));
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        listener.onResponse(new MoPubImageLoader.ImageContainer(bitmap), true);
        assertSame(bitmap, ((BitmapDrawable) button.imageView.getDrawable()).getBitmap());
        assertTrue(button.hasCustomImage);
    }

    @Test
    public void creativeSettingsStoredOrMissLoggedThenReceiveAd() {
        AdViewController controller = new AdViewController(activity, null) {
            // Records the settings field at the moment receiveAd is called instead of requesting
            // an ad.
            @Override
            public void receiveAd() { calls.add(creativeExperienceSettings); }
        };
        controller.adUnitId = "unit";
        CreativeExperienceSettings settings = new CreativeExperienceSettings();
        CreativeSettingsListener listener = new CreativeSettingsListener(controller);
        listener.onSettingsReceived(settings);
        // A null result keeps the settings stored before, so both recorded values are the first
        // object, and the cache miss is logged with the ad unit id.
        listener.onSettingsReceived(null);
        assertEquals(List.of(settings, settings), calls);
        assertTrue(log().contains("Failed to get creative experience settings from cache for ad unit unit"));
    }

    @Test
    public void rewardReachesOnAdCompleteOnlyWithListener() {
        AdAdapter adapter = new AdAdapter(activity, "unit");
        MoPubReward reward = MoPubReward.success("coins", 5);
        new RewardNotifier(adapter, reward).run(); // no listener: dropped
        // calls::add turns the list itself into the listener, so the delivered reward lands in
        // calls.
        adapter.interactionListener = calls::add;
        new RewardNotifier(adapter, reward).run();
        assertEquals(List.of(reward), calls);
    }

    @Test
    public void webViewPassesTouchesOnAndConsumesMoves() {
        BaseHtmlWebView webView = new BaseHtmlWebView(activity);
        webView.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return calls.add("down"); }
        });
        WebViewTouchListener listener = new WebViewTouchListener(webView);
        // The down reaches the gesture detector but is not consumed, so the web view's own touch
        // handling still receives it.
        assertFalse(listener.onTouch(webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertEquals(List.of("down"), calls);
        // Moves are consumed by the listener and go no further.
        assertTrue(listener.onTouch(webView, MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 2, 2, 0)));
    }

    @Test
    public void nodeHoldersRefuseNullNodes() throws Exception {
        // An empty Document is a Node, which is enough to check that the holders keep the same
        // instance.
        org.w3c.dom.Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        assertSame(node, new MediaNodeHolder(node).mediaNode);
        assertSame(node, new NodeBackedAdapter(node).node);
        NullPointerException e = assertThrows(NullPointerException.class, () -> new MediaNodeHolder(null));
        // The exact null message is checked, so changing its text breaks this test.
        assertEquals("mediaNode cannot be null", e.getMessage());
        assertThrows(NullPointerException.class, () -> new NodeBackedAdapter(null));
    }
}
