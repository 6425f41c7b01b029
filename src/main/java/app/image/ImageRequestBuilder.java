/*
 * Glide RequestBuilder subclass whose overrides call the base method and cast the result back to
 * ImageRequestBuilder. Chained option calls therefore keep the subclass type, along with its extra
 * setListener and applyOptions names. Each cast relies on the base method returning an object
 * whose runtime class is ImageRequestBuilder; anything else makes the cast throw
 * ClassCastException. lock is the one override that returns this directly instead of casting the
 * base result.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass,
                        @NonNull Context context) {
        // transcodeClass fixes the resource type that the finished request delivers, for example
        // Drawable or Bitmap.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Named alias of listener that gives the same result.
     */
    public ImageRequestBuilder<TranscodeType> setListener(RequestListener<TranscodeType> listener) {
        // Calls super.listener rather than this.listener. The override further down only casts, so
        // both paths set the same listener.
        return (ImageRequestBuilder<TranscodeType>) super.listener(listener);
    }

    /**
     * Named alias of apply that gives the same result.
     */
    public ImageRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }
    
    // The following methods return ImageRequestBuilder instead of the base
    // builder type.
    @Override @NonNull @CheckResult public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Settings present in options are copied over this builder's current ones, and the
        // returned builder carries the merged set.
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }
    @Override @NonNull @CheckResult public ImageRequestBuilder<TranscodeType> clone() {
        // Returns a separate builder, so changes made on the copy leave this one as it was.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType>
    decode(Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Chooses which data and resources Glide writes to and reads from its disk cache for this
        // request.
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        // The strategy decides how a decoded bitmap is scaled toward the requested size.
        return (ImageRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }
    /**
     * Locks this builder in place through super.lock and returns it. No copy is made,
     * so every holder of this builder sees the change.
     */
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> lock() {
        super.lock();
        return this;
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }
    /**
     * Width and height are in pixels and replace the size the target would otherwise measure.
     */
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }
    @Override @CheckResult
    public <T> ImageRequestBuilder<TranscodeType> set(@NonNull Option<T> option, @NonNull T value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }
    /**
     * The key becomes part of the cache key, so a new signature stops earlier cached results from
     * matching.
     */
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> signature(Key key) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(key);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the target size by this factor; Glide rejects values below 0 or above 1 with
        // IllegalArgumentException.
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // With true, this request neither reads from nor writes to the memory cache.
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }
    /**
     * super.transform calls the package-private transform(transformation, true), flag unchanged.
     */
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // Replaces any listeners set earlier, whereas addListener keeps them and appends the new
        // one.
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> load(@Nullable Integer resourceId) {
        // For Integer arguments, overload resolution picks this method over load(Object), so
        // resource ids take this path.
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * super.load forwards to the private loadGeneric.
     */
    @Override @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // The model is only recorded here; nothing is fetched until the request is started on a
        // target.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }
}
