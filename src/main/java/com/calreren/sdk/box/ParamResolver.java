/*
 * Declares how each box layout quantity becomes a NodeAttribute: six position and size values come
 * from a BoxAttributeProvider, four padding sides from a BoxPadding, three replicator values
 * (start, center, end) from a ReplicatorScene, and one from a BoxAnchor.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.BoxAttributeProvider;
import com.calreren.sdk.box.params.BoxPadding;
import com.calreren.sdk.box.params.NodeAttribute;

/**
 * An implementation must supply all fourteen methods; none has a default.
 */
public interface ParamResolver {
    NodeAttribute x(BoxAttributeProvider attributes);

    NodeAttribute paddingLeft(BoxPadding padding);

    NodeAttribute replicatorStart(ReplicatorScene scene);

    NodeAttribute y(BoxAttributeProvider attributes);

    NodeAttribute paddingTop(BoxPadding padding);

    NodeAttribute width(BoxAttributeProvider attributes);

    NodeAttribute replicatorCenter(ReplicatorScene scene);

    NodeAttribute anchor(BoxAnchor anchor);

    NodeAttribute paddingRight(BoxPadding padding);

    NodeAttribute height(BoxAttributeProvider attributes);

    NodeAttribute minWidth(BoxAttributeProvider attributes);

    NodeAttribute replicatorEnd(ReplicatorScene scene);

    NodeAttribute paddingBottom(BoxPadding padding);

    NodeAttribute minHeight(BoxAttributeProvider attributes);
}
