/*
 * Holds one DOM node and rejects null through Preconditions.checkNotNull before the field is set.
 */
package ads.support;

import com.mopub.common.Preconditions;

import org.w3c.dom.Node;

public class MediaNodeHolder {
    public final Node mediaNode;

    public MediaNodeHolder(Node mediaNode) {
        Preconditions.checkNotNull(mediaNode, "mediaNode cannot be null");
        this.mediaNode = mediaNode;
    }
}
