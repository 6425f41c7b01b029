/*
 * Handles the play button on the level selection screen. It plays the click sound, then either
 * starts the level at the fragment's lastState, or, once lastState reaches the max_image_count
 * resource, lays a win overlay over the fragment's view and scales it in.
 */
package app.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.ui.SoundType;

import nu.galrovia.real.R;

public final class PlayClickListener implements View.OnClickListener {

    public final LevelSelectFragment owner;

    public PlayClickListener(LevelSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        LevelSelectFragment f = owner;

        SoundType sType = SoundType.BTN_CLICK;
        // The sound is skipped when the fragment has no main activity, but the level choice below
        // still runs.
        if (f.getMainActivity() != null) f.mainActivity.playSound(sType, true);

        int maxImgCount = f.getResources().getInteger(R.integer.max_image_count);
        // When lastState is at or past max_image_count, no level is left, so the win overlay is
        // shown. It is added only if the fragment's view is present.
        if (f.lastState >= maxImgCount) {
            Context c = f.getContext();
            RelativeLayout winOverlay = new widget.WinOverlay(c);
            ViewGroup v = (ViewGroup) f.getView();
            if (v != null) {
                // Both -1 values are MATCH_PARENT, so the overlay covers the whole fragment view.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                v.addView(winOverlay, params);
                Animation animation = AnimationUtils.loadAnimation(f.getMainActivity(), R.anim.enter_scale);
                winOverlay.startAnimation(animation);
            }
        }
        else {
            // Otherwise lastState is passed to startLevel as a zero-based index.
            f.startLevel(f.lastState);
        }

    }
}
