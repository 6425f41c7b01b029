/*
 * Swaps the given fragment into the main activity's R.id.flMain container in one replace
 * transaction. ResultFragment.openDelayed posts it with a 500 ms delay.
 */
package app.game;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import nu.galrovia.real.R;

public final class ReplaceFragmentRunnable implements Runnable {

    public final ResultFragment owner;
    public final BaseFragment target;

    public ReplaceFragmentRunnable(ResultFragment fragment, BaseFragment frag) {
        owner = fragment;
        target = frag;
    }

    @Override
    public final void run() {
        BaseFragment frag = target;
        FragmentManager m = owner.getMainActivity().getSupportFragmentManager();
        FragmentTransaction tx = m.beginTransaction();
        tx.replace(R.id.flMain, frag);
        // commit() schedules the change rather than applying it at once, and throws if the
        // activity has already saved its state.
        tx.commit();
    }
}
