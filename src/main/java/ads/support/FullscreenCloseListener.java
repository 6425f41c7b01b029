package ads.support;

import com.mopub.common.CloseableLayout;
import com.mopub.mobileads.FullscreenAdController;

public final class FullscreenCloseListener implements CloseableLayout.OnCloseListener {
    public final FullscreenAdController controller;

    @Override // com.mopub.common.CloseableLayout.OnCloseListener
    public final void onClose() {
        FullscreenAdController fullscreenAdController = this.controller;
        // destroy() runs before the activity finishes, so the controller is torn down first.
        fullscreenAdController.destroy();
        fullscreenAdController.activity.finish();
    }

    public FullscreenCloseListener(FullscreenAdController fullscreenAdController) {
        this.controller = fullscreenAdController;
    }
}
