/*
 * Shows the start screen. When sound is on, it first preloads the sounds, then replaces the flMain
 * container with a new StartFragment in one committed transaction.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.game.StartFragment;

import nu.galrovia.real.R;
import nu.galrovia.room.MainActivity;

public final class MainFragmentRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // While soundEnabled is false the preload is skipped, and this class never loads the
        // sounds later.
        if(activity.soundEnabled) {
            activity.preloadSounds();
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.flMain, new StartFragment());
        transaction.commit();
    }

    public MainFragmentRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
