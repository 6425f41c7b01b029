/*
 * Builds a PictureGameFragment for the stored level index and puts it in the main activity's
 * R.id.flMain container. Whatever fragment was there before is replaced in one transaction.
 */
package app.game;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import nu.galrovia.real.R;

public final class ReplaceLevelRunnable implements Runnable {
    public final LevelSelectFragment owner;
    public final int level;

    public ReplaceLevelRunnable(LevelSelectFragment fragment, int lvl) {
        owner = fragment;
        level = lvl;
    }

    @Override
    public final void run() {
        LevelSelectFragment f = owner;
        int level = this.level;
        FragmentManager m = f.getMainActivity().getSupportFragmentManager();
        FragmentTransaction tx = m.beginTransaction();
        // The level goes to newInstance exactly as stored, with no range check here.
        PictureGameFragment p = PictureGameFragment.newInstance(level);
        tx.replace(R.id.flMain, p);
        tx.commit();
    }

}
