package ads.support;

import com.mopub.common.CloseableLayout;
import com.mopub.common.UrlAction;
import com.mopub.mobileads.FullscreenAdController;

import java.util.EnumSet;

public final class FullscreenCloseListener implements CloseableLayout.OnCloseListener {
    public final FullscreenAdController controller;

    @Override // com.mopub.common.CloseableLayout.OnCloseListener
    public final void onClose() {
        FullscreenAdController fullscreenAdController = this.controller;
        EnumSet<UrlAction> enumSet = FullscreenAdController.x;
        // destroy() runs before a.finish(), so the controller is torn down before a finishes.
        fullscreenAdController.destroy();
        fullscreenAdController.a.finish();
    }

    public FullscreenCloseListener(FullscreenAdController fullscreenAdController) {
        this.controller = fullscreenAdController;
    }
}
