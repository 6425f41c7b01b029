package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import d3.l_2;

import f3.m_2;

import m3.k_2;

/**
 * Every override here only narrows the return type, so chained option calls keep
 * ImageRequestOptions instead of falling back to the base type.
 */
public final class ImageRequestOptions extends v3.g_2 {
    @CheckResult
    public ImageRequestOptions applyRequestOptions(@NonNull v3.a_2<?> o) {
        // Named alias of a(o) that gives the same result.
        return (ImageRequestOptions) super.a(o);
    }

    @Override @CheckResult public ImageRequestOptions a(v3.a_2<?> options) {
        return (ImageRequestOptions) super.a(options);
    }
    @Override @CheckResult public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }
    @Override @CheckResult public ImageRequestOptions c_5() {
        return (ImageRequestOptions) super.c_5();
    }
    /**
     * Goes through c_5 so that clone() and c_5() return the same kind of object. The cast throws
     * if the result is not an ImageRequestOptions.
     */
    @Override public Object clone() {
        return (ImageRequestOptions) super.c_5();
    }
    @Override @CheckResult public ImageRequestOptions d(Class<?> clazz) {
        return (ImageRequestOptions) super.d(clazz);
    }
    @Override @CheckResult public ImageRequestOptions e(m_2 strategy) {
        return (ImageRequestOptions) super.e(strategy);
    }
    @Override @CheckResult public ImageRequestOptions f(k_2 option) {
        return (ImageRequestOptions) super.f(option);
    }

    /**
     * Unlike the other overrides, this sets L on this instance and returns it without going
     * through super. Anyone holding this object sees the change.
     */
    @Override @NonNull public ImageRequestOptions h() {
        L = true;
        return this;
    }

    @Override @CheckResult public ImageRequestOptions i() {
        return (ImageRequestOptions) super.i();
    }
    @Override @CheckResult public ImageRequestOptions j() {
        return (ImageRequestOptions) super.j();
    }
    @Override @CheckResult public ImageRequestOptions k() {
        return (ImageRequestOptions) super.k();
    }
    @Override @CheckResult public ImageRequestOptions m(int width, int height) {
        return (ImageRequestOptions) super.m(width, height);
    }
    @Override @CheckResult public ImageRequestOptions n(Drawable errorDrawable) {
        return (ImageRequestOptions) super.n(errorDrawable);
    }
    @Override @CheckResult public ImageRequestOptions o(Priority priority) {
        return (ImageRequestOptions) super.o(priority);
    }

    @Override @CheckResult
    public <T> ImageRequestOptions q(@NonNull d3.g_2<T> option, @NonNull T value) {
        return (ImageRequestOptions) super.q(option, value);
    }

    @Override @CheckResult public ImageRequestOptions r(d3.f_2 encoder) {
        return (ImageRequestOptions) super.r(encoder);
    }
    @Override @CheckResult public ImageRequestOptions s(float sizeMultiplier) {
        return (ImageRequestOptions) super.s(sizeMultiplier);
    }
    @Override @CheckResult public ImageRequestOptions t(boolean skip) {
        return (ImageRequestOptions) super.t(skip);
    }
    /**
     * Calls v(transformation, true) instead of super.u, passing the flag through unchanged.
     */
    @Override @CheckResult public ImageRequestOptions u(l_2 transformation) {
        return (ImageRequestOptions) v(transformation, true);
    }
    @Override @CheckResult public ImageRequestOptions y(boolean skip) {
        return (ImageRequestOptions) super.y(skip);
    }
}
