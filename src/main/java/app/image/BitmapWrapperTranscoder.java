/*
 * Converts Glide's decoded BitmapWrapper resources into drawable holders, as the last step of
 * loading a level picture.
 */
package app.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Turns a decoded BitmapWrapper into a BitmapDrawableHolder. A wrapper without a bitmap gives
 * null, so Glide reports the load as failed.
 */
public class BitmapWrapperTranscoder implements ResourceTranscoder<BitmapWrapper, BitmapDrawableHolder> {
    @Nullable
    @Override
    public Resource<BitmapDrawableHolder> transcode(@NonNull Resource<BitmapWrapper> toTranscode, @NonNull Options options) {
        BitmapWrapper wrapper = toTranscode.get();
        // SimpleResource hands the holder back from get() and does nothing to it when Glide
        // releases the resource.
        return wrapper.bitmap == null ? null : new SimpleResource<>(new BitmapDrawableHolder(wrapper.bitmap));
    }
}
