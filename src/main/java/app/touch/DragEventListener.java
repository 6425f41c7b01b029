/*
 * Declares the single callback ZoomImageView makes when a single tap completes.
 */
package app.touch;

import android.view.View;

/**
 * Hears a tap on a zoomable image, in the view's own coordinates.
 */
public interface DragEventListener {
    void onDrag(View view, float x, float y);
}
