/*
 * A level grid that turns horizontal swipes into page navigation and sizes its rows to fit its
 * height. dispatchTouchEvent sees each gesture before the cells do. A horizontal drag of more than
 * 100 pixels fixes a direction, cancels the cell's press and swallows the rest of the gesture. The
 * lift then calls the level fragment's handler for the previous or next button. onSizeChanged
 * spreads five rows evenly and passes the adapter's cells to GridLayoutHelper.
 */
package nu.galrovia.room.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

import app.ui.GridLayoutHelper;

import widget.LevelAdapter;

import app.game.LevelSelectFragment;

import nu.galrovia.real.R;

import listener.HorizontalSwipeListener;

public class MyGridView extends GridView {


    public float downX;
    /**
     * 0 while no swipe is recognised, 1 for a rightward drag and -1 for a leftward one. Reset on
     * every down.
     */
    public int swipeDirection;
    public OnHorizontalSwipeListener swipeListener;

    public interface OnHorizontalSwipeListener {

    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getResources().getInteger(R.integer.divide_window_space);

        swipeDirection = 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled grid ignores touches, and its cells get none.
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
                // Positive when the finger moved left. A down at 400 and a move to 250 give 150,
                // so the direction is -1 and the lift goes to the next page.
                final float changeX = downX - x;
                if (changeX > 100) { swipeDirection = -1; }
                else if (changeX < -100) { swipeDirection = 1; }
                // The cell under the finger hears the gesture end, so its press is cleared.
                if (swipeDirection != 0) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (swipeDirection > 0) {
                    if (swipeListener != null) {
                        // The listener must be a HorizontalSwipeListener whose fragment is a
                        // LevelSelectFragment, or these casts throw.
                        LevelSelectFragment fragment = (LevelSelectFragment) ((HorizontalSwipeListener) swipeListener).fragment;
                        fragment.onNavClick(fragment.prevButton);
                    }
                    // The up is consumed even with no listener, so the cells never see it and no
                    // item click fires.
                    return true;
                }
                if (swipeDirection < 0) {
                    if (swipeListener != null) {
                        LevelSelectFragment fragment = (LevelSelectFragment) ((HorizontalSwipeListener) swipeListener).fragment;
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

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        int count = 5;
        float ratio = 7.5f;
        int recommendWidth;
        // Each row is height / 7.5 and the rest is split into four gaps. A height of 1500 gives
        // rows of 200, leaves 500, and makes each gap 125.
        int recommendSpacing = height - (recommendWidth = (int) (height / ratio)) * count;
        recommendSpacing = recommendSpacing / (count - 1);
        if(recommendSpacing <= 0) recommendSpacing = 0;

        // A zero result leaves the previous vertical spacing in place.
        if(recommendSpacing > 0) this.setVerticalSpacing(recommendSpacing);

        ListAdapter adapter = getAdapter();
        if(adapter == null) return;

        // The adapter must be a LevelAdapter.
        WindowImageView[] items = ((LevelAdapter) adapter).items;
        if(items != null) GridLayoutHelper.setItemSizes(width, height, items);
    }

    public void setOnHorizontalSwipeListener(OnHorizontalSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }
}
