/*
 * Forwards a click, with the clicked view, to LevelSelectFragment.onNavClick, which decides what
 * happens.
 */
package app.game;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {

    public final LevelSelectFragment owner;

    public HomeClickListener(LevelSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.onNavClick(view);
    }
}
