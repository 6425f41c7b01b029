/*
 * Owns one screen's banner: the constructor adds it to root at once, loadAd fills it, and destroy
 * detaches and releases it, after which the helper is not reused; the level picker builds a new
 * helper instead.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdRequests;

import com.mopub.mobileads.MoPubView;

/**
 * The banner of one screen: a MoPubView at the bottom of the screen's root layout.
 */
public class AdHelper {
    public static final String AD_UNIT_ID = "YOUR_MOPUB_AD_UNIT_ID";

    public final ViewGroup root;
    public final MoPubView banner;

    public AdHelper(Context context, ViewGroup root) {
        this.root = root;
        banner = new MoPubView(context);
        banner.setAdUnitId(AD_UNIT_ID);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the full-width banner to the bottom edge, which relies on root being a
        // ConstraintLayout.
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(banner, params);
    }

    /** Loads a banner for request into the banner view. */
    public void loadAd(AdRequests request) {
        banner.setKeywords(request.keywords);
        banner.loadAd();
    }

    public void destroy() {
        // The banner leaves the layout before destroy runs, so the screen keeps no released view.
        root.removeView(banner);
        banner.destroy();
    }
}
