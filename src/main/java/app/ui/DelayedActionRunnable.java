/*
 * Runs one of two delayed actions chosen by the action code. Code 0 treats the target as
 * MainActivity and starts its music. Any other code treats it as a StartFragment, notifies the
 * activity with false, and after 500 ms posts a TypewriterRunnable with action 1.
 */
package app.ui;

import android.os.Handler;

import app.game.BaseFragment;
import app.game.StartFragment;

import nu.galrovia.room.MainActivity;

public final class DelayedActionRunnable implements Runnable {
    public final Object target;
    public final int action;

    public DelayedActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action){
            case 0:
                ((MainActivity)this.target).startMusic();
                break;
            default:
                BaseFragment fragment = (StartFragment)this.target;
                if (fragment.getMainActivity() != null) {
                    fragment.getMainActivity().notifyFragment(fragment, false);
                }
                // The new Handler binds to the looper of the thread running this method.
                new Handler().postDelayed(new TypewriterRunnable(fragment, 1), 500L);
                break;
        }
    }
}
