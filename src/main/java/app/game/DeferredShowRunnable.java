/*
 * Calls loadRewardedAd on the fragment that owns the given Ticker, but only while that fragment's
 * paused flag is false at run time.
 */
package app.game;

public final class DeferredShowRunnable implements Runnable {

    public final PictureGameFragment.Ticker owner;

    public DeferredShowRunnable(PictureGameFragment.Ticker ticker) {
        owner = ticker;
    }

    @Override
    public final void run() {
        PictureGameFragment fragment = owner.owner;
        if (!fragment.paused) fragment.loadRewardedAd();
    }
}
