package ads.support;

import com.mopub.common.CESettingsCacheService;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdViewController;
import com.mopub.mobileads.CreativeExperienceSettings;

public class CreativeSettingsListener implements CESettingsCacheService.CESettingsCacheListener {
    public final AdViewController controller;

    public CreativeSettingsListener(AdViewController adViewController) {
        this.controller = adViewController;
    }

    @Override
    public void onSettingsReceived(CreativeExperienceSettings creativeExperienceSettings) {
        // On a cache miss, the settings keep their previous value and the miss is logged with the ad unit.
        if (creativeExperienceSettings == null) {
            MoPubLog.log(MoPubLog.SdkLogEvent.CUSTOM, "Failed to get creative experience settings from cache for ad unit " + this.controller.adUnitId);
        } else {
            this.controller.creativeExperienceSettings = creativeExperienceSettings;
        }
        // receiveAd() runs whether or not settings arrived, so the flow continues after a miss.
        this.controller.receiveAd();
    }
}
