/*
 * Wraps each given JGOVideoViewModel in a new ImageComposeState; one shared stateless instance
 * serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOVideoViewModel

private object ImageComposeStateFactory : (JGOVideoViewModel) -> ImageComposeState {
    override fun invoke(viewModel: JGOVideoViewModel) = ImageComposeState(viewModel)
}
