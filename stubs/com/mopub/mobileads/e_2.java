// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

import org.w3c.dom.Node;

/** Wraps a node of a VAST document. */
public class e_2 {
    public final Node node;

    public e_2(Node node) {
        this.node = node;
    }
}
