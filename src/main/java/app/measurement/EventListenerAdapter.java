/*
 * Adapts an EventListener to the listener base class, forwarding each event's arguments unchanged
 * to its logEvent.
 */
package app.measurement;

import android.os.Bundle;

import app.events.EventListener;

public final class EventListenerAdapter extends EventListenerBase {
  public final EventListener delegate;

  public EventListenerAdapter(EventListener eventListener) {
    this.delegate = eventListener;
  }

  @Override
  public final void onEvent(String str, String str2, Bundle bundle, long j) {
    delegate.logEvent(str, str2, bundle, j);
  }

  @Override
  public final int delegateHashCode() {
    // Uses the identity hash of the delegate, so adapters around the same listener object share a
    // hash.
    return System.identityHashCode(delegate);
  }
}
