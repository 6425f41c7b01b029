/*
 * Handles the start button. It plays the click sound, then on the first accepted tap removes the
 * start fragment and, 500 ms later on the main looper, runs LoadingScreenRunnable with argument 1.
 */
package app.game;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ui.LoadingScreenRunnable;
import app.ui.SoundType;

public final class StartClickListener implements View.OnClickListener
{
    public final StartFragment fragment;

    @Override
    public final void onClick(final View view) {
        final StartFragment fragment = this.fragment;
        final SoundType btn_CLICK = SoundType.BTN_CLICK;
        if (fragment.getMainActivity() != null) {
            fragment.mainActivity.playSound(btn_CLICK, true);
        }
        // isStarting is set only when an activity is attached, and once set it stops later taps
        // from queueing a second loading run.
        if (!fragment.isStarting && fragment.getMainActivity() != null) {
            fragment.isStarting = true;
            fragment.getMainActivity().removeFragment(fragment, true);
            new Handler(Looper.getMainLooper()).postDelayed(new LoadingScreenRunnable(fragment, 1), 500L);
        }
    }

    public StartClickListener(final StartFragment fragment) {
        this.fragment = fragment;
    }
}
