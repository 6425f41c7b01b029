/*
 * Reports a load timeout for an ad adapter: it logs a NETWORK_TIMEOUT event, reports the failure
 * to the adapter, then posts the adapter's invalidate() to its handler.
 */
package ads.support;

import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Objects;

public final class AdTimeoutRunnable implements Runnable {
    public final AdAdapter adapter;

    @Override // java.lang.Runnable
    public final void run() {
        AdAdapter adapter = this.adapter;
        // A null adapter throws NullPointerException here, before anything is logged or reported.
        Objects.requireNonNull(adapter);
        MoPubLog.log(MoPubLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdAdapter() failed", MoPubErrorCode.NETWORK_TIMEOUT);
        adapter.onAdLoadFailed(MoPubErrorCode.NETWORK_TIMEOUT);
        // invalidate() goes to handler.post only after onAdLoadFailed has returned.
        adapter.handler.post(() -> adapter.invalidate());
    }

    public AdTimeoutRunnable(AdAdapter adapter) {
        this.adapter = adapter;
    }
}
