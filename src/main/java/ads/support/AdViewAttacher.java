package ads.support;

import android.view.View;
import android.widget.FrameLayout;

import com.mopub.common.util.Dips;
import com.mopub.mobileads.AdViewController;
import com.mopub.mobileads.MoPubAd;
import com.mopub.mobileads.MoPubView;

public class AdViewAttacher implements Runnable {
    public final AdViewController controller;
    public final MoPubAd ad;
    public final View view;

    public AdViewAttacher(final AdViewController controller, final MoPubAd ad, final View view) {
        this.controller = controller;
        this.ad = ad;
        this.view = view;
    }
    /**
     * Clears the ad container first, so view ends up as its only child.
     */
    @Override
    public void run() {
        ((MoPubView) this.ad).removeAllViews();
        FrameLayout adView = (MoPubView) this.ad;
        Integer width = null;
        Integer height = null;

        if (this.controller.z != null) {
            width = this.controller.z.getWidth();
            height = this.controller.z.getHeight();
        }

        FrameLayout.LayoutParams layoutParams;
        // A sized layout is used only when both dimensions from z are positive, Y has an entry for
        // view, and t is set. Otherwise X is used.
        if (width != null && height != null && AdViewController.Y.get(this.view) != null && width > 0 && height > 0 && this.controller.t != null) {
            // Dip sizes are converted to pixels with t. Gravity 17 is CENTER.
            layoutParams = new FrameLayout.LayoutParams(Dips.asIntPixels((float) width, this.controller.t), Dips.asIntPixels((float) height, this.controller.t), 17);
        } else {
            layoutParams = AdViewController.X;
        }

        adView.addView(this.view, layoutParams);
    }
}
