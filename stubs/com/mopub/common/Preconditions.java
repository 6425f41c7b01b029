// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.common;

public final class Preconditions {
    public static void checkNotNull(Object object) {
        checkNotNull(object, "Object can not be null.");
    }

    /** Throws NullPointerException with message when object is null. */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
