package com.calreren.sdk.box;

import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.box.params.NodeAttribute;

/**
 * A group of a box's attributes (bounds, styles, borders, flex child settings) that answers for
 * the keys it holds and gives null for the others.
 */
public interface BorderAttributes {
    NodeAttribute getAttribute(JGONodeAttributeKey attrKey);
}
