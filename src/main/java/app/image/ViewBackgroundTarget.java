/*
 * Glide target that sets one loaded Drawable as the background of several views at once.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ViewBackgroundTarget extends SimpleTarget<Drawable> {
    public final View[] views;

    public ViewBackgroundTarget(View... target) {
        this.views = target;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Null entries are skipped, and every remaining view gets the same Drawable instance; a
        // null views array makes the loop throw.
        for(View v : views) {
            if(v != null)
                v.setBackground(resource);
        }
    }
}
