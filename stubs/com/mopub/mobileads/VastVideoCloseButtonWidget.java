// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The close button of a video ad. */
public class VastVideoCloseButtonWidget extends FrameLayout {
    /** Close icon. */
    public ImageView imageView;
    /** Set once a custom icon image is shown in imageView. */
    public boolean hasCustomImage;

    public VastVideoCloseButtonWidget(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
    }
}
