// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

import org.w3c.dom.Node;

/** Wraps a node of a VAST document. */
public class VastNode {
    public final Node node;

    public VastNode(Node node) {
        this.node = node;
    }
}
