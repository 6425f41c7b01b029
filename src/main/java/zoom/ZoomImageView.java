/*
 * Keeps one working matrix, zoomMatrix; each gesture copies the current image matrix into it,
 * changes it and hands it to apply. apply clamps the mapped picture against the view bounds, sets
 * the matrix on the view and reports displayRect. fit resets the matrix whenever the drawable or
 * the view size changes, and records fitScale, the lower bound that zoom keeps. Touches go to the
 * pinch detector first; the scroll and tap detector sees them only while no pinch is in progress.
 */
package zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.touch.DragEventListener;
import app.touch.MatrixListener;

/**
 * Image with pinch zoom and pan. The picture first fits the view; it zooms up to MAX_ZOOM times
 * that and never leaves a gap at an edge it covers. A tap that is no pan or pinch goes to the drag
 * listener; every zoom and pan goes to the matrix listener.
 */
public class ZoomImageView extends AppCompatImageView {
    public static final float MAX_ZOOM = 4f;

    public final Matrix zoomMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    /**
     * Stays 1 until fit runs with both a drawable and a measured size.
     */
    public float fitScale = 1f;
    public MatrixListener matrixListener;
    public DragEventListener dragListener;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type draws with the matrix that apply sets; other types would
        // ignore it.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous event, so successive calls
                // multiply: 1.1 and then 1.1 gives about 1.21.
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                zoomMatrix.set(getImageMatrix());
                // GestureDetector gives the distance as old position minus new, so negating it
                // moves the picture with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (dragListener != null) dragListener.onDrag(ZoomImageView.this, event.getX(), event.getY());
                return true;
            }
        });
    }

    /**
     * Copies the current image matrix into matrix.
     */
    public void getImageMatrix(Matrix matrix) {
        matrix.set(getImageMatrix());
    }

    public void setMatrixListener(MatrixListener listener) {
        matrixListener = listener;
    }

    public void setDragEventListener(DragEventListener listener) {
        dragListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Any new drawable, like any new size, drops the current zoom and pan.
        fit();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch stops a two-finger move from also panning.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // Always returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    /**
     * Centres the whole picture in the view at the largest scale that shows all of it.
     */
    public void fit() {
        Drawable drawable = getDrawable();
        // Also reached from the super constructor, before the fields exist, with no size.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) return;
        RectF picture = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // CENTER keeps the aspect ratio: a 200 by 100 picture in a 400 by 400 view is scaled by 2
        // to 400 by 200 and placed 100 from the top.
        zoomMatrix.setRectToRect(picture, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        fitScale = getWidth() / (float) drawable.getIntrinsicWidth();
        // This is the same minimum that CENTER uses, so fitScale equals the scale just set; in the
        // example above it is 2.
        fitScale = Math.min(fitScale, getHeight() / (float) drawable.getIntrinsicHeight());
        apply();
    }

    /**
     * Scales by factor around the focus, kept between the fitting scale and MAX_ZOOM times it.
     */
    public void zoom(float factor, float focusX, float focusY) {
        zoomMatrix.set(getImageMatrix());
        float[] values = new float[9];
        // The X scale stands for both axes, since the code here always scales both by the same
        // factor.
        zoomMatrix.getValues(values);
        // The target scale is clamped rather than the factor: with fitScale 2, current scale 7 and
        // factor 1.5, the target 10.5 is cut to 8, so the factor applied becomes 8/7.
        float scale = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, values[Matrix.MSCALE_X] * factor));
        factor = scale / values[Matrix.MSCALE_X];
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /**
     * Moves the picture back so it covers the view where it is large enough, or centres it where
     * it is not, then shows it and tells the listener.
     */
    public void apply() {
        Drawable drawable = getDrawable();
        // With no drawable there is nothing to clamp, and the view's matrix is left as it was.
        if (drawable == null) return;
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        zoomMatrix.mapRect(displayRect);
        // A picture no wider than the view is centred. Otherwise any gap is pulled back: a left
        // edge at 30 gives -30, a right edge 50 short of the view gives +50, and with no gap min
        // and max give 0.
        float dx = displayRect.width() <= getWidth() ? (getWidth() - displayRect.width()) / 2 - displayRect.left
                : Math.max(Math.min(0, -displayRect.left), getWidth() - displayRect.right);
        float dy = displayRect.height() <= getHeight() ? (getHeight() - displayRect.height()) / 2 - displayRect.top
                : Math.max(Math.min(0, -displayRect.top), getHeight() - displayRect.bottom);
        zoomMatrix.postTranslate(dx, dy);
        // The rect is shifted by the same amount instead of being mapped again, so it matches the
        // matrix now set.
        displayRect.offset(dx, dy);
        setImageMatrix(zoomMatrix);
        if (matrixListener != null) matrixListener.onMatrixChanged(displayRect);
    }
}
