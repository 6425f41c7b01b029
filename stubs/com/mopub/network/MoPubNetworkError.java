// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.network;

public class MoPubNetworkError extends Exception {
    public MoPubNetworkError(String message) {
        super(message);
    }
}
