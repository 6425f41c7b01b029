/*
 * Loads an image into an AppCompatImageView with Glide, either from an asset path through the
 * BitmapDrawableHolder request type or from a drawable resource id, and retries at a smaller size
 * when a load fails. Either failure listener steps a shared FadeStepRunnable down and posts it on
 * a lazily created Handler. The runnable then calls loadImage again with its progress as the size
 * percentage, until progress reaches 0. Each retry reads isFading and placeholder at run time.
 * Only the path constructor sets assetPath, so the constructor that ran picks the source.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.BitmapDrawableHolder;
import app.image.ImageRequestBuilder;
import app.image.ImageRequestManager;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.util.Objects;

public class AnimatedImageLoader {
    public final Context context;
    /**
     * Used only when assetPath is null; the path constructor leaves it at 0.
     */
    public int placeholderResId;
    public String assetPath;
    public Drawable placeholder;
    public final AppCompatImageView imageView;
    /**
     * Created on the first failure and bound to the looper of the thread that reports it.
     */
    public Handler handler;
    /**
     * Passed as animFade on each retry, so a retry uses the same target as the last resetProgress
     * or beginFade call.
     */
    public boolean isFading;
    /**
     * Shared by both listeners; its progress carries over between loads, and nothing in this class
     * raises it again.
     */
    public FadeStepRunnable fadeStep;
    public final com.bumptech.glide.Priority requestOption;
    public final RequestListener<Drawable> bitmapListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException exception, Object object, Target<Drawable> target, boolean isFirstResource) {
            if (handler == null) {
                handler = new Handler();
            }
            if (fadeStep == null) {
                fadeStep = new FadeStepRunnable();
            }
            // Progress steps down before the post. From 100, the retry loads at 75, which passes
            // 0.75 to sizeMultiplier.
            fadeStep.decreaseProgress();
            handler.post(fadeStep);
            return true;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide hand the resource to the target as usual.
            return false;
        }
    };

    /**
     * Used for asset requests; it shares handler and fadeStep with bitmapListener, so failures on
     * either path step the same progress down.
     */
    public final RequestListener<BitmapDrawableHolder> gifListener = new RequestListener<BitmapDrawableHolder>() {
        @Override
        public boolean onLoadFailed(GlideException exception, Object object, Target<BitmapDrawableHolder> target, boolean isFirstResource) {
            if (handler == null) {
                handler = new Handler();
            }
            if (fadeStep == null) {
                fadeStep = new FadeStepRunnable();
            }
            fadeStep.decreaseProgress();
            handler.post(fadeStep);
            return true;
        }

        @Override
        public boolean onResourceReady(BitmapDrawableHolder resource, Object model, Target<BitmapDrawableHolder> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    };

    public AnimatedImageLoader(Context context, int resourceId, AppCompatImageView imageView, com.bumptech.glide.Priority requestOption) {
        this.context = context;
        this.placeholderResId = resourceId;
        this.imageView = imageView;
        this.requestOption = requestOption;
    }

    public AnimatedImageLoader(Context context, String path, AppCompatImageView imageView, com.bumptech.glide.Priority requestOption) {
        this.context = context;
        this.assetPath = path;
        this.imageView = imageView;
        this.requestOption = requestOption;
    }

    /**
     * resetProgress and beginFade both drop the placeholder and load at 100, which skips sizeMultiplier.
     * Neither resets fadeStep.progress.
     */
    public void resetProgress() {
        isFading = false;
        placeholder = null;
        loadImage(100, false, null);
    }

    /**
     * progress is a percentage. Only values from 1 to 99 reach sizeMultiplier, as a fraction: 40 gives 0.4. A
     * null context loads nothing.
     */
    public final void loadImage(int progress, boolean animFade, Drawable placeholder) {
        // A null context returns before any request is built, so no listener runs and no retry is
        // posted.
        if (context == null) return;

        BaseRequestOptions<RequestOptions> options = new RequestOptions();

        // A progress of 0 or below, or of 100 or above, loads at full size.
        if (progress > 0 && progress < 100)
            options.sizeMultiplier(progress / 100f);

        if (requestOption != null)
            options.priority(requestOption);

        if (placeholder != null)
            options.placeholder(placeholder);

        if (assetPath != null) {
            Uri uri = Uri.parse("file:///android_asset/" + assetPath);

            // The cast needs Glide.with to return an ImageRequestManager; any other RequestManager
            // throws ClassCastException here.
            RequestManager manager = (ImageRequestManager) com.bumptech.glide.Glide.with(context);
            Objects.requireNonNull(manager);
            // as() builds the ImageRequestBuilder from the manager's (protected) glide and context.
            com.bumptech.glide.RequestBuilder request = ((ImageRequestBuilder) manager
                    .as(BitmapDrawableHolder.class)
                    .load(uri))
                    .apply(options)
                    .listener(gifListener);
            // With no imageView, the request goes through preload with Integer.MIN_VALUE for both sizes.
            if (imageView == null) {
                // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is fetched at
                // its original size without being shown.
                request.preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                return;
            }
            // The asset branch ignores animFade and binds to imageView directly.
            request.into(imageView);
        }
        else {
            RequestManager manager = com.bumptech.glide.Glide.with(context);
            com.bumptech.glide.RequestBuilder request = manager.load(placeholderResId)
                    .apply(options)
                    .listener(bitmapListener);

            // With animFade, the result goes to a DrawableImageViewTarget wrapping imageView rather
            // than binding to it directly.
            if (animFade) {
                request.into(new DrawableImageViewTarget(imageView));
            }
            else {
                if (imageView == null) {
                    request.preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                }
                else {
                    request.into(imageView);
                }
            }
        }
    }

    public void beginFade() {
        isFading = true;
        placeholder = null;
        loadImage(100, true, null);
    }

    public class FadeStepRunnable implements Runnable {
        public int progress = 100;

        public void decreaseProgress() {
            // From 100 the steps go 75, 50, 25, 10, 0. At 25 or below the next value is 10, and at
            // 10 or below it is 0; a progress of 30 would drop to 5.
            if(progress <= 10) {
                progress = 0;
            } else if (progress <= 25) {
                progress = 10;
            } else {
                progress = progress - 25;
            }
        }

        @Override
        public void run() {
            // At 0 nothing loads, so an image that keeps failing is tried at 75, 50, 25 and 10,
            // then retries stop. Any later failure posts a run that does nothing.
            if (progress > 0) {
                loadImage(progress, isFading, placeholder);
            }
        }
    }
}
