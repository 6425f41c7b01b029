/*
 * Holds a single Bitmap reference, set once at construction and never reassigned.
 */
package app.image;

import android.graphics.Bitmap;

public class BitmapWrapper {
    public final Bitmap bitmap;

    public BitmapWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
