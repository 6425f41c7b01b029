/*
 * Removes the picture game fragment through its activity, passing false to removeFragment, and
 * does nothing once the fragment has no activity.
 */
package app.game;

public final class DelayedExitRunnable implements Runnable
{
    public final PictureGameFragment fragment;

    @Override
    public final void run() {
        final BaseFragment fragment = this.fragment;
        if (fragment.getMainActivity() != null) {
            fragment.getMainActivity().removeFragment(fragment, false);
        }
    }

    public DelayedExitRunnable(final PictureGameFragment fragment) {
        this.fragment = fragment;
    }
}
