package com.calreren.sdk.ui;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.params.JGONodeAttributeKey;
import java.util.Set;

/**
 * Applies a box's changed attributes to the view showing it. The composition root sets the view
 * bindings as the ActionContext's.
 */
public interface BoxViewUpdater {
    void applyBoxAttributes(Box box, UiNode view, Set<JGONodeAttributeKey> keys);
}
