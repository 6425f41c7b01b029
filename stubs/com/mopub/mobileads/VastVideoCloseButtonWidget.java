// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The close button of a video ad. */
public class VastVideoCloseButtonWidget extends FrameLayout {
    /** Close icon. */
    public ImageView t;
    /** Set once a custom icon image is shown in t. */
    public boolean v;

    public VastVideoCloseButtonWidget(Context context) {
        super(context);
        t = new ImageView(context);
        addView(t);
    }
}
