package com.calreren.sdk.actiondata

internal class JGOADExpando : JGOActionData {
    companion object {
        enum class ExpandoBehavior {
            TOGGLE, OPEN, CLOSE;
            /**
             * An empty companion lets extension members be declared on ExpandoBehavior.
             */
            companion object
        }
    }

}
