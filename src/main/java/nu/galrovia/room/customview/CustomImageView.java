/*
 * Draws game markers over a zoomable picture: each found area gets a flat single-colour copy of
 * one bitmap, and one focus area gets a scaled copy of a second bitmap. Areas are held in image
 * coordinates and mapped through the view's image matrix on every draw, so the markers follow zoom
 * and pan. Nothing extra is drawn until setBitmap has been called, and a size change calls
 * PictureGameFragment.foundRects with the listener's game.
 */
package nu.galrovia.room.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.game.ImageClickListener;
import app.game.PictureGameFragment;

import zoom.ZoomImageView;

public class CustomImageView extends ZoomImageView {

    public static final int DEFAULT_FLAG = 0;

    public Rect bitmapRect;
    public Bitmap bitmap;
    public Paint tintPaint;
    public Bitmap highlightBitmap;
    public Rect highlightRect;
    public Paint highlightPaint;

    public ValueAnimator animator;

    public RectF focusRect;
    /**
     * Five slots. onDraw reads exactly indices 0 to 4 and skips null ones.
     */
    public RectF[] correctRects = new RectF[5];
    /**
     * Factor applied around the focus rect's centre in image space. 1 keeps the rect's size, and
     * 1.5 turns a 40 by 40 rect into 60 by 60.
     */
    public float highlightScale = 1;

    public Matrix matrix = new Matrix();
    public RectF tempRect = new RectF();

    public OnSizeChangedListener sizeChangedListener;

    public interface OnSizeChangedListener {

    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        tintPaint = new Paint();
        // SRC_IN keeps only the bitmap's alpha and fills it with the filter colour, giving a solid
        // silhouette.
        tintPaint.setColorFilter(new PorterDuffColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_IN));
    }

    public void setHighlightBitmap(Bitmap bitmap) {
        highlightBitmap = bitmap;
        highlightRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        highlightPaint = new Paint();
        highlightPaint.setColorFilter(new PorterDuffColorFilter(0xFF00FFFF, PorterDuff.Mode.SRC_IN));
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Without the main bitmap the focus highlight is skipped too.
        if(canvas == null || bitmap == null) return;

        getImageMatrix(matrix);

        // draw the tinted bitmap over every found rect, mapped to view coordinates
        for (int i = 0; i < 5; i++) {
            if(correctRects[i] != null && !bitmap.isRecycled()) {
                tempRect.set(correctRects[i]);
                matrix.mapRect(tempRect);
                canvas.drawBitmap(bitmap, bitmapRect, tempRect, tintPaint);
            }
        }

        if(focusRect != null && highlightBitmap != null && !highlightBitmap.isRecycled()) {
            tempRect.set(focusRect);

            // scale the highlight around the centre of the focus rect
            matrix.preScale(highlightScale, highlightScale, focusRect.centerX(), focusRect.centerY());

            matrix.mapRect(tempRect);
            canvas.drawBitmap(highlightBitmap, highlightRect, tempRect, highlightPaint);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        if(sizeChangedListener != null) {
            // The listener must be an ImageClickListener, or this cast throws ClassCastException.
            PictureGameFragment.foundRects(((ImageClickListener) sizeChangedListener).game);
        }
    }

    /**
     * The array must be non-null with at least five entries, since onDraw indexes up to 4.
     */
    public void setCorrectRects(RectF[] correctRects) {
        this.correctRects = correctRects;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }
}
