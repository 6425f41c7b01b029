// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.common;

public final class MoPubReward {
    public final boolean successful;
    public final String label;
    public final int amount;

    MoPubReward(boolean successful, String label, int amount) {
        this.successful = successful;
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(true, label, amount);
    }
}
