// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

public interface MoPubAd {
    void loadAd();

    void destroy();
}
