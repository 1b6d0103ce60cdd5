package com.calreren.sdk.android

class JGOAndroidLocationMonitor {

    /**
     * The monitor is in exactly one of these states. Foreground and background requesting are kept
     * distinct.
     */
    enum class State {
        /**
         * Updates are being requested in the foreground
         */
        REQUESTING_FOREGROUND_UPDATES,

        /**
         * Updates are being requested in the background
         */
        REQUESTING_BACKGROUND_UPDATES,

        /**
         * Updates are not being requested
         */
        INACTIVE
    }
}
