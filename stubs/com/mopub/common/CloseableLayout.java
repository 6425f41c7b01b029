// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.common;

/**
 * Not a view here, unlike the SDK's FrameLayout with a close button.
 */
public final class CloseableLayout {
    public interface OnCloseListener {
        void onClose();
    }
}
