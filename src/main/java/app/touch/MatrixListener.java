/*
 * ZoomImageView passes its own reused displayRect here, so a listener must copy the rect to keep
 * it.
 */
package app.touch;

import android.graphics.RectF;

/**
 * Hears every zoom or pan of an image; the rect is where the picture now lies in the view.
 */
public interface MatrixListener {
    void onMatrixChanged(RectF rectF);
}
