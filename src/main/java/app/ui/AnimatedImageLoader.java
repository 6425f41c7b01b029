package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.BitmapDrawableHolder;
import app.image.ImageRequestBuilder;
import app.image.ImageRequestManager;

import com.bumptech.glide.j_2;

import f3.s_2;

import java.util.Objects;

/**
 * Loads either a drawable resource or an asset into imageView. Each load failure schedules a retry
 * at lower progress until progress reaches zero.
 */
public class AnimatedImageLoader {
    public final Context context;
    public int placeholderResId;
    public String assetPath;
    public Drawable placeholder;
    public final AppCompatImageView imageView;
    public Handler handler;
    public boolean isFading;
    public FadeStepRunnable fadeStep;
    public final com.bumptech.glide.g_2 requestOption;
    public final v3.f_2<Drawable> bitmapListener = new v3.f_2<Drawable>() {
        @Override
        public boolean a(s_2 exception, Object object, w3.i_2<Drawable> target, boolean isFirstResource) {
            // handler and fadeStep are created on the first failure and reused afterwards, so
            // progress keeps falling across failures.
            if (handler == null) {
                handler = new Handler();
            }
            if (fadeStep == null) {
                fadeStep = new FadeStepRunnable();
            }
            // Progress steps down before the post. From 100, the retry loads at 75, which passes
            // 0.75 to s.
            fadeStep.decreaseProgress();
            handler.post(fadeStep);
            return true;
        }

        @Override
        public boolean b(Drawable resource, Object model, w3.i_2<Drawable> target, d3.a_2 dataSource, boolean isFirstResource) {
            return false;
        }
    };

    public final v3.f_2<BitmapDrawableHolder> gifListener = new v3.f_2<BitmapDrawableHolder>() {
        @Override
        public boolean a(s_2 exception, Object object, w3.i_2<BitmapDrawableHolder> target, boolean isFirstResource) {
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
        public boolean b(BitmapDrawableHolder resource, Object model, w3.i_2<BitmapDrawableHolder> target, d3.a_2 dataSource, boolean isFirstResource) {
            return false;
        }
    };

    public AnimatedImageLoader(Context context, int resourceId, AppCompatImageView imageView, com.bumptech.glide.g_2 requestOption) {
        this.context = context;
        this.placeholderResId = resourceId;
        this.imageView = imageView;
        this.requestOption = requestOption;
    }

    public AnimatedImageLoader(Context context, String path, AppCompatImageView imageView, com.bumptech.glide.g_2 requestOption) {
        this.context = context;
        this.assetPath = path;
        this.imageView = imageView;
        this.requestOption = requestOption;
    }

    /**
     * resetProgress and beginFade both drop the placeholder and load at 100, which skips s.
     * Neither resets fadeStep.progress.
     */
    public void resetProgress() {
        isFading = false;
        placeholder = null;
        loadImage(100, false, null);
    }

    /**
     * progress is a percentage. Only values from 1 to 99 reach s, as a fraction: 40 gives 0.4. A
     * null context loads nothing.
     */
    public final void loadImage(int progress, boolean animFade, Drawable placeholder) {
        if (context == null) return;

        v3.a_2<v3.g_2> options = new v3.g_2();

        if (progress > 0 && progress < 100)
            options.s(progress / 100f);

        if (requestOption != null)
            options.o(requestOption);

        if (placeholder != null)
            options.n(placeholder);

        // assetPath takes precedence over placeholderResId. This branch ignores animFade.
        if (assetPath != null) {
            Uri uri = Uri.parse("file:///android_asset/" + assetPath);

            j_2 manager = (ImageRequestManager) com.bumptech.glide.c_2.e(context);
            Objects.requireNonNull(manager);
            com.bumptech.glide.i_2 request = ((ImageRequestBuilder) new ImageRequestBuilder<>(manager.s,
                    manager, BitmapDrawableHolder.class,
                    manager.t)
                    .K(uri))
                    .M(options)
                    .O(gifListener);
            // With no imageView, the request goes through F with Integer.MIN_VALUE for both sizes.
            if (imageView == null) {
                request.F(new w3.f_2<>(request.T,
                        Integer.MIN_VALUE, Integer.MIN_VALUE), null, request, z3.e_2.a);
                return;
            }
            request.G(imageView);
        }
        else {
            j_2 manager = com.bumptech.glide.c_2.e(context);
            com.bumptech.glide.i_2 request = manager.m(placeholderResId)
                    .A_2(options)
                    .H(bitmapListener);

            // With animFade, the result goes to a w3.d_2 wrapping imageView rather than binding to
            // it directly.
            if (animFade) {
                request.F(new w3.d_2(imageView),
                        null, request, z3.e_2.a);
            }
            else {
                if (imageView == null) {
                    request.F(new w3.f_2<>(request.T,
                            Integer.MIN_VALUE, Integer.MIN_VALUE), null, request, z3.e_2.a);
                }
                else {
                    request.G(imageView);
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

        /**
         * From 100 the sequence is 75, 50, 25, 10, 0. Anything at or below 25 drops to 10, and
         * anything at or below 10 drops to 0.
         */
        public void decreaseProgress() {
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
            // At zero nothing more is loaded, which ends the retries.
            if (progress > 0) {
                loadImage(progress, isFading, placeholder);
            }
        }
    }
}
