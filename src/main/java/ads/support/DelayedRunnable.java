/*
 * Posted with a delay by both game screens to drop the waiting view once their screen is built;
 * run casts target to BaseFragment whatever action holds.
 */
package ads.support;

import app.game.BaseFragment;

public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int action;

    public DelayedRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Action 1 requires target to be a BaseFragment whose screen is now ready, so the waiting
        // view goes away.
        BaseFragment fragment = (BaseFragment) this.target;
        // With no main activity, run does nothing.
        if (fragment.getMainActivity() != null) {
            fragment.getMainActivity().notifyFragment(fragment, false);
        }
    }
}
