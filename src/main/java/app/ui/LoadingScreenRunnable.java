/*
 * Runs one of two UI steps chosen by the action code. Code 0 takes the MainActivity from a
 * LoadingCallback target and switches its waiting view to the loading layout, if that view exists.
 * Any other code takes a StartFragment target and replaces the flMain container with a new
 * LevelSelectFragment.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.game.LevelSelectFragment;
import app.game.StartFragment;

import nu.galrovia.real.R;
import nu.galrovia.room.MainActivity;
import nu.galrovia.room.customview.FullScreenView;

public final class LoadingScreenRunnable implements Runnable {
    public final Object target;
    public final int action;

    public LoadingScreenRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // A target whose type does not match the action code throws ClassCastException at the
        // cast.
        switch (action){
            case 0:
                // Change view
                MainActivity activity = ((MainActivity.LoadingCallback)this.target).mainActivity;
                FullScreenView view = activity.waitingView;
                if(view != null) {
                    view.setLayoutId(R.layout.view_loading);
                }
                break;
            default:
                // Proceed to level select
                StartFragment fragment = (StartFragment)this.target;
                MainActivity _activity = fragment.getMainActivity();
                FragmentManager manager = _activity.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.flMain, new LevelSelectFragment());
                // commit() schedules the replacement; it is not applied before this method
                // returns.
                transaction.commit();
                break;
        }
    }
}
