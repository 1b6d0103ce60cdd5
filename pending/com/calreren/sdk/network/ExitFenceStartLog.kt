package com.calreren.sdk.network

import ua.ValueProvider

/**
 * Holds no state, so one object serves every exitFence start log.
 */
internal object ExitFenceStartLog : ValueProvider<String> {
    override fun invoke(): String {
        return "....exitFence()"
    }
}
