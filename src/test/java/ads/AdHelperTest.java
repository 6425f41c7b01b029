package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    @Test
    public void loadShowsBannerAtBottomOfRoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstraintLayout root = new ConstraintLayout(activity);
        AdHelper helper = new AdHelper(activity, root);
        helper.a(AdRequests.create());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(helper.banner, root.getChildAt(0));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) helper.banner.getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.bottomToBottom);
        assertEquals("AD", ((TextView) helper.banner.getChildAt(0)).getText().toString());
        helper.destroy();
        assertEquals(0, root.getChildCount());
    }
}
