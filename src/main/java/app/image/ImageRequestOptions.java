/*
 * RequestOptions subclass whose overrides delegate to the base and cast the result back, so
 * chained calls stay typed as ImageRequestOptions. ImageRequestManager relies on this by
 * converting any other options type into this class before storing it. Each cast needs the base
 * method to return an ImageRequestOptions at run time. lock alone returns this directly.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions {
    @CheckResult
    public ImageRequestOptions applyRequestOptions(@NonNull BaseRequestOptions<?> o) {
        // Named alias of apply(o) that gives the same result.
        return (ImageRequestOptions) super.apply(o);
    }

    @Override @CheckResult public ImageRequestOptions apply(BaseRequestOptions<?> options) {
        // Copies the settings present in options over this object's settings and returns the
        // result.
        return (ImageRequestOptions) super.apply(options);
    }
    @Override @CheckResult public ImageRequestOptions autoClone() {
        // Marks these options so that later changes go to a copy instead of this instance.
        return (ImageRequestOptions) super.autoClone();
    }
    /**
     * The cast throws if the result is not an ImageRequestOptions.
     */
    @Override @CheckResult public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }
    @Override @CheckResult public ImageRequestOptions decode(Class<?> clazz) {
        // Restricts decoding to the given resource class.
        return (ImageRequestOptions) super.decode(clazz);
    }
    @Override @CheckResult public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }
    @Override @CheckResult public ImageRequestOptions downsample(DownsampleStrategy option) {
        return (ImageRequestOptions) super.downsample(option);
    }

    /**
     * Unlike the other overrides, this locks this instance in place (super.lock makes no copy)
     * and returns it. Anyone holding this object sees the change.
     */
    @Override @NonNull public ImageRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override @CheckResult public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }
    @Override @CheckResult public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }
    @Override @CheckResult public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }
    @Override @CheckResult public ImageRequestOptions override(int width, int height) {
        // This pixel size replaces the target's measured size when decoding.
        return (ImageRequestOptions) super.override(width, height);
    }
    @Override @CheckResult public ImageRequestOptions placeholder(Drawable drawable) {
        // Drawable shown on the target while the load is running.
        return (ImageRequestOptions) super.placeholder(drawable);
    }
    @Override @CheckResult public ImageRequestOptions priority(Priority priority) {
        // Orders this load against others waiting in the queue.
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override @CheckResult
    public <T> ImageRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override @CheckResult public ImageRequestOptions signature(Key key) {
        // Adds key to the cache key, so results stored under a different signature are not reused.
        return (ImageRequestOptions) super.signature(key);
    }
    @Override @CheckResult public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Factor applied to the target size; the base class rejects values outside 0 to 1 with
        // IllegalArgumentException.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
    @Override @CheckResult public ImageRequestOptions skipMemoryCache(boolean skip) {
        // When true, loads that use these options bypass the memory cache.
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }
    /**
     * super.transform calls the package-private transform(transformation, true), flag unchanged.
     */
    @Override @CheckResult public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }
    @Override @CheckResult public ImageRequestOptions useAnimationPool(boolean flag) {
        // Lets animated resources decode on Glide's animation thread pool.
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }
}
