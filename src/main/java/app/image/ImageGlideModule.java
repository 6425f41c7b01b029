/*
 * Tells Glide how level pictures load: input streams are decoded to BitmapWrapper by
 * EncryptedImageDecoder, then transcoded for display.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * The app's Glide configuration: level pictures (EncryptedImageDecoder's format) decode to
 * BitmapWrapper and show as BitmapDrawableHolder.
 */
public final class ImageGlideModule extends AppGlideModule {
    @Override
    @SuppressWarnings("unchecked")
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append puts the decoder after any already registered for the same data and resource
        // classes.
        registry.append(InputStream.class, BitmapWrapper.class, new EncryptedImageDecoder())
                .register(BitmapWrapper.class, BitmapDrawableHolder.class, new BitmapWrapperTranscoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false stops Glide from also reading GlideModule entries from the manifest.
        return false;
    }
}
