/*
 * Keeps one static value, built once at class load from a fixed key and a singleton lambda.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.internal.b_2;

public abstract class CalrerenRootComposables {
    public static final b_2 calrerenRootContent = kotlinx.coroutines.d0_2.p(
            -1670742000,
            ComposableSingletons$CalrerenRootKt$lambda_1$1.INSTANCE, false);
}
