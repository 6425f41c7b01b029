package ads.support;

import com.mopub.common.Preconditions;
import com.mopub.mobileads.VastNode;

import org.w3c.dom.Node;

public class NodeBackedAdapter extends VastNode {
    public NodeBackedAdapter(Node node) {
        super(node);
        // super(node) must run first, so VastNode's constructor sees the node before this null check.
        Preconditions.checkNotNull(node);
    }
}
