package ads.support;

import android.graphics.Bitmap;

import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.VastVideoCloseButtonWidget;
import com.mopub.network.MoPubImageLoader;
import com.mopub.network.MoPubNetworkError;

public class CloseButtonImageListener implements MoPubImageLoader.ImageListener {
    public final VastVideoCloseButtonWidget closeButton;
    public final String imageUrl;

    @Override
    public void onResponse(MoPubImageLoader.ImageContainer imageContainer, boolean z) {
        Bitmap bitmap = imageContainer.getBitmap();
        // A null bitmap or a null imageView logs the URL and leaves hasCustomImage unchanged.
        if (bitmap == null || this.closeButton.imageView == null) {
            MoPubLog.log(MoPubLog.SdkLogEvent.CUSTOM, String.format("%s returned null bitmap", this.imageUrl));
            return;
        }
        this.closeButton.imageView.setImageBitmap(bitmap);
        // hasCustomImage is set only after the bitmap has been applied to imageView.
        this.closeButton.hasCustomImage = true;
    }

    @Override
    public void onErrorResponse(MoPubNetworkError moPubNetworkError) {
        // A network error is only logged. hasCustomImage stays as it was.
        MoPubLog.log(MoPubLog.SdkLogEvent.ERROR_WITH_THROWABLE, "Failed to load image.", moPubNetworkError);
    }

    public CloseButtonImageListener(VastVideoCloseButtonWidget vastVideoCloseButtonWidget, String str) {
        this.closeButton = vastVideoCloseButtonWidget;
        this.imageUrl = str;
    }
}
