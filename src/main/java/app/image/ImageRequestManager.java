package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import s3.h_2;
import s3.m_2;

/**
 * Request manager that hands out ImageRequestBuilder instances and stores options as
 * ImageRequestOptions.
 */
public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, h_2 lifecycle,
                               m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates a new {@link ImageRequestBuilder} for the given resource class.
     *
     * @param resourceClass The resource class to load from.
     * @param <ResourceType> The type to load from.
     */
    @Override
    @NonNull
    @CheckResult
    public <ResourceType> RequestBuilder<ResourceType>
    as(@NonNull Class<ResourceType> resourceClass) {
        // Every builder made through as is an ImageRequestBuilder. The casts in k() and load()
        // rely on this.
        return new ImageRequestBuilder<ResourceType>(s, this, resourceClass, t);
    }

    @NonNull
    @Override
    public RequestBuilder j() {
        return (ImageRequestBuilder) super.j();
    }

    /**
     * Returns a request builder that loads a {@link Drawable}.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<Drawable> k() {
        return (ImageRequestBuilder<Drawable>) as(Drawable.class);
    }

    /**
     * Returns a {@link Drawable} request builder for the given resource id.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<Drawable> load(@Nullable Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) k().load(resourceId);
    }

    /**
     * Any other options type is first copied into a new ImageRequestOptions, so super.o always
     * receives the subclass.
     */
    @Override
    public void o(@NonNull v3.g_2 toApply) {
        if (toApply instanceof ImageRequestOptions) {
            super.o(toApply);
        } else {
            super.o(new ImageRequestOptions().applyRequestOptions(toApply));
        }
    }
}
