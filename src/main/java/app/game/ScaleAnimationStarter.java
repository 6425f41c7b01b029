/*
 * Starts a given scale animation on the start fragment's start button. StartFragment posts it 250
 * ms after the letter flip ends.
 */
package app.game;

import android.view.animation.ScaleAnimation;

public final class ScaleAnimationStarter implements Runnable
{
    public final ScaleAnimation animation;
    public final StartFragment fragment;

    @Override
    public final void run() {
        this.fragment.startButton.startAnimation(this.animation);
    }

    public ScaleAnimationStarter(final StartFragment fragment, final ScaleAnimation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }
}
