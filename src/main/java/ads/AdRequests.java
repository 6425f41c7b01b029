/*
 * Immutable value that AdHelper.loadAd copies onto the banner; create gives the keyword-free
 * request the level picker uses.
 */
package ads;

/**
 * A banner request. It carries only the keywords the ad is targeted by (null for none).
 */
public final class AdRequests {
    public final String keywords;

    public AdRequests(String keywords) {
        this.keywords = keywords;
    }

    /** A plain banner request with no keywords. */
    public static AdRequests create() {
        return new AdRequests(null);
    }
}
