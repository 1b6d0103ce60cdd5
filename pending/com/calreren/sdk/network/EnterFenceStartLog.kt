package com.calreren.sdk.network

import ua.ValueProvider

/**
 * Holds no state, so one object serves every enterFence start log.
 */
internal object EnterFenceStartLog : ValueProvider<String> {
    override fun invoke(): String {
        return "....enterFence()"
    }
}
