/*
 * A grid cell drawn as text that darkens its background while pressed and reports a finished tap
 * to its grid as an item click. Its text size follows the cell width measured in millimetres. The
 * press tracking mirrors TintImageView but filters the background drawable through the local
 * setColorFilter(int).
 */
package nu.galrovia.room.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatTextView;

import nu.galrovia.real.R;

public class WindowImageView extends AppCompatTextView {

    public final int pressedColor;
    public boolean isPressed;

    public WindowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A half-transparent dark grey, laid over the background with SRC_ATOP.
        pressedColor = Color.argb(128, 64, 64, 64);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        int period = this.getResources().getDimensionPixelSize(R.dimen.one_mm);
        // setTextSize(float) takes sp. A 300-pixel width with a 10-pixel millimetre gives 45. A
        // period of 0 changes nothing.
        if(period > 0) this.setTextSize(((1.5f * width) / period));
        else if(period < 0) {
            int paddingHorizontal = width / 10;
            int paddingVertical = height / 10;
            // The right padding is width / 2.3, for example 100 pixels for a 230-pixel cell. The
            // other sides get a tenth of the matching size.
            this.setPadding(paddingHorizontal, paddingVertical, (int) (width / 2.3f), paddingVertical);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A disabled cell shows no press. With isPressed unset, the lift fires no click
            // either.
            if (this.isEnabled()) {
                setColorFilter(pressedColor);
                isPressed = true;
            }
        }
        else if (action == MotionEvent.ACTION_UP) {
            setColorFilter(0);
            if (isPressed && this.isEnabled()) {
                // Position and id are both -1, so the grid's item click listener gets this view
                // but no adapter position.
                ViewParent parent = getParent();
                // inside a grid the click is reported as an item click
                if (parent instanceof GridView) ((GridView) parent).performItemClick(this, -1, -1L);
                else performClick();
            }
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            if (isPressed) {
                Rect hitRect = new Rect();
                this.getHitRect(hitRect);
                int positionX = this.getLeft() + (int) event.getX();
                int positionY = this.getTop() + (int) event.getY();
                if (!hitRect.contains(positionX, positionY)) {
                    setColorFilter(0);
                    isPressed = false;
                }
            }
        }
        else if (action == MotionEvent.ACTION_CANCEL) {
            // MyGridView sends ACTION_CANCEL here when it claims a swipe, which removes the
            // darkened press.
            setColorFilter(0);
            isPressed = false;
        }

        return true;
    }

    /**
     * tints the background, a color of 0 clears the tint
     */
    public void setColorFilter(int color) {
        Drawable background = getBackground();
        // With no background drawable there is nothing to filter.
        if (background == null) return;
        if (color == 0) background.clearColorFilter();
        else background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
