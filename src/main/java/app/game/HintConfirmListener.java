/*
 * Links the hint popup's button to the rewarded ad held by PictureGameFragment and back to its
 * hint.
 */
package app.game;

import android.view.View;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.AdLifecycleListener;

/**
 * Yes on the hint popup: plays the loaded rewarded ad, and its reward reveals a difference.
 */
public final class HintConfirmListener implements View.OnClickListener, AdLifecycleListener.InteractionListener {
    public final PictureGameFragment game;

    public HintConfirmListener(PictureGameFragment game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        AdAdapter ad = game.rewardedAd;
        // Does nothing until loadRewardedAd has stored an ad.
        if (ad == null) return;
        // An ad plays once; the level's ticker loads the next one.
        game.rewardedAd = null;
        ad.show(this);
    }

    @Override
    public void onAdComplete(MoPubReward reward) {
        // Reveals only the first unfound difference, and nothing while a hint is already pulsing.
        game.revealDifference();
    }
}
