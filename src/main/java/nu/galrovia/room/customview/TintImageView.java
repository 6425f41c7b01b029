/*
 * An image view that shows a pressed state by filtering its image. It fires a click only if the
 * finger lifts before leaving its bounds. Padding can be set in XML as fractions of the view's
 * size and is applied on every size change. If the view already has an image tint list, that
 * colour is kept and restored after each press instead of the filter being cleared.
 */
package nu.galrovia.room.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import nu.galrovia.real.R;

import androidx.core.widget.ImageViewCompat;

public class TintImageView extends AppCompatImageView {

    /**
     * Colour used while pressed. A value of 0 from XML selects the desaturated look instead.
     */
    public int tintColor = Color.rgb(255, 218, 0);
    public float verticalPaddingRatio = 0.0f;
    public float horizontalPaddingRatio = 0.0f;
    /**
     * 0xFFFFFFFF means there is no original colour, so release clears the filter rather than
     * setting one.
     */
    public int originalColor = 0xFFFFFFFF;
    public boolean isTinted;


    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TintImageView, 0, 0);
        // Attribute indices follow R.styleable.TintImageView: 0 is the tint colour, 1 the
        // horizontal padding ratio and 2 the vertical padding ratio.
        tintColor = a.getColor(0, tintColor);
        verticalPaddingRatio = a.getFloat(2, 0f);
        horizontalPaddingRatio = a.getFloat(1, 0f);
        a.recycle();

        ColorStateList getColor = ImageViewCompat.getImageTintList(this);
        if(getColor != null) {
            originalColor = getColor.getDefaultColor();
            // When a tint list is present, the pressed tint becomes 0xFFFFFFFF whatever the XML
            // colour was.
            tintColor = 0xFFFFFFFF;
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // When both ratios are zero the layout's padding is kept. Otherwise a ratio of 0.1 on a
        // 200-pixel height gives 20 pixels top and bottom.
        if(horizontalPaddingRatio != 0.0f || verticalPaddingRatio != 0.0f) {
            int verticalPadding = (int) (verticalPaddingRatio * height);
            int horizontalPadding = (int) (horizontalPaddingRatio * width);
            this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int element = event.getActionMasked();
        if (element == MotionEvent.ACTION_DOWN) {

            // without a tint color the pressed state is shown desaturated
            if(tintColor == 0) {
                ColorMatrix colorMatrix = new ColorMatrix();
                // 0.3 keeps 30 percent of the image's saturation.
                colorMatrix.setSaturation(0.3f);
                this.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }
            else {
                setColorFilter(tintColor);
            }
            // Set even when the view is disabled. Only the click checks isEnabled.
            isTinted = true;

        }
        else if (element == MotionEvent.ACTION_UP) {
            if(originalColor == 0xFFFFFFFF) this.setColorFilter(null);
            else this.setColorFilter(originalColor);

            // A press that slid out of bounds has isTinted false, so it fires no click.
            if(isTinted && this.isEnabled()) performClick();
        }
        else if(element == MotionEvent.ACTION_MOVE) {
            if(isTinted) {
                Rect hitRect = new Rect();
                this.getHitRect(hitRect);
                // The hit rect is in parent coordinates while event positions are relative to the
                // view, so the view's left and top are added.
                int positionX = this.getLeft() + (int) event.getX();
                int positionY = this.getTop() + (int) event.getY();
                if(!hitRect.contains(positionX, positionY)) {
                    if(originalColor == 0xFFFFFFFF) this.setColorFilter(null);
                    else this.setColorFilter(originalColor);
                    // Sliding back inside does not tint again. Only a new down does.
                    isTinted = false;
                }
            }
        }
        else if (element == MotionEvent.ACTION_CANCEL) {
            // A parent taking over the gesture clears the press, as leaving the bounds does.
            if(originalColor == 0xFFFFFFFF) this.setColorFilter(null);
            else this.setColorFilter(originalColor);
            isTinted = false;
        }

        // Always true, so this view receives every event of the gesture.
        return true;
    }
}
