package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import d3.l_2;

import f3.m_2;

import m3.k_2;

/**
 * Every override narrows the return type so chains stay on ImageRequestBuilder.
 * ImageRequestManager.as creates instances of this class.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass,
                        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Named alias of H that gives the same result.
     */
    public ImageRequestBuilder<TranscodeType> setListener(v3.f_2<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.H(listener);
    }

    /**
     * Named alias of A_2 that gives the same result.
     */
    public ImageRequestBuilder<TranscodeType> applyOptions(v3.a_2<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.A_2(options);
    }
    
    /**
     * Goes through c_5 so that clone() and c_5() return the same kind of object.
     */
    @Override
    @NonNull
    public Object clone() {
        return c_5();
    }

    // The following methods return ImageRequestBuilder instead of the base
    // builder type.
    @Override @NonNull @CheckResult public ImageRequestBuilder<TranscodeType> A_2(@Nullable v3.a_2<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.A_2(options);
    }
    @Override @NonNull @CheckResult public ImageRequestBuilder<TranscodeType> c_5() {
        return (ImageRequestBuilder<TranscodeType>) super.c_5();
    }
    /**
     * Goes to A_2 instead of super.a, so a and A_2 apply options the same way.
     */
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> a(v3.a_2<?> o) {
        return (ImageRequestBuilder<TranscodeType>) super.A_2(o);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType>
    d(Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.d(resourceClass);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> e(m_2 diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> f(k_2 downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.f(downsampleStrategy);
    }
    /**
     * Sets L on this builder in place and returns it without going through super. No copy is made,
     * so every holder of this builder sees the change.
     */
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> h() {
        L = true;
        return this;
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> i() {
        return (ImageRequestBuilder<TranscodeType>) super.i();
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> j() {
        return (ImageRequestBuilder<TranscodeType>) super.j();
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> k() {
        return (ImageRequestBuilder<TranscodeType>) super.k();
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> m(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder<TranscodeType>) super.m(overrideWidth, overrideHeight);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> n(Drawable errorDrawable) {
        return (ImageRequestBuilder<TranscodeType>) super.n(errorDrawable);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> o(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.o(priority);
    }
    @Override @CheckResult
    public <T> ImageRequestBuilder<TranscodeType> q(@NonNull d3.g_2<T> option, @NonNull T value) {
        return (ImageRequestBuilder<TranscodeType>) super.q(option, value);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> r(d3.f_2 encoder) {
        return (ImageRequestBuilder<TranscodeType>) super.r(encoder);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> s(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.s(sizeMultiplier);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> t(boolean skipMemoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.t(skipMemoryCache);
    }
    /**
     * Calls v(transformation, true) instead of super.u, passing the flag through unchanged.
     */
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> u(@NonNull l_2 transformation) {
        return (ImageRequestBuilder<TranscodeType>) v(transformation, true);
    }
    @Override @CheckResult public ImageRequestBuilder<TranscodeType> y(boolean isRequired) {
        return (ImageRequestBuilder<TranscodeType>) super.y(isRequired);
    }

    @Override @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> H(v3.f_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.H(requestListener);
    }

    @Override @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> z(@Nullable v3.f_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.z(requestListener);
    }

    /**
     * The base load does the work. The cast only narrows the type so the chain can continue.
     */
    @Override @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> load(@Nullable Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Forwards to K instead of super.J.
     */
    @Override @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> J(@Nullable Object model) {
        return (ImageRequestBuilder<TranscodeType>) K(model);
    }
}
