package ads.support;

import android.view.View;

import com.mopub.mobileads.FullscreenAdController;

public final class FullscreenSkipClickListener implements View.OnClickListener {
    public final FullscreenAdController controller;

    @Override
    public final void onClick(View view) {
        FullscreenAdController fullscreenAdController = this.controller;
        // The activity and click URL are read at click time, so the current values on the controller are used.
        fullscreenAdController.handleClick(fullscreenAdController.activity, fullscreenAdController.clickUrl);
    }

    public FullscreenSkipClickListener(FullscreenAdController fullscreenAdController) {
        this.controller = fullscreenAdController;
    }
}
