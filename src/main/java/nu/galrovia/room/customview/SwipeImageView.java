/*
 * An image view that detects horizontal swipes with the same 100-pixel rule as MyGridView. On lift
 * it calls the level fragment's handler for the previous or next button. Until a direction is
 * found, events pass on to normal image view handling. After that, further moves and the final up
 * are swallowed.
 */
package nu.galrovia.room.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.game.LevelSelectFragment;

public class SwipeImageView extends AppCompatImageView {

    public OnHorizontalSwipeListener swipeListener;
    public float	downX;
    public int swipeDirection;

    public interface OnHorizontalSwipeListener {

    }

    public SwipeImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
        swipeDirection = 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        float x = event.getX();

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Remember location of down touch
                downX = x;
                swipeDirection = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // once a swipe is detected, the move is consumed
                if(swipeDirection != 0) return true;
                // A positive value means the finger moved left, which leads to the next page.
                final float changeX = downX - x;
                if (changeX > 100) { swipeDirection = -1; }
                else if (changeX < -100) { swipeDirection = 1; }
                // No cancel is sent here, so the move that crosses the threshold still reaches the
                // image view.
                break;

            case MotionEvent.ACTION_UP:
                if (swipeDirection > 0) {
                    if (swipeListener != null) {
                        // The listener must be a LevelSelectFragment.ImageSwipeListener, or this
                        // cast throws.
                        LevelSelectFragment fragment = ((LevelSelectFragment.ImageSwipeListener) swipeListener).fragment;
                        fragment.onNavClick(fragment.prevButton);
                    }
                    // Consumed even without a listener, so no click follows a swipe.
                    return true;
                }
                if (swipeDirection < 0) {
                    if (swipeListener != null) {
                        LevelSelectFragment fragment = ((LevelSelectFragment.ImageSwipeListener) swipeListener).fragment;
                        fragment.onNavClick(fragment.nextButton);
                    }
                    return true;
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    public void setOnHorizontalSwipeListener(OnHorizontalSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

}
