/*
 * Wraps a Bitmap as a BitmapDrawable and adds no behavior to the base constructor.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapDrawableHolder extends BitmapDrawable {
    public BitmapDrawableHolder(Bitmap bm) {
        super(bm);
    }
}
