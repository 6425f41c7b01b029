package ads.support;

import android.view.View;

import com.mopub.mobileads.FullscreenAdController;

public final class FullscreenSkipClickListener implements View.OnClickListener {
    public final FullscreenAdController controller;

    @Override
    public final void onClick(View view) {
        FullscreenAdController fullscreenAdController = this.controller;
        // a and d_4 are read at click time, so the current values on the controller are used.
        fullscreenAdController.b(fullscreenAdController.a, fullscreenAdController.d_4);
    }

    public FullscreenSkipClickListener(FullscreenAdController fullscreenAdController) {
        this.controller = fullscreenAdController;
    }
}
