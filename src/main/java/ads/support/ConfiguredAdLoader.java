/*
 * Passes its five constructor arguments unchanged to AdLoader and adds two public flags, hasFailed
 * and hasLoaded, both false at construction.
 */
package ads.support;

import android.content.Context;

import com.mopub.common.AdFormat;
import com.mopub.network.AdLoader;

public class ConfiguredAdLoader extends AdLoader {
    public boolean hasFailed = false;
    public boolean hasLoaded = false;

    public ConfiguredAdLoader(String str, AdFormat adFormat, String str2, Context context, AdLoader.Listener listener) {
        super(str, adFormat, str2, context, listener);
    }
}
