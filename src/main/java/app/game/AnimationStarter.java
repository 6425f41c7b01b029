/*
 * Starts the AnimationDrawable held as a view's background; StartFragment posts it to the cat view
 * so it runs once that view is attached.
 */
package app.game;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

public final class AnimationStarter implements Runnable
{
    public final View view;

    @Override
    public final void run() {
        final View view = this.view;
        final AnimationDrawable animationDrawable = (AnimationDrawable)view.getBackground();
        // The isRunning check keeps a repeat run from restarting the animation at its first frame.
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    public AnimationStarter(final View view) {
        this.view = view;
    }
}
