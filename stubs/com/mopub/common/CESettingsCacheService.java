// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.common;

import com.mopub.mobileads.CreativeExperienceSettings;

import java.util.HashMap;
import java.util.Map;

/** Creative experience settings per ad unit, kept in memory for the life of the process. */
public final class CESettingsCacheService {
    public static final Map<String, CreativeExperienceSettings> CACHE = new HashMap<>();

    public interface CESettingsCacheListener {
        /** Gets the cached settings, or null on a cache miss. */
        void onSettingsReceived(CreativeExperienceSettings settings);
    }

    public static void getCESettings(String adUnitId, CESettingsCacheListener listener) {
        listener.onSettingsReceived(CACHE.get(adUnitId));
    }

    public static void putCESettings(String adUnitId, CreativeExperienceSettings settings) {
        CACHE.put(adUnitId, settings);
    }
}
