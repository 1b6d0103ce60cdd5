package com.calreren.sdk.box.params;

import com.calreren.sdk.box.Box;

/**
 * Supplies the attribute value for a layout type of a box, or null to have the definition's text
 * evaluated as it is.
 */
public interface AttributeValueResolver {
    AttributeValue resolve(Box box, LayoutType type);
}
