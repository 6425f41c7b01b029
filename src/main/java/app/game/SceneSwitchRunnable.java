/*
 * Runnable that swaps the next fragment into the flMain container, reaching the support fragment
 * manager through the pause fragment's main activity.
 */
package app.game;

import androidx.fragment.app.FragmentManager;

import nu.galrovia.real.R;

public final class SceneSwitchRunnable implements Runnable {
    public final PauseFragment pauseFragment;
    public final BaseFragment nextFragment;

    public SceneSwitchRunnable(PauseFragment pauseFragment, BaseFragment nextFragment) {
        this.pauseFragment = pauseFragment;
        this.nextFragment = nextFragment;
    }

    @Override
    public final void run() {
        BaseFragment source = this.pauseFragment;
        BaseFragment target = this.nextFragment;
        FragmentManager manager = source.getMainActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragments currently sit in flMain before adding the target.
        transaction.replace(R.id.flMain, target);
        // commit only schedules the transaction, so the swap happens asynchronously on the main
        // thread.
        transaction.commit();
    }
}
