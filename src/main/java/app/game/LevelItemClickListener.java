/*
 * Turns a tap on a level grid item into a level start. It works out a one-based level number,
 * drops it if out of range, plays the click sound and calls startLevel with the zero-based index.
 */
package app.game;

import android.view.View;
import android.widget.AdapterView;

import app.ui.SoundType;

import nu.galrovia.real.R;
import nu.galrovia.room.customview.WindowImageView;

public final class LevelItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    public final LevelSelectFragment owner;

    public LevelItemClickListener(LevelSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        LevelSelectFragment f = owner;
        // One-based, as the level numbers are; -1 (no position) becomes 0 and is ignored below.
        int position = pos + 1;
        int maxImgCount;
        // A WindowImageView with non-empty text overrides the position with the number in its
        // text: text "12" at position 3 gives level 12, started as index 11. Non-numeric text
        // makes parseInt throw.
        if (view instanceof WindowImageView) {
            CharSequence text = ((WindowImageView) view).getText();
            if  (text != null && text.length() > 0)
                position = Integer.parseInt(text.toString());
        }
        maxImgCount = f.getResources().getInteger(R.integer.max_image_count);
        // Positions below 1 or above max_image_count are ignored with no sound played.
        if (position < 1 || position > maxImgCount) return;
        SoundType sType = SoundType.BTN_CLICK;
        if (f.getMainActivity() != null) f.mainActivity.playSound(sType, true);
        // startLevel takes the zero-based index, hence the minus one.
        f.startLevel(position - 1);
    }
}
