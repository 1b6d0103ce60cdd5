package com.calreren.sdk.actiondata

/** Action data for an action which opens an external application or web page. */
internal class JGOADExternalApp {
    /**
     * Each constant names one parameter of this action.
     */
    enum class Parameters {
        URI,
        FALLBACK_URL,
        TOOLBAR_COLOR,
        FOREGROUND_COLOR,
        BACK_BUTTON_TEXT,
    }
}
