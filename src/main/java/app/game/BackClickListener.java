/*
 * Plays the button click sound and then asks the main activity to show its pager at -1. Each step
 * is skipped when the fragment has no MainActivity host.
 */
package app.game;

import android.view.View;

import app.ui.SoundType;

public final class BackClickListener implements View.OnClickListener {

    public final LevelSelectFragment owner;

    public BackClickListener(LevelSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        LevelSelectFragment f = owner;

        SoundType sType = SoundType.BTN_CLICK;
        if (f.getMainActivity() != null) f.mainActivity.playSound(sType, true);
        if (f.getMainActivity() != null) f.getMainActivity().showPagerAt(-1, true);
    }
}
