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

    /**
     * Puts nextFragment into the R.id.flMain container, going through the fragment manager of the
     * activity that pauseFragment belongs to.
     */
    @Override
    public final void run() {
        BaseFragment source = this.pauseFragment;
        BaseFragment target = this.nextFragment;
        int position = PauseFragment.DEFAULT_POSITION;
        FragmentManager manager = source.getMainActivity().n();
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(manager);
        transaction.d(R.id.flMain, target);
        transaction.g();
    }
}
