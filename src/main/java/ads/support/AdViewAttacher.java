package ads.support;

import android.view.Gravity;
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
        MoPubView adView = (MoPubView) this.ad;
        adView.removeAllViews();
        Integer width = null;
        Integer height = null;

        if (this.controller.adSize != null) {
            width = this.controller.adSize.getWidth();
            height = this.controller.adSize.getHeight();
        }

        FrameLayout.LayoutParams layoutParams;
        // A sized layout is used only when both dimensions from adSize are positive, SIZED_VIEWS
        // has an entry for view, and the context is set. Otherwise WRAP_LAYOUT_PARAMS is used.
        if (width != null && height != null && AdViewController.SIZED_VIEWS.get(this.view) != null && width > 0 && height > 0 && this.controller.context != null) {
            // Dip sizes are converted to pixels with the context.
            layoutParams = new FrameLayout.LayoutParams(Dips.asIntPixels(width, this.controller.context), Dips.asIntPixels(height, this.controller.context), Gravity.CENTER);
        } else {
            layoutParams = AdViewController.WRAP_LAYOUT_PARAMS;
        }

        adView.addView(this.view, layoutParams);
    }
}
