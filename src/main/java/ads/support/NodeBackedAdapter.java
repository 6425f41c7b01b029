package ads.support;

import com.mopub.common.Preconditions;
import com.mopub.mobileads.e_2;

import org.w3c.dom.Node;

public class NodeBackedAdapter extends e_2 {
    public NodeBackedAdapter(Node node) {
        super(node);
        // super(node) must run first, so e_2's constructor sees the node before this null check.
        Preconditions.checkNotNull(node);
    }
}
