// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.network;

import android.graphics.Bitmap;

/**
 * Cannot load any image here, unlike MoPub's loader.
 */
public final class MoPubImageLoader {
    public interface ImageListener {
        void onResponse(ImageContainer imageContainer, boolean isImmediate);

        void onErrorResponse(MoPubNetworkError error);
    }

    /** A loaded image; its bitmap may be null. */
    public static class ImageContainer {
        public final Bitmap bitmap;

        public ImageContainer(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
