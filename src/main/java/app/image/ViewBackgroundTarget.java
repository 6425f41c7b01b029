package app.image;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Sets one loaded drawable as the background of several views.
 */
public class ViewBackgroundTarget extends w3.g_2<Drawable> {
    public final View[] views;

    /**
     * The varargs array is stored as given. With no arguments, loading does nothing.
     */
    public ViewBackgroundTarget(View... target) {
        this.views = target;
    }

    @Override
    public void e(@NonNull Drawable resource, @Nullable x3.b_2<? super Drawable> transition) {
        // Null entries are skipped.
        for(View v : views) {
            if(v != null)
                v.setBackground(resource);
        }
    }
}
