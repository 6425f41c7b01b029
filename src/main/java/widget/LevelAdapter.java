/*
 * Serves a fixed array of prebuilt WindowImageView items. getView returns them directly and
 * ignores convertView, so each position always shows the same view. update relabels the items for
 * one home and then tells the grid to redraw.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import nu.galrovia.room.customview.WindowImageView;

/**
 * Grid of numbered level windows for one home. A window is open up to the level after the last
 * passed one (lastState levels are passed); windows past the home's level count are hidden.
 */
public class LevelAdapter extends BaseAdapter {
    public final int lastState;
    public final WindowImageView[] items;

    public LevelAdapter(Context context, int lastState, WindowImageView[] items) {
        this.lastState = lastState;
        this.items = items;
    }

    public void setLevels(int home, int[] levelPerHome) {
        int first = 0;
        // Adds up the level counts of the earlier homes: levelPerHome {10, 12} with home 1 gives
        // first 10, so the windows read 11, 12 and onward.
        for (int i = 0; i < home; i++) first += levelPerHome[i];
        for (int i = 0; i < items.length; i++) {
            int number = first + i + 1;
            items[i].setVisibility(i < levelPerHome[home] ? View.VISIBLE : View.INVISIBLE);
            items[i].setText(String.valueOf(number));
            // With lastState 10, windows numbered 1 to 11 are enabled and 12 onward are disabled.
            items[i].setEnabled(number <= lastState + 1);
        }
    }

    public void update(int home, int[] levelPerHome) {
        setLevels(home, levelPerHome);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items[position];
    }
}
