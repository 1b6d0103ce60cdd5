/*
 * Creates a new JGOVideoView bound to the given Context on each call.
 */
package com.calreren.sdk.ui.compose

import android.content.Context
import com.calreren.sdk.android.ui.view.JGOVideoView

internal object VideoViewFactory : (Context) -> JGOVideoView {
    override fun invoke(ctx: Context) = JGOVideoView(ctx)
}
