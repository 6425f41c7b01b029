package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out ImageRequestBuilder instances and stores options as
 * ImageRequestOptions.
 */
public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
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
        // Every builder made through as is an ImageRequestBuilder. The casts in asDrawable() and load()
        // rely on this.
        return new ImageRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public RequestBuilder asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    /**
     * Returns a request builder that loads a {@link Drawable}.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) as(Drawable.class);
    }

    /**
     * Returns a {@link Drawable} request builder for the given resource id.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<Drawable> load(@Nullable Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) asDrawable().load(resourceId);
    }

    /**
     * Any other options type is first copied into a new ImageRequestOptions, so
     * super.setRequestOptions always receives the subclass.
     */
    @Override
    public void setRequestOptions(@NonNull RequestOptions toApply) {
        if (toApply instanceof ImageRequestOptions) {
            super.setRequestOptions(toApply);
        } else {
            super.setRequestOptions(new ImageRequestOptions().applyRequestOptions(toApply));
        }
    }
}
