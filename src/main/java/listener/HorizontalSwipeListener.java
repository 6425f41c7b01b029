/*
 * Stores one final fragment reference given at construction and defines no behaviour of its own.
 */
package listener;

import app.game.BaseFragment;

import nu.galrovia.room.customview.MyGridView;

/**
 * Swipe listener of the level grid. MyGridView reads fragment to page.
 */
public final class HorizontalSwipeListener implements MyGridView.OnHorizontalSwipeListener {
    public final BaseFragment fragment;

    public HorizontalSwipeListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
