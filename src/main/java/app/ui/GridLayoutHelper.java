/*
 * Sets each non-null grid item to width/6.5 by height/7.5, with the result truncated; an area of
 * 1080 by 1920 gives 166 by 256 pixels.
 */
package app.ui;

import android.widget.AbsListView;

import nu.galrovia.room.customview.WindowImageView;

public class GridLayoutHelper {
    public static void setItemSizes(int width, int height, WindowImageView[] items) {
        int itemWidth = (int)((double)width / 6.5D);
        int itemHeight = (int)((double)height / 7.5D);

        for (WindowImageView item: items) {
            if (item != null) {
                item.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            }
        }
    }
}
