/*
 * Declares one operation taking an array of attribute keys and a Function2 handler.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.functions.Function2;
import com.calreren.sdk.box.params.JGONodeAttributeKey;

public interface AttributeBinder<N, B> {
    void bindAttributes(JGONodeAttributeKey[] attrs, Function2 handler);
}
