/*
 * Dismisses the result screen's rate-us view when the root is touched outside it, by removing the
 * view and clearing ResultFragment.rateUsView. Touches inside it, or touches made while there is
 * no such view, return false and are left unhandled.
 */
package app.game;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final ResultFragment owner;

    public OutsideTouchListener(ResultFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ResultFragment f = owner;
        LinearLayout rateUsView = f.rateUsView;
        if (rateUsView != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect bounds = new Rect();
            int[] loc = new int[2];
            rateUsView.getDrawingRect(bounds);
            rateUsView.getLocationInWindow(loc);
            // This moves the view's own drawing rect into window coordinates. A 0,0 to 200,100
            // rect at window location (50, 300) becomes 50,300 to 250,400, so a touch at (10, 10)
            // falls outside it.
            bounds.offset(loc[0], loc[1]);
            if (!bounds.contains(x, y)) {
                f.rootLayout.removeView(f.rateUsView);
                f.rateUsView = null;
                // Returning true consumes the touch that closed the view.
                return true;
            }
        }
        return false;
    }

}
