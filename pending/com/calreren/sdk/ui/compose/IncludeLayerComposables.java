/*
 * Keeps one static value, built once at class load from a fixed key and a singleton lambda.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.internal.b_2;

public abstract class IncludeLayerComposables {
    public static final b_2 includeLayerContent = kotlinx.coroutines.d0_2.p(
            -1226559670,
            ComposableSingletons$JGOIncludeLayerKt$lambda_1$1.INSTANCE, false);
}
