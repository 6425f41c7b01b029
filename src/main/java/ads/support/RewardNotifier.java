/*
 * Delivers a reward when run by passing the stored MoPubReward to the adapter's interaction
 * listener through onAdComplete.
 */
package ads.support;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.AdLifecycleListener;

public final class RewardNotifier implements Runnable {
    public final AdAdapter adapter;
    public final MoPubReward reward;

    @Override // java.lang.Runnable
    public final void run() {
        AdAdapter adapter = this.adapter;
        MoPubReward reward = this.reward;
        // The listener is read at run time, not at construction; if it is null then, the reward is
        // dropped without notice.
        AdLifecycleListener.InteractionListener interactionListener = adapter.interactionListener;
        if (interactionListener != null) {
            interactionListener.onAdComplete(reward);
        }
    }

    public RewardNotifier(AdAdapter adapter, MoPubReward reward) {
        this.adapter = adapter;
        this.reward = reward;
    }
}
